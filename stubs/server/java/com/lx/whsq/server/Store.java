package com.lx.whsq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The replacement server's data: named collections of JSON objects loaded from the seed file, kept in
 * memory, plus the generic list / add / edit / delete over one collection.
 */
class Store {
    static final String SEED = "server-seed.json";

    final JsonObject root;
    private int nextId = 1000;

    /** The seed files: the common one, then one for each area of the app; arrays of the same name are joined. */
    static final String[] SEEDS = {SEED, "seed-home.json", "seed-yd.json", "seed-account.json", "seed-shop.json",
            "seed-old-union.json", "seed-old-channel.json", "seed-old-store.json", "seed-old-account.json"};

    Store(String baseUrl) {
        root = new JsonObject();
        for (String name : SEEDS) {
            InputStream in = Store.class.getClassLoader().getResourceAsStream(name);
            if (in == null) {
                if (name.equals(SEED)) throw new IllegalStateException("seed file not on the class path: " + SEED);
                continue;
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[8192];
                for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
                // Image and page links in the seed are written "@BASE@/img/x.png": they point at this server.
                JsonObject part = JsonParser.parseString(sb.toString().replace("@BASE@", baseUrl)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                    if (e.getValue().isJsonArray() && root.has(e.getKey())) root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    else root.add(e.getKey(), e.getValue());
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    JsonArray coll(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** First item of the collection whose field equals the value, or null. */
    JsonObject find(String coll, String field, String value) {
        for (JsonElement e : coll(coll)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Items of the collection matching every (field = value) pair and, when keywords is set, containing it in textField. */
    List<JsonObject> select(String coll, Map<String, String> match, String keywords, String textField) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : coll(coll)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (Map.Entry<String, String> m : match.entrySet()) {
                if (!m.getValue().equals(str(o, m.getKey()))) ok = false;
            }
            if (ok && keywords != null && !keywords.isEmpty() && !str(o, textField).contains(keywords)) ok = false;
            if (ok) out.add(o);
        }
        return out;
    }

    /** Sorts by a numeric field; field null keeps the seed order. */
    static void sort(List<JsonObject> items, final String field, boolean desc) {
        if (field == null) return;
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(num(a, field), num(b, field));
            }
        };
        items.sort(desc ? c.reversed() : c);
    }

    /** The page pageNo (from 1) of pageSize items as {dataList, totalPage}. */
    static JsonObject page(List<JsonObject> items, int pageNo, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNo - 1) * pageSize);
        for (int i = from; i < items.size() && i < from + pageSize; i++) list.add(items.get(i).deepCopy());
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        a.addProperty("totalPage", (items.size() + pageSize - 1) / pageSize);
        return a;
    }

    static JsonObject all(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject o : items) list.add(o.deepCopy());
        JsonObject a = Answer.ok("");
        a.add("dataList", list);
        return a;
    }
}
