package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdActivity;

/** Stand-in for the Audience Network SDK entry point: init always succeeds, called back on the main thread. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // Without a listener this stub does nothing, whereas the SDK initialises regardless.
            if (listener == null) {
                return;
            }
            InitListener l = listener;
            AdActivity.post(() -> l.onInitialized(new InitResult() {
                @Override
                public boolean isSuccess() {
                    return true;
                }

                @Override
                public String getMessage() {
                    return "initialized";
                }
            }));
        }
    }
}
