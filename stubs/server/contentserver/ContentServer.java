/*
 * STAND-IN: a small content and registration server for this machine, standing in for the app's
 * real back end, which can't be had here. It serves the files of a folder (by default
 * stubs/server/data: the version answer, the song data and the privacy policy page) and takes the
 * push registration posts at /register, printing each one and keeping it in `registrations`.
 * Start it alone with: java stubs/server/contentserver/ContentServer.java [port] [folder]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContentServer {

    public final List<Map<String, String>> registrations = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final Path folder;

    public ContentServer(int port, Path folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serveFile);
        server.createContext("/register", this::register);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            answer(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        answer(exchange, 200, Files.readAllBytes(file));
    }

    private void register(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new TreeMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !fields.containsKey("regId")) {
            answer(exchange, 400, "regId missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        registrations.add(fields);
        System.out.println("registration: " + fields);
        answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
        new ContentServer(port, folder);
        System.out.println("content server on http://localhost:" + port + "/ serving " + folder);
    }
}
