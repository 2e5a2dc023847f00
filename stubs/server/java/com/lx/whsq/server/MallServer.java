package com.lx.whsq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small in-process replacement of the app's backend on 127.0.0.1. Requests are routed by the last path
 * segment (e.g. /wohuisq/api/ForAppIndex → ForAppIndex); fields come from a JSON object body, a
 * form-urlencoded body and the query string. Placeholder images are served at /img/NAME.png, and the web
 * pages the app opens on its own hosts (agreements, FAQ, registration, college articles, PDD's authorisation) as plain HTML.
 * Start: {@link #start()} → "http://127.0.0.1:PORT"; stop: {@link #stop()}; or run main [port].
 */
public final class MallServer {
    private static HttpServer server;
    private static String baseUrl;
    private static Store store;
    private static Rules rules;
    /** The endpoints with rules of each area of the app, asked after the common ones (the account first: it takes the gifts' wohuiPay). */
    private static AreaRules[] areas = new AreaRules[0];

    private MallServer() {
    }

    /** Starts the server on a free port (if not running) and returns its base URL. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        store = new Store(baseUrl);
        rules = new Rules(store, baseUrl);
        areas = new AreaRules[] {new HomeRules(store, baseUrl), new ShopRules(store, baseUrl), new AccountRules(store, baseUrl), new YDRules(store, baseUrl),
                new OldUnionRules(store, baseUrl), new OldChannelRules(store, baseUrl), new OldStoreRules(store, baseUrl), new OldAccountRules(store, baseUrl)};
        s.createContext("/", MallServer::handle);
        s.start();
        server = s;
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        FILES.clear();
    }

    /** The last SMS code "sent" to the phone for the purpose type ("1" register, "0" bind, "2" reset). */
    public static synchronized String lastSmsCode(String type, String phone) {
        return rules == null ? null : rules.smsCodes.get(type + "|" + phone);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && path.matches(".*\\.png(_\\d+x\\d+\\.jpg)?")) {
                // NAME.png, and the sized copy NAME.png_600x600.jpg that the goods pictures ask for
                send(ex, 200, "image/png", png(path.replaceAll("_\\d+x\\d+\\.jpg$", "")));
                return;
            }
            if (path.equals("/download/whsq.apk")) {
                // The update package of settings.version.url: placeholder bytes.
                send(ex, 200, "application/vnd.android.package-archive", new byte[64 * 1024]);
                return;
            }
            if (path.startsWith("/files/") && FILES.containsKey(path)) {
                send(ex, 200, "application/octet-stream", FILES.get(path));
                return;
            }
            String title, line = "";
            synchronized (MallServer.class) {
                title = pageTitle(path, ex.getRequestURI().getRawQuery());
            }
            if (path.equals("/pdd/auth")) {
                // PDD's authorisation is an outside sign-in: a stand-in page that refuses (the user stays unauthorised)
                title = "拼多多授权";
                line = "<p>此处无法进行拼多多授权。</p>";
            }
            if (title != null) {
                send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1>" + line + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                send(ex, 200, "application/json; charset=utf-8", upload(ex, type).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> req = fields(ex);
            JsonObject answer;
            synchronized (MallServer.class) {
                answer = rules.answer(endpoint, req);
                for (int i = 0; answer == null && i < areas.length; i++) answer = areas[i].answer(endpoint, req);
                Table t = Table.ROUTES.get(endpoint);
                if (answer == null && t != null) answer = t.run(store, req);
            }
            if (answer == null) {
                send(ex, 404, "application/json; charset=utf-8", Answer.err("no endpoint " + endpoint).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8", Answer.err(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The title of a web page at this address (with or without its query): the rows of pages, colleges
     * and notices whose url (or contentUrl) it is; null for no page.
     */
    private static String pageTitle(String path, String query) {
        String url = baseUrl + path;
        for (String coll : new String[] {"pages", "colleges", "notices"}) {
            for (JsonElement e : store.coll(coll)) {
                JsonObject o = e.getAsJsonObject();
                String at = o.has("url") ? Store.str(o, "url") : Store.str(o, "contentUrl");
                if (at.equals(url) || at.equals(url + "?" + query)) return Store.str(o, "title");
            }
        }
        return null;
    }

    /** Uploaded files, by path: kept in memory and served back at that path. */
    private static final Map<String, byte[]> FILES = new HashMap<>();

    /** An upload (the app's uploadFile): keeps the file part and answers its URL on this server. */
    private static JsonObject upload(HttpExchange ex, String type) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int head = text.indexOf("filename=\"");
        if (head < 0) return Answer.err("没有文件");
        String name = text.substring(head + 10, text.indexOf('"', head + 10));
        int start = text.indexOf("\r\n\r\n", head) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 4 || end < 0) return Answer.err("文件不完整");
        String path;
        synchronized (MallServer.class) {
            path = "/files/" + (FILES.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "");
            FILES.put(path, java.util.Arrays.copyOfRange(body, start, end));
        }
        JsonObject ok = Answer.ok("上传成功");
        ok.addProperty("url", baseUrl + path);
        return ok;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream i = in) {
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then the body's fields (JSON object or form-urlencoded), as strings. */
    private static Map<String, String> fields(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, m);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) m.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!body.isEmpty()) {
            form(body, m);
        }
        return m;
    }

    private static void form(String s, Map<String, String> m) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            m.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** A plain 64×64 placeholder whose colour depends on the image name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x808080).getRGB();
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
