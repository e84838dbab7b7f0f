// Backend stand-in (stubs/server): the records the stand-in server keeps, first read from data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stand-in server's records, part of the backend stand-in (see {@link StubServer}): one list
 * of JSON objects per collection, kept in memory while the server runs. The first records come
 * from the data file, a JSON object whose keys are the collections, e.g.
 * {@code {"cars": [{"id": 1, "ownerId": "13800000001", "vehicle_number": "鲁A12345"}], ...}}.
 * Each record has an "id"; a record added without one gets the next number of its collection.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    Store(File dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                for (JsonElement rec : e.getValue().getAsJsonArray()) all(e.getKey()).add(rec.getAsJsonObject());
            }
        }
    }

    /** The records of a collection, in the order they were stored (the live list). */
    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : all(collection)) if (test.test(rec)) found.add(rec);
        return found;
    }

    public synchronized JsonObject byId(String collection, String id) {
        for (JsonObject rec : all(collection)) if (str(rec, "id").equals(id)) return rec;
        return null;
    }

    public synchronized JsonObject add(String collection, JsonObject rec) {
        if (!rec.has("id")) rec.addProperty("id", nextId(collection));
        all(collection).add(rec);
        return rec;
    }

    public synchronized int remove(String collection, Predicate<JsonObject> test) {
        int before = all(collection).size();
        all(collection).removeIf(test);
        return before - all(collection).size();
    }

    long nextId(String collection) {
        long max = 0;
        for (JsonObject rec : all(collection)) max = Math.max(max, (long) num(rec, "id"));
        return max + 1;
    }

    /** A field as text: "" when missing or null, the JSON text when it is an object or array. */
    static String str(JsonObject rec, String field) {
        JsonElement v = rec == null ? null : rec.get(field);
        if (v == null || v.isJsonNull()) return "";
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A field as a number: 0 when missing or not a number. */
    static double num(JsonObject rec, String field) {
        return num(str(rec, field));
    }

    /** Text as a number: 0 when empty or not a number. */
    static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sets a field; "detailinfo.radius" sets radius in the nested object detailinfo. */
    static void set(JsonObject rec, String field, JsonElement value) {
        int dot = field.indexOf('.');
        if (dot < 0) {
            rec.add(field, value);
            return;
        }
        String head = field.substring(0, dot);
        if (!rec.has(head) || !rec.get(head).isJsonObject()) rec.add(head, new JsonObject());
        set(rec.getAsJsonObject(head), field.substring(dot + 1), value);
    }

    /** A value as JSON: numbers as numbers (whole ones without ".0"), the rest as text. */
    static JsonPrimitive text(Object value) {
        if (value instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return new JsonPrimitive(d.longValue());
        return value instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(value));
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        records.forEach(a::add);
        return a;
    }
}
