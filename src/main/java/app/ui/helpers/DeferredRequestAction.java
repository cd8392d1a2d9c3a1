/*
 * Holds what one request needs. When invoked, it builds a new RequestSender from the activity,
 * fragment manager, listener and URL, then sends the stored message through it. Each invocation
 * creates a fresh sender, so invoking twice sends the message twice.
 */
package app.ui.helpers;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.billing.DocumentType;
import requests.RequestSender;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Creates a {@link RequestSender} and sends the stored message.
 */
public final class DeferredRequestAction extends Lambda implements Function0 {

    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final DocumentType listener;
    public final String url;
    public final String message;

    public DeferredRequestAction(FragmentActivity activity, FragmentManager fragmentManager,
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
        FragmentManager fm = fragmentManager;
        // The constructor order is activity, manager, callback, endpoint, which differs from the
        // field order; the message is passed separately to send.
        RequestSender sender = new RequestSender(activityRef, fm, callback, endpoint);
        sender.send(message);
        return Unit.INSTANCE;
    }
}
