package blog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the blog that serves the app's config (stubs/), which can't be had here: serves a
 * page on this machine, at the port of the address given (the app's server_url), for every path,
 * and keeps the paths asked for. The page at first is config.html beside this file.
 */
public class BlogServer {
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile byte[] page;

    public BlogServer(String url) throws IOException {
        try (InputStream in = BlogServer.class.getResourceAsStream("config.html")) {
            page = in.readAllBytes();
        }
        server = HttpServer.create(new InetSocketAddress(URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            byte[] body = page;
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves another page from now on. */
    public void setPage(String html) {
        page = html.getBytes(StandardCharsets.UTF_8);
    }

    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }
}
