package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The hosts that aren't the app's own (government platform, registration, credit, PK SDK, ESSC), by path. */
class OutsideHosts {

    private final BackendServer server;

    OutsideHosts(BackendServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        BackendServer.send(exchange, 404, "application/json", "{\"message\":\"no such path\"}");
    }
}
