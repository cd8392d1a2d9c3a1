/*
 * Stores a DOM node after passing it to Preconditions.checkNotNull with a message naming it
 * mediaNode.
 */
package app.ad.internal;

import com.tp.adx.sdk.util.Preconditions;

import org.w3c.dom.Node;

public final class MediaNodeHolder {
    public final Node node;

    public MediaNodeHolder(Node node) {
        Preconditions.checkNotNull(node, "mediaNode cannot be null");
        this.node = node;
    }
}
