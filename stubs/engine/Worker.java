package engine;

/** Stand-in for the office engine's background worker (see Engine). */
public final class Worker {
    public volatile boolean done;

    public void complete() {
        done = true;
    }
}
