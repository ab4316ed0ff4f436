// Stand-in for the app's launch server: on this machine's loopback, GET /NAME answers the JSON
// document NAME.json of a folder (stubs/launch-server/ holds those of a normal launch), else 404.
package launchserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class LaunchServer {
    /** Port 0 takes a free port. */
    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            System.out.println("launch server: GET " + exchange.getRequestURI());
            Path document = folder.resolve(exchange.getRequestURI().getPath().substring(1) + ".json");
            boolean found = Files.isRegularFile(document);
            byte[] body = found ? Files.readAllBytes(document) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
