package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** The app's own backend (ROOT = .../api): paths here come without the "/api" prefix. */
class AppApi {

    private final BackendServer server;

    AppApi(BackendServer server) {
        this.server = server;
    }

    void handle(HttpExchange exchange, String path) throws IOException {
        BackendServer.send(exchange, 404, "application/json", "{\"message\":\"no such path\"}");
    }
}
