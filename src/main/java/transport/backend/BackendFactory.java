package transport.backend;

import c9.n_2;

/** Sends {@link BackendRequest}s and prepares events. */
public interface BackendFactory {

    /** Send {@link BackendRequest} and return {@link BackendResponse}. */
    BackendResponse send(BackendRequest request);

    /** Prepares the given event. */
    c9.h_2 prepare(n_2 event);
}
