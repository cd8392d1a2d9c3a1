package events;

/** Posted when remote config brings a new file-list size. */
public final class ScanFlowEvent {
}
