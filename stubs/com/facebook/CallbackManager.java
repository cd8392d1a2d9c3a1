package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's callback manager: the screen hands it its activity results, and
 * it passes each to the handler registered for that request code (see login.LoginManager).
 */
public final class CallbackManager {
    public interface Handler {
        void onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Handler> handlers = new HashMap<>();

    public static final class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(int requestCode, Handler handler) {
        handlers.put(requestCode, handler);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Handler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }
}
