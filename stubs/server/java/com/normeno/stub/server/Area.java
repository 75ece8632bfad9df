// A stand-in server for the app's HTTP API, for runs and tests on this machine: one API area.
package com.normeno.stub.server;

/** Registers an area's routes (server.route) and its seed files (server.store.seed). */
public interface Area {
    void register(StubServer server);
}
