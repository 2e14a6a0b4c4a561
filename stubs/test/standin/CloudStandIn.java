// Stands in for the cloud server: a loopback HTTP server that takes the app's POST /api/device/update.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloudStandIn {

    /** Each JSON body received, in order. */
    public final List<String> bodies = new CopyOnWriteArrayList<>();
    HttpServer server;

    /** Listens on 127.0.0.1 at a free port; every POST /api/device/update is kept and answered {"code":0}. */
    public CloudStandIn start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/device/update", exchange -> {
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post) bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = (post ? "{\"code\":0}" : "{\"code\":405}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(post ? 200 : 405, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return this;
    }

    /** "http://127.0.0.1:port", for HttpClient.host. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
