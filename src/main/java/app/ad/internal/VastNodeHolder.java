/*
 * Holds a DOM node in a final field, checked with Preconditions.checkNotNull before it is stored.
 */
package app.ad.internal;

import com.tp.adx.sdk.util.Preconditions;

import org.w3c.dom.Node;

public final class VastNodeHolder {
    public final Node node;

    public VastNodeHolder(Node node) {
        Preconditions.checkNotNull(node);
        this.node = node;
    }
}
