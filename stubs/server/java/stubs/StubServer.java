/*
 * Local stand-in for the app's remote hosts on 127.0.0.1: the YouTube Data API v3 (/youtube/v3/...),
 * YouTube's search suggestion host (/complete/search), the app's remote config (/<package name>new)
 * and the thumbnail images (/img/...). It answers from stubs/server/data/stubdata.json.
 *
 * API:  String base = stubs.StubServer.start();   // "http://127.0.0.1:<free port>", one server per class loader
 *       AppPreferences p: p.setYoutubeRootUrl(base + "/"); p.setSuggestBaseUrl(base); p.setConfigBaseUrl(base + "/");
 *       `java stubs.StubServer` (class path: test classes, stubs/server/data, gson) starts it and prints the base URL.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {

    /** The parsed data file: config, categories, channels, videos, playlists, comments. */
    public static JsonObject data;
    public static String base;
    public static HttpServer server;

    public static synchronized String start() throws IOException {
        if (server != null) {
            return base;
        }
        System.setProperty("java.awt.headless", "true");
        data = loadData();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/youtube/v3/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { api(ex); }
        });
        server.createContext("/complete/search", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { suggest(ex); }
        });
        server.createContext("/img/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { send(ex, 200, "image/png", png(ex.getRequestURI().getPath())); }
        });
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { config(ex); }
        });
        ModesHandlers.register(server);
        PlayerPageHandler.register(server);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return base;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubdata.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/server/data/stubdata.json"));
        }
        try {
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    // ---- helpers other handlers may use ----

    public static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        return p;
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void sendJson(HttpExchange ex, int code, JsonElement json) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", new Gson().toJson(json).getBytes("UTF-8"));
    }

    /** Every word of the query occurs in the title, ignoring case; an empty query matches all. */
    public static boolean matches(String title, String query) {
        for (String w : (query == null ? "" : query).toLowerCase().split("[\\s,+]+")) {
            if (!w.isEmpty() && !title.toLowerCase().contains(w)) {
                return false;
            }
        }
        return true;
    }

    public static List<JsonArray> rows(String name) {
        List<JsonArray> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            list.add(e.getAsJsonArray());
        }
        return list;
    }

    public static JsonArray find(String name, String id) {
        for (JsonArray r : rows(name)) {
            if (r.get(0).getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    public static JsonArray channel(JsonArray videoOrPlaylist) {
        return rows("channels").get(videoOrPlaylist.get(2).getAsInt());
    }

    /** The video rows of a playlist: a PL... list from the data file or a channel's UU... uploads. */
    public static List<JsonArray> playlistVideos(String playlistId) {
        List<JsonArray> list = new ArrayList<>();
        JsonArray pl = find("playlists", playlistId);
        if (pl != null) {
            for (JsonElement id : pl.get(4).getAsJsonArray()) {
                list.add(find("videos", id.getAsString()));
            }
        } else if (playlistId != null && playlistId.startsWith("UU")) {
            for (JsonArray v : rows("videos")) {
                if (channel(v).get(0).getAsString().equals("UC" + playlistId.substring(2))) {
                    list.add(v);
                }
            }
        } else {
            return null;
        }
        return list;
    }

    public static String imageUrl(String name) {
        return base + "/img/" + name + ".png";
    }

    // ---- YouTube Data API v3 ----

    static void api(HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        String kind = ex.getRequestURI().getPath().substring("/youtube/v3/".length());
        List<JsonObject> items = new ArrayList<>();
        boolean paged = true;
        if (kind.equals("search")) {
            // Without a type parameter only videos and playlists are searched, whereas the YouTube
            // Data API's default also returns channels.
            String type = p.containsKey("type") ? p.get("type") : "video,playlist";
            JsonArray related = p.containsKey("relatedToVideoId") ? find("videos", p.get("relatedToVideoId")) : null;
            if (type.contains("video")) {
                for (JsonArray v : rows("videos")) {
                    // Related videos are the others of the same category.
                    boolean ok = p.containsKey("relatedToVideoId")
                            ? related != null && v != related && v.get(8).equals(related.get(8))
                            : matches(v.get(1).getAsString(), p.get("q"))
                            && (!p.containsKey("videoCategoryId") || v.get(8).getAsString().equals(p.get("videoCategoryId")));
                    if (ok) {
                        items.add(searchResult("youtube#video", "videoId", v, channel(v), v.get(7), v.get(9).getAsString()));
                    }
                }
            }
            if (type.contains("playlist") && !p.containsKey("relatedToVideoId")) {
                for (JsonArray pl : rows("playlists")) {
                    if (matches(pl.get(1).getAsString(), p.get("q"))) {
                        items.add(searchResult("youtube#playlist", "playlistId", pl, channel(pl), pl.get(3), "none"));
                    }
                }
            }
        } else if (kind.equals("videos")) {
            paged = false;
            for (String id : ids(p)) {
                JsonArray v = find("videos", id);
                if (v != null) {
                    items.add(video(v));
                }
            }
        } else if (kind.equals("playlistItems")) {
            List<JsonArray> list = playlistVideos(p.get("playlistId"));
            if (list == null) {
                sendJson(ex, 404, error(404, "playlistNotFound"));
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                // Playlist item ids here are the playlist id followed by the index, e.g. a
                // playlist's third entry ends in 2; YouTube gives opaque ids.
                JsonObject it = item("youtube#playlistItem", p.get("playlistId") + i);
                JsonObject sn = snippet(list.get(i), channel(list.get(i)), list.get(i).get(7), list.get(i).get(0).getAsString());
                JsonObject res = new JsonObject();
                res.addProperty("kind", "youtube#video");
                res.addProperty("videoId", list.get(i).get(0).getAsString());
                sn.add("resourceId", res);
                it.add("snippet", sn);
                items.add(it);
            }
        } else if (kind.equals("playlists")) {
            List<String> wanted = ids(p);
            for (JsonArray pl : rows("playlists")) {
                String id = pl.get(0).getAsString();
                if (wanted.contains(id) || channel(pl).get(0).getAsString().equals(p.get("channelId"))) {
                    JsonObject it = item("youtube#playlist", id);
                    it.add("snippet", snippet(pl, channel(pl), pl.get(3), pl.get(4).getAsJsonArray().get(0).getAsString()));
                    JsonObject cd = new JsonObject();
                    cd.addProperty("itemCount", pl.get(4).getAsJsonArray().size());
                    it.add("contentDetails", cd);
                    items.add(it);
                }
            }
        } else if (kind.equals("channels")) {
            paged = false;
            for (String id : ids(p)) {
                JsonArray c = find("channels", id);
                if (c != null) {
                    JsonObject it = item("youtube#channel", id);
                    JsonObject sn = new JsonObject();
                    sn.addProperty("title", c.get(1).getAsString());
                    sn.add("thumbnails", thumbnails(id, false));
                    it.add("snippet", sn);
                    JsonObject st = new JsonObject();
                    st.addProperty("subscriberCount", c.get(2).getAsString());
                    it.add("statistics", st);
                    items.add(it);
                }
            }
        } else if (kind.equals("videoCategories")) {
            paged = false;
            for (String id : ids(p)) {
                if (data.getAsJsonObject("categories").has(id)) {
                    JsonObject it = item("youtube#videoCategory", id);
                    JsonObject sn = new JsonObject();
                    sn.addProperty("title", data.getAsJsonObject("categories").get(id).getAsString());
                    it.add("snippet", sn);
                    items.add(it);
                }
            }
        } else if (kind.equals("commentThreads")) {
            for (JsonArray c : rows("comments")) {
                if (c.get(0).getAsString().equals(p.get("videoId"))) {
                    items.add(comment(c, items.size()));
                }
            }
            // Comments keep the data file's order unless order=time is passed, whereas the YouTube
            // API sorts by time when no order is given.
            if ("time".equals(p.get("order"))) {
                Collections.sort(items, (a, b) -> published(b).compareTo(published(a)));
            }
        } else {
            sendJson(ex, 404, error(404, "notFound"));
            return;
        }
        sendJson(ex, 200, page(items, p, paged, kind));
    }

    /** One page of items: maxResults (default 5) from the offset in pageToken "T<offset>". */
    static JsonObject page(List<JsonObject> items, Map<String, String> p, boolean paged, String kind) {
        int max = p.containsKey("maxResults") ? Integer.parseInt(p.get("maxResults")) : 5;
        // Page tokens are plain "T<offset>" strings, e.g. T5 for the second page of five, unlike
        // YouTube's opaque tokens. A token without the leading T restarts at offset 0.
        int from = p.containsKey("pageToken") && p.get("pageToken").startsWith("T") ? Integer.parseInt(p.get("pageToken").substring(1)) : 0;
        int to = paged ? Math.min(items.size(), from + max) : items.size();
        JsonObject r = new JsonObject();
        r.addProperty("kind", "youtube#" + kind + "ListResponse");
        if (paged && to < items.size()) {
            r.addProperty("nextPageToken", "T" + to);
        }
        JsonObject info = new JsonObject();
        info.addProperty("totalResults", items.size());
        r.add("pageInfo", info);
        JsonArray arr = new JsonArray();
        for (JsonObject o : items.subList(Math.min(from, to), to)) {
            arr.add(o);
        }
        r.add("items", arr);
        return r;
    }

    static List<String> ids(Map<String, String> p) {
        List<String> list = new ArrayList<>();
        for (String id : (p.containsKey("id") ? p.get("id") : "").split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    static JsonObject item(String kind, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", kind);
        o.addProperty("id", id);
        return o;
    }

    /**
     * The error body holds only code and message, without the errors list that YouTube's error
     * responses carry.
     */
    static JsonObject error(int code, String reason) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", reason);
        JsonObject r = new JsonObject();
        r.add("error", e);
        return r;
    }

    static JsonObject thumbnails(String name, boolean maxres) {
        JsonObject t = new JsonObject();
        for (String size : maxres ? new String[]{"default", "medium", "high", "maxres"} : new String[]{"default", "medium", "high"}) {
            JsonObject o = new JsonObject();
            o.addProperty("url", imageUrl(name + "_" + size));
            t.add(size, o);
        }
        return t;
    }

    static JsonObject snippet(JsonArray row, JsonArray ch, JsonElement published, String thumb) {
        JsonObject sn = new JsonObject();
        sn.add("publishedAt", published);
        sn.add("channelId", ch.get(0));
        sn.add("title", row.get(1));
        sn.addProperty("description", row.size() > 10 ? row.get(10).getAsString() : "");
        sn.add("thumbnails", thumbnails(thumb, false));
        sn.add("channelTitle", ch.get(1));
        return sn;
    }

    static JsonObject searchResult(String kind, String idName, JsonArray row, JsonArray ch, JsonElement published, String live) {
        JsonObject id = new JsonObject();
        id.addProperty("kind", kind);
        id.add(idName, row.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("kind", "youtube#searchResult");
        o.add("id", id);
        JsonObject sn = snippet(row, ch, published, kind.endsWith("video") ? row.get(0).getAsString() : row.get(4).getAsJsonArray().get(0).getAsString());
        sn.addProperty("liveBroadcastContent", live);
        o.add("snippet", sn);
        return o;
    }

    static JsonObject video(JsonArray v) {
        JsonObject o = item("youtube#video", v.get(0).getAsString());
        JsonObject sn = snippet(v, channel(v), v.get(7), v.get(0).getAsString());
        sn.add("thumbnails", thumbnails(v.get(0).getAsString(), !"live".equals(v.get(9).getAsString())));
        sn.add("categoryId", v.get(8));
        sn.add("liveBroadcastContent", v.get(9));
        o.add("snippet", sn);
        int s = v.get(3).getAsInt();
        JsonObject cd = new JsonObject();
        cd.addProperty("duration", "PT" + (s >= 3600 ? s / 3600 + "H" : "") + (s % 3600 >= 60 ? s % 3600 / 60 + "M" : "") + (s % 60 > 0 || s == 0 ? s % 60 + "S" : ""));
        o.add("contentDetails", cd);
        JsonObject st = new JsonObject();
        st.add("viewCount", v.get(4));
        st.add("likeCount", v.get(5));
        st.add("dislikeCount", v.get(6));
        o.add("statistics", st);
        return o;
    }

    public static int commentCount(String videoId) {
        int n = 0;
        for (JsonArray c : rows("comments")) {
            n += c.get(0).getAsString().equals(videoId) ? 1 : 0;
        }
        return n;
    }

    static JsonObject comment(JsonArray c, int n) {
        JsonObject top = item("youtube#comment", c.get(0).getAsString() + "c" + n);
        JsonObject sn = new JsonObject();
        sn.add("authorDisplayName", c.get(1));
        sn.addProperty("authorProfileImageUrl", imageUrl("user_" + c.get(1).getAsString().replaceAll("\\W", "")));
        sn.add("textDisplay", c.get(2));
        sn.add("publishedAt", c.get(3));
        top.add("snippet", sn);
        JsonObject tsn = new JsonObject();
        tsn.add("topLevelComment", top);
        JsonObject o = item("youtube#commentThread", top.get("id").getAsString());
        o.add("snippet", tsn);
        return o;
    }

    static String published(JsonObject commentThread) {
        return commentThread.getAsJsonObject("snippet").getAsJsonObject("topLevelComment").getAsJsonObject("snippet").get("publishedAt").getAsString();
    }

    // ---- suggestions, config, images ----

    /** ["q",[["title",0],...]]: up to 10 video titles that start with the query, ignoring case. */
    static void suggest(HttpExchange ex) throws IOException {
        String q = params(ex).get("q");
        q = q == null ? "" : q;
        JsonArray list = new JsonArray();
        for (JsonArray v : rows("videos")) {
            if (v.get(1).getAsString().toLowerCase().startsWith(q.toLowerCase()) && list.size() < 10) {
                JsonArray s = new JsonArray();
                s.add(v.get(1));
                s.add(0);
                list.add(s);
            }
        }
        JsonArray r = new JsonArray();
        r.add(q);
        r.add(list);
        sendJson(ex, 200, r);
    }

    /** GET /<package name>new answers the config object of the data file. */
    static void config(HttpExchange ex) throws IOException {
        JsonObject cfg = data.getAsJsonObject("config");
        if (ex.getRequestURI().getPath().equals("/" + cfg.get("packageName").getAsString() + "new")) {
            sendJson(ex, 200, cfg);
        } else {
            send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
        }
    }

    /** A plain 32x18 PNG whose colour follows the path, so images tell apart. */
    static byte[] png(String path) throws IOException {
        // Every image is a 32x18 single-colour PNG whatever size the path names, whereas YouTube's
        // default, medium, high and maxres thumbnails differ in size.
        BufferedImage img = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
