package event

/** Posted on bus.EventBus when the user's cloud files changed (an upload was kept). */
class CloudChangedEvent
