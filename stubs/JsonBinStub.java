/*
 * Stand-in for the JSONBin v3 server, which can't be reached from here: a small HTTP server on
 * 127.0.0.1 that the app reaches through the jsonbin.host setting.
 *   GET /v3/b/<bin>  answers {"record": <the bin's record>}, or 404 for a bin it doesn't hold.
 *   PUT /v3/b/<bin>  replaces the bin's record with the JSON body and answers it back.
 * The bins start from the data folder, one <bin>.json a bin; changes live in memory only.
 * Run: java stubs/JsonBinStub.java [port, 0 for any free one] [data folder]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class JsonBinStub {
    private static final String PREFIX = "/v3/b/";
    private final Map<String, String> bins = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/data");
        JsonBinStub stub = new JsonBinStub();
        try (Stream<Path> files = Files.list(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith(".json")) stub.bins.put(name.substring(0, name.length() - 5), Files.readString(file));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, stub::handle);
        server.start();
        System.out.println("JSONBin stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String bin = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String method = exchange.getRequestMethod();
        int status = 200;
        String record = bins.get(bin);
        if (record == null) {
            status = 404;
        } else if (method.equals("PUT")) {
            record = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bins.put(bin, record);
        } else if (!method.equals("GET")) {
            status = 405;
        }
        String body = status == 200 ? "{\"record\": " + record + "}" : "{\"message\": \"" + (status == 404 ? "Bin not found" : "Method not allowed") + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
