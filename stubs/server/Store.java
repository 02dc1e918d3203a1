package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stands in for the app server's database: tables of JSON rows kept in memory, seeded from
 * seed.json beside this file (or the file named by the system property greenway.server.seed),
 * with rows that later calls add, change and remove. Not thread-safe: the server serialises calls.
 */
final class Store {
    static final String SEED_PROPERTY = "greenway.server.seed";

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject config = new JsonObject();
    private int nextId = 1000;

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            } else {
                config.add(e.getKey(), e.getValue());
            }
        }
    }

    /** Reads the seed from the path in SEED_PROPERTY, else stubs/server/seed.json, else the class path. */
    static Store load() throws IOException {
        String configured = System.getProperty(SEED_PROPERTY);
        Path path = Paths.get(configured != null ? configured : "stubs/server/seed.json");
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("seed data not found: " + path.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonElement config(String name) {
        return config.get(name);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    JsonObject find(String table, String idField, String id) {
        for (JsonObject row : table(table)) {
            if (id != null && id.equals(str(row, idField))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row with a new id (kept if it has one) and returns it. */
    JsonObject insert(String table, JsonObject row) {
        if (str(row, "id") == null || str(row, "id").isEmpty()) {
            row.addProperty("id", table.substring(0, 1) + (nextId++));
        }
        table(table).add(row);
        return row;
    }

    boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row);
        }
        return out;
    }
}
