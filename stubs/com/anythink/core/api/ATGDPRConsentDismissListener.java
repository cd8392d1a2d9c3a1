package com.anythink.core.api;

/** Stand-in for TopOn's consent-dialog dismiss listener. */
public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo consentDismissInfo);

    /** What the dialog reports on dismiss; the stand-in has nothing to add. */
    class ConsentDismissInfo {
    }
}
