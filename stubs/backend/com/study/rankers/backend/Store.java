// Stands in for the app server's database: tables of JSON rows, loaded from seed.json and changed by the endpoints.
package com.study.rankers.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The backend's data: named tables (JSON arrays of row objects) plus a few single values. */
class Store {
    final JsonObject data;
    private int lastId = 100;

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) rows.add(row.getAsJsonObject());
        return rows;
    }

    /** The rows of table whose key holds value. */
    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (str(row, key).equals(value)) rows.add(row);
        }
        return rows;
    }

    /** The first row of table whose key holds value, or null. */
    JsonObject first(String table, String key, String value) {
        List<JsonObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject add(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** Deletes the rows of table that match; true when one was there. */
    boolean remove(String table, Predicate<JsonObject> match) {
        JsonArray rows = table(table);
        boolean removed = false;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (match.test(rows.get(i).getAsJsonObject())) {
                rows.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    /** A new id: prefix and a number no seed row uses. */
    String id(String prefix) {
        return prefix + (++lastId);
    }

    /** A row's text value, "" when absent. */
    static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean bool(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }

    /** A row's array value, empty when absent. */
    static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    static int num(JsonObject row, String key) {
        String value = str(row, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** A new object with only the named keys of row (absent ones as ""). */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            JsonElement value = row.get(key);
            copy.add(key, value == null ? new JsonPrimitive("") : value.deepCopy());
        }
        return copy;
    }

    static JsonArray pickAll(List<JsonObject> rows, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) array.add(pick(row, keys));
        return array;
    }
}
