/*
 * Subclass of b that passes the node to super first and checks it with Preconditions.checkNotNull
 * afterwards.
 */
package app.ad.internal;

import com.tp.adx.sdk.util.Preconditions;
import com.tp.vast.b;

import org.w3c.dom.Node;

public final class ValidatedNode extends b {
    public ValidatedNode(Node node) {
        super(node);

        Preconditions.checkNotNull(node);
    }
}
