// Stand-in for the blog, an outside server: serves the page files of the given folders over HTTP
// on 127.0.0.1, with the blog's own addresses in them pointed at itself, so posters load too.
package blog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class BlogStub {

    /**
     * Starts the stand-in on a free port, once for the JVM, and points the app's setting
     * ("servidor") at it. Returns its address. A path is looked up in each folder in turn.
     */
    public static synchronized String start(String... folders) throws IOException {
        if (System.getProperty("servidor") != null) {
            return System.getProperty("servidor");
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            byte[] body = null;
            String path = exchange.getRequestURI().getPath();
            for (String folder : folders) {
                Path root = Paths.get(folder).toAbsolutePath().normalize();
                Path file = root.resolve(path.substring(1)).normalize();
                if (file.startsWith(root) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    break;
                }
            }
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                String type = "image/png";
                if (path.endsWith(".html")) {
                    body = new String(body, StandardCharsets.UTF_8).replaceAll("https?://[a-z0-9.-]+\\.example", address)
                            .getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                }
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("servidor", address);
        return address;
    }
}
