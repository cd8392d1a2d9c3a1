package control;

/** Stand-in for the office engine's session task (see engine.Engine): host's session is switched off when it ends. */
public final class SessionTask {
    public volatile boolean cancelled;
    public Host host;

    public interface Host {
        Session getSession();
    }

    public interface Session {
        void setActive(boolean active);
    }
}
