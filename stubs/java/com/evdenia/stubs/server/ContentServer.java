/*
 * Stand-in for the app's content server (the real one cannot be had). Plain Java 17 on the JDK's
 * com.sun.net.httpserver; it serves the files of a content directory (stubs/content):
 *
 *   GET  /content.json      the content document: app, menus, sections, items, links, editor images
 *   GET  /applinks.json     the app links (every entry is in "all"; promoted / similar mark the others)
 *   GET  /staticdata?index=&query=&section_id=
 *                           pages of 20 rows of staticdata.json, filtered by section id and by a
 *                           case-insensitive query on title and description; replies
 *                           {"itemCount":<matching rows>,"pageCount":<pages>,"items":[...]}
 *   GET  /version.json      {"version":"x.y.z"}, the latest app version for the update check
 *   POST /devices           keeps the posted registration (in memory and appended to devices.jsonl in
 *                           a temp directory); GET /devices lists all registrations as a JSON array
 *   GET  /files/<name>      the image and media files named by entity fields
 *
 * Convention: a relative file name in an entity field (logo, url, thumbUrl, bgImageUrl, filepath,
 * sticker files) resolves to <base url>files/<name>; a value starting with "http" is used as it is.
 * The base URL is http://<host>:<port>/ and always ends in "/".
 *
 * Run: java ContentServer.java [port] [content dir]   (defaults 8080 and stubs/content; prints the base URL)
 */
package com.evdenia.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ContentServer {

    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Path contentDir;
    private final Path devicesFile;
    private final List<String> devices = new ArrayList<>();

    private ContentServer(HttpServer server, Path contentDir, Path devicesFile) {
        this.server = server;
        this.contentDir = contentDir;
        this.devicesFile = devicesFile;
    }

    /** Starts serving contentDir on port (0 = a free port). */
    public static ContentServer start(int port, Path contentDirectory) throws IOException {
        Path contentDir = contentDirectory.toAbsolutePath().normalize();
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        Path devicesFile = Files.createTempDirectory("content-server-").resolve("devices.jsonl");
        ContentServer server = new ContentServer(http, contentDir, devicesFile);
        http.createContext("/content.json", exchange -> server.sendFile(exchange, contentDir.resolve("content.json")));
        http.createContext("/applinks.json", exchange -> server.sendFile(exchange, contentDir.resolve("applinks.json")));
        http.createContext("/version.json", exchange -> server.sendFile(exchange, contentDir.resolve("version.json")));
        http.createContext("/staticdata", server::staticData);
        http.createContext("/devices", server::devices);
        http.createContext("/files/", exchange -> {
            String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()),
                    StandardCharsets.UTF_8);
            server.sendFile(exchange, contentDir.resolve("files").resolve(name).normalize());
        });
        http.start();
        return server;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/content");
        ContentServer server = start(port, dir);
        System.out.println("http://localhost:" + server.getPort() + "/");
        System.out.println("device registrations: " + server.devicesFile);
    }

    private void sendFile(HttpExchange exchange, Path file) throws IOException {
        if (!file.startsWith(contentDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        String name = file.getFileName().toString();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8" : URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private void staticData(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        int index = Integer.parseInt(params.getOrDefault("index", "0"));
        String query = params.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
        String sectionId = params.getOrDefault("section_id", "");

        List<String> matching = new ArrayList<>();
        JsonRows rows = new JsonRows(Files.readString(contentDir.resolve("staticdata.json")));
        for (int i = 0; i < rows.fields.size(); i++) {
            Map<String, String> row = rows.fields.get(i);
            String text = (row.get("title") + "\n" + row.get("description")).toLowerCase(Locale.ROOT);
            if ((sectionId.isEmpty() || sectionId.equals(row.get("sectionId"))) && text.contains(query)) {
                matching.add(rows.sources.get(i));
            }
        }
        int pageCount = (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(index * PAGE_SIZE, matching.size());
        int to = Math.min(from + PAGE_SIZE, matching.size());
        send(exchange, 200, "application/json; charset=utf-8", "{\"itemCount\":" + matching.size()
                + ",\"pageCount\":" + pageCount + ",\"items\":[" + String.join(",", matching.subList(from, to)) + "]}");
    }

    private void devices(HttpExchange exchange) throws IOException {
        synchronized (devices) {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                devices.add(body);
                Files.writeString(devicesFile, body.replace('\n', ' ') + "\n",
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                send(exchange, 200, "application/json; charset=utf-8", "{\"registered\":" + devices.size() + "}");
            } else {
                send(exchange, 200, "application/json; charset=utf-8", "[" + String.join(",", devices) + "]");
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Reads a JSON array of objects: for each object its top-level string and number fields (as
     * text) and its source text, which is served back unchanged.
     */
    private static final class JsonRows {
        final List<Map<String, String>> fields = new ArrayList<>();
        final List<String> sources = new ArrayList<>();
        private final String s;
        private int i;

        JsonRows(String s) {
            this.s = s;
            expect('[');
            if (!next(']')) {
                do {
                    skipSpace();
                    int start = i;
                    fields.add(object());
                    sources.add(s.substring(start, i));
                } while (next(','));
                expect(']');
            }
        }

        private Map<String, String> object() {
            Map<String, String> map = new LinkedHashMap<>();
            expect('{');
            if (next('}')) {
                return map;
            }
            do {
                skipSpace();
                String key = string();
                expect(':');
                map.put(key, value());
            } while (next(','));
            expect('}');
            return map;
        }

        /** A string's text, a number's or literal's source text, or null for an object or array. */
        private String value() {
            skipSpace();
            char c = s.charAt(i);
            if (c == '"') {
                return string();
            } else if (c == '{') {
                object();
                return null;
            } else if (c == '[') {
                i++;
                if (!next(']')) {
                    do {
                        value();
                    } while (next(','));
                    expect(']');
                }
                return null;
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            return s.substring(start, i);
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean next(char c) {
            skipSpace();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("expected '" + c + "' at " + i);
            }
        }
    }
}
