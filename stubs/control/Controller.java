package control;

import events.Listener;

/** Stand-in for the office engine's controller (see engine.Engine). */
public final class Controller {
    public Listener listener;
}
