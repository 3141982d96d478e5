// Stand-in for the app's backend (which is not available): a plain local HTTP server on the loopback address
// that answers every request in the app's envelope {"code":200,"msg":"success","data":...}. The data comes from a
// JSON file mapping "<METHOD> <path>" or "<path>" (path without query) to the data value; an unlisted request gets
// data null. It never answers a purchase as made: a path containing "pay", "order" or "recharge" always gets
// {"code":402,"msg":"unpaid","data":null}.
package com.lordevel.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStandIn {

    private static final String[] PURCHASE_WORDS = {"pay", "order", "recharge"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final Gson gson = new Gson();

    private BackendStandIn(HttpServer server, ExecutorService executor, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /**
     * Starts the server on the loopback address. port 0 picks a free port (see getPort()); dataOrNull is the
     * JSON data file, or null for no data (every answer then has data null).
     */
    public static BackendStandIn start(int port, File dataOrNull) throws IOException {
        JsonObject data = new JsonObject();
        if (dataOrNull != null) {
            try (Reader reader = Files.newBufferedReader(dataOrNull.toPath(), StandardCharsets.UTF_8)) {
                JsonElement element = JsonParser.parseReader(reader);
                if (!element.isJsonObject()) {
                    throw new IOException("data file must hold a JSON object: " + dataOrNull);
                }
                data = element.getAsJsonObject();
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4);
        BackendStandIn standIn = new BackendStandIn(server, executor, data);
        server.createContext("/", standIn::handle);
        server.setExecutor(executor);
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            while (body.read(buffer) != -1) {
                // the request body is read and dropped: answers depend on method and path only
            }
        }
        String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = exchange.getRequestURI().getPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        JsonObject envelope = new JsonObject();
        if (isPurchase(path)) {
            envelope.addProperty("code", 402);
            envelope.addProperty("msg", "unpaid");
            envelope.add("data", JsonNull.INSTANCE);
        } else {
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "success");
            envelope.add("data", lookup(method, path));
        }
        byte[] answer = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static boolean isPurchase(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        for (String word : PURCHASE_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private JsonElement lookup(String method, String path) {
        JsonElement value = data.get(method + " " + path);
        if (value == null) {
            value = data.get(path);
        }
        return value == null ? JsonNull.INSTANCE : value;
    }

    /** Usage: BackendStandIn PORT [DATA_FILE]. Runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendStandIn PORT [DATA_FILE]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        File dataFile = args.length > 1 ? new File(args[1]) : null;
        BackendStandIn standIn = start(port, dataFile);
        System.out.println("backend stand-in listening on " + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + standIn.getPort() + (dataFile == null ? " (no data file)" : " with " + dataFile));
    }
}
