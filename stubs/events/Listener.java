package events;

/** Stand-in for the office engine's event listener (see engine.Engine). */
public interface Listener {
    void onEvent(int event, Object data);
}
