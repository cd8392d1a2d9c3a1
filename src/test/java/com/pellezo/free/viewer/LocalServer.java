/*
 * A JUnit rule that starts a CloudServer before each test and stops it after. get returns null
 * outside that window.
 */
package com.pellezo.free.viewer;

import org.junit.rules.ExternalResource;

import server.CloudServer;

/** Runs the app's server stand-in (stubs/server) on 127.0.0.1 for the length of a test. */
public final class LocalServer extends ExternalResource {
    private CloudServer server;

    public CloudServer get() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        server = CloudServer.start();
    }

    @Override
    protected void after() {
        server.stop();
    }
}
