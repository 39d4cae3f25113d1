// Stands in for the app's REST server (ServerAPIs.BASE_URL, not reachable here): a local HTTP server over an in-memory store.
package com.study.rankers.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The app's REST server, on 127.0.0.1 at a free port. Each endpoint is POST {@link #baseUrl()} +
 * its ServerAPIs name, with form or multipart fields. Replies: 200 with
 * {"status":"200","message":"OK","response":...}; 204 with no body when there is nothing to give;
 * otherwise {"status":CODE,"message":...} with CODE 401 (unknown access_token), 404 (no such
 * thing), 425 (plan expired), 500 (the endpoint failed) or another code. The media URLs it hands
 * out (/media/...) are served by GET. The data comes from seed.json and changes with every write.
 */
public class Backend {

    /** One endpoint: computes the "response" part of the reply from the store and the request. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** Thrown by a handler to answer with another status than 200. */
    public static class Status extends RuntimeException {
        final int code;

        public Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    Store store;

    private Backend() throws IOException {
        store = Store.load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::api);
        server.createContext("/media/", this::media);
        new Api(this);
        server.start();
    }

    /** Starts a server with the seed's data. */
    public static Backend start() {
        try {
            return new Backend();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Where RetroServices sends its calls, ending in '/'. */
    public String baseUrl() {
        return host() + "/api/";
    }

    String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers an endpoint (a ServerAPIs name). */
    public void on(String endpoint, Handler handler) {
        handlers.put(endpoint, handler);
    }

    /** Puts the data back as the seed has it. */
    public synchronized void reset() {
        store = Store.load();
        uploads.clear();
        failures.clear();
    }

    /** A copy of a table of the store (users, discussions, reports, ...), for tests to check writes. */
    public synchronized JsonArray rows(String table) {
        return store.table(table).deepCopy();
    }

    /** The next call of endpoint answers code (e.g. 500) instead of its reply. */
    public synchronized void failNext(String endpoint, int code) {
        failures.put(endpoint, code);
    }

    private void api(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        int code = 200;
        String message = "OK";
        JsonElement response = null;
        try {
            Request request = new Request(this, exchange);
            synchronized (this) {
                Handler handler = handlers.get(endpoint);
                Integer failure = failures.remove(endpoint);
                if (handler == null) {
                    throw new Status(404, "No endpoint " + endpoint);
                } else if (failure != null) {
                    throw new Status(failure, "Failed on request");
                }
                response = absolute(handler.handle(request));
            }
        } catch (Status status) {
            code = status.code;
            message = status.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = String.valueOf(e);
        }
        if (code == 204) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(code));
        body.addProperty("message", message);
        if (response != null) body.add("response", response);
        send(exchange, code, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A copy of a reply with each store path "/media/..." turned into a URL of this server. */
    private JsonElement absolute(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return new JsonObject();
        } else if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        } else if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(absolute(item));
            return copy;
        } else if (element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(host() + element.getAsString());
        }
        return element;
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes;
        String type;
        if (path.startsWith("/media/upload/")) {
            synchronized (this) {
                bytes = uploads.get(name);
            }
            type = "image/jpeg";
        } else {
            bytes = Media.bytes(name);
            type = Media.type(name);
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields (form or multipart) and files of one call. */
    public static class Request {
        private final Backend backend;
        private final Map<String, List<String>> fields = new HashMap<>();
        private final Map<String, byte[]> files = new HashMap<>();

        Request(Backend backend, HttpExchange exchange) throws IOException {
            this.backend = backend;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) parseForm(query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** A field's value, "" when it was not sent. */
        public String opt(String name) {
            List<String> values = fields.get(name);
            return values == null ? "" : values.get(0);
        }

        /** A field that the call must carry. */
        public String param(String name) {
            if (!fields.containsKey(name)) throw new Status(400, "Missing " + name);
            return opt(name);
        }

        /** Every value of a repeated field. */
        public List<String> all(String name) {
            return fields.getOrDefault(name, Collections.emptyList());
        }

        /** An uploaded file's bytes, or null. */
        public byte[] file(String name) {
            return files.get(name);
        }

        /** The user whose access_token the call carries; an unknown one answers 401. */
        public JsonObject user() {
            String token = opt("access_token");
            JsonObject user = token.isEmpty() ? null : backend.store.first("users", "access_token", token);
            if (user == null) throw new Status(401, "Session expired");
            return user;
        }

        private void add(String name, String value) {
            fields.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private void parseForm(String form) {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, partStart);
                if (next < 0) break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                data.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                String name = headerValue(headers, "name");
                if (headers.contains("filename=")) {
                    files.put(name, data.toByteArray());
                } else {
                    add(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String headerValue(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) at = headers.indexOf(";" + key + "=\"");
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
