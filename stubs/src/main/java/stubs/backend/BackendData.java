package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's own backend: the read-only data it serves, loaded from the
 * JSON files under stubs/src/main/resources/backend (news items, topics, media and their
 * categories, cities, weather, version check, VIP goods, the web-view script map).
 */
final class BackendData {
    final List<JsonObject> news = new ArrayList<>();
    final Map<Long, JsonObject> newsById = new LinkedHashMap<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> media = new ArrayList<>();
    final Map<Integer, JsonObject> mediaById = new LinkedHashMap<>();
    final JsonArray topCategories;
    final JsonArray categories;
    final List<JsonObject> cities = new ArrayList<>();
    final JsonObject weather;
    final JsonObject version;
    final JsonObject goods;
    final JsonObject embedScripts;

    BackendData() {
        JsonObject newsFile = load("news.json");
        // The items keep their spacing in time, moved so that the newest is half an hour old.
        long newest = 0;
        for (JsonElement e : newsFile.getAsJsonArray("news")) {
            newest = Math.max(newest, e.getAsJsonObject().get("publish_time").getAsLong());
        }
        long shift = System.currentTimeMillis() - 30 * 60 * 1000L - newest;
        for (JsonElement e : newsFile.getAsJsonArray("news")) {
            JsonObject item = e.getAsJsonObject();
            item.addProperty("publish_time", item.get("publish_time").getAsLong() + shift);
            news.add(item);
            newsById.put(item.get("news_id").getAsLong(), item);
        }
        news.sort((a, b) -> Long.compare(b.get("publish_time").getAsLong(), a.get("publish_time").getAsLong()));
        for (JsonElement e : newsFile.getAsJsonArray("topics")) {
            topics.add(e.getAsJsonObject());
        }
        JsonObject mediaFile = load("media.json");
        topCategories = mediaFile.getAsJsonArray("top_list");
        categories = mediaFile.getAsJsonArray("list");
        for (JsonElement e : mediaFile.getAsJsonArray("media")) {
            media.add(e.getAsJsonObject());
            mediaById.put(e.getAsJsonObject().get("media_id").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : load("cities.json").getAsJsonArray("cities")) {
            cities.add(e.getAsJsonObject());
        }
        weather = load("weather.json");
        version = load("version.json");
        goods = load("goods.json");
        embedScripts = load("embed-inject.json");
    }

    private static JsonObject load(String name) {
        InputStream in = BackendData.class.getResourceAsStream("/backend/" + name);
        if (in == null) {
            throw new IllegalStateException("missing data file backend/" + name);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend/" + name, e);
        }
    }
}
