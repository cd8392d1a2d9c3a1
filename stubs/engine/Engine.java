package engine;

import events.Listener;

/**
 * Stand-in for the office engine's core (a renderer that no registry serves), as far as the
 * app's merged DeferredAction reaches it: listener gets the engine's events.
 */
public final class Engine {
    public Listener listener;
}
