// Stand-in for the app-list server that newbackactivity reads (http://apps.example/json/...),
// written from its callers here: it serves the files of its folder by request path (json/newlist.php
// and the logos beside it), 404 for anything missing. Runs reach it through the JVM's
// http.proxyHost/http.proxyPort, so a request line may hold the whole address; only its path counts.
// Run from the project root: java stubs/applist/AppListServer.java 8089
package applist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppListServer {

    public static HttpServer start(int port, File folder) throws IOException {
        final File root = folder;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".php")) {
            return "application/json";
        }
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/applist");
        start(port, folder);
        System.out.println("AppListServer serving " + folder + " on 127.0.0.1:" + port);
    }
}
