package app.ui.helpers;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.v_2;

import app.billing.DocumentType;
import app.network.RequestSender;
import app.lambda.LambdaBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Creates a {@link RequestSender} and sends the stored message.
 */
public final class DeferredRequestAction extends LambdaBase implements Function0 {

    public final FragmentActivity activity;
    public final v_2 fragmentManager;
    public final DocumentType listener;
    public final String url;
    public final String message;

    public DeferredRequestAction(FragmentActivity activity, v_2 fragmentManager,
                          DocumentType listener, String url, String message) {
        super(0);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        this.url = url;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        DocumentType callback = listener;
        String endpoint = url;
        FragmentActivity activityRef = activity;
        v_2 fm = fragmentManager;
        // A new sender is built on every invoke; nothing is reused between calls.
        RequestSender sender = new RequestSender(activityRef, fm, callback, endpoint);
        // message is passed as stored, including null.
        sender.send(message);
        return Unit.a;
    }
}
