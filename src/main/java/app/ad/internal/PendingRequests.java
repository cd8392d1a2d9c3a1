package app.ad.internal;

import com.tp.vast.b_2;

import org.w3c.dom.Node;

/**
 * Adds nothing to b_2. It only forwards the node to b_2's constructor.
 */
public final class PendingRequests extends b_2 {

    public PendingRequests(Node node) {
        super(node);
    }
}
