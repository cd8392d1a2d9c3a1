package com.tp.vast;

import org.w3c.dom.Node;

/** Stand-in for TradPlus's (obfuscated) VAST XML element base: the element's node. */
public class b {
    public final Node node;

    public b(Node node) {
        this.node = node;
    }
}
