/*
 * Subclass of com.tp.vast.b that only forwards a DOM node to its constructor.
 */
package app.ad.internal;

import com.tp.vast.b;

import org.w3c.dom.Node;

public final class PendingRequests extends b {

    public PendingRequests(Node node) {
        super(node);
    }
}
