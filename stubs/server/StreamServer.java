// Stand-in for the app's stream server and the YouTube Data API v3, on localhost:8089: a GET gets
// the data folder's file at its path (<path>/<id>.json for a playlistId or channelId), a POST to
// /register records the device id, and anything missing is a 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StreamServer implements HttpHandler {
    static final Pattern ID = Pattern.compile("(?:^|&)(?:playlistId|channelId)=([^&]+)");

    public final List<String> devices = new CopyOnWriteArrayList<>();
    final File dataFolder;
    final HttpServer server;

    StreamServer(String dataFolder) throws IOException {
        this.dataFolder = new File(dataFolder);
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", this);
    }

    public static StreamServer start(String dataFolder) throws IOException {
        StreamServer streamServer = new StreamServer(dataFolder);
        streamServer.server.start();
        return streamServer;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (exchange.getRequestMethod().equals("POST") && path.equals("/register")) {
            devices.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = new byte[0];
        } else {
            String query = exchange.getRequestURI().getRawQuery();
            Matcher id = ID.matcher(query == null ? "" : query);
            // The YouTube Data API v3 rejects a request without a valid key and caps items at
            // maxResults. Here key, part and maxResults are ignored, and the whole <id>.json file
            // is served.
            File file = new File(dataFolder, id.find() ? path + "/" + id.group(1) + ".json" : path);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        String dataFolder = args.length > 0 ? args[0] : "stubs/data";
        start(dataFolder);
        System.out.println("Serving " + dataFolder + " on http://localhost:8089/");
    }
}
