/*
 * Local stand-in for the youtube.com pages that the app's data modes 1 and 2 fetch
 * (/results?search_query=<q> and /playlist?list=<id>, rendered from stubs/server/data/stubdata.json)
 * and for the hidden parse server of mode 1 (POST /parse, form field content=<page>), which parses
 * such a page into {"results":[...],"nextPageUrl":"..."}. The pages carry each result in the
 * data-* attributes of a ".yt-video" / ".yt-playlist" element and link the next page with
 * "a.yt-next": the format that src/main/assets/searchParser.js and playlistParser.js read.
 *
 * Registered by StubServer.start(): ModesHandlers.register(server).
 * Settings for runs here: AppPreferences setYoutubeUrl(base), setParseServerUrl(base + "/parse").
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModesHandlers {

    public static final int PAGE_SIZE = 10;

    public static void register(HttpServer server) {
        server.createContext("/results", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { results(ex); }
        });
        server.createContext("/playlist", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { playlist(ex); }
        });
        server.createContext("/parse", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException { parse(ex); }
        });
    }

    /** A search query ending in ", playlist" lists playlists, any other lists videos. */
    static void results(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        String q = p.containsKey("search_query") ? p.get("search_query") : "";
        List<String> items = new ArrayList<>();
        if (q.endsWith(", playlist")) {
            for (JsonArray pl : StubServer.rows("playlists")) {
                if (StubServer.matches(pl.get(1).getAsString(), q.substring(0, q.length() - ", playlist".length()))) {
                    items.add(playlistItem(pl));
                }
            }
        } else {
            // Videos are matched on their title alone, whereas YouTube's own search also finds
            // results by channel and description.
            for (JsonArray v : StubServer.rows("videos")) {
                if (StubServer.matches(v.get(1).getAsString(), q)) {
                    items.add(videoItem(v));
                }
            }
        }
        sendPage(ex, items, p, "/results?search_query=" + URLEncoder.encode(q, "UTF-8"));
    }

    static void playlist(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        // Mode 1's Top list pages with fetchVideosFromPlaylist, so the list parameter may carry a
        // next-page URL of this server instead of a playlist id.
        Matcher next = Pattern.compile("^" + Pattern.quote(StubServer.base) + "/playlist\\?list=([^&]*)&page=(\\d+)$").matcher(p.containsKey("list") ? p.get("list") : "");
        if (next.find()) {
            p.put("list", URLDecoder.decode(next.group(1), "UTF-8"));
            p.put("page", next.group(2));
        }
        List<JsonArray> videos = StubServer.playlistVideos(p.get("list"));
        if (videos == null) {
            StubServer.send(ex, 404, "text/html", "<html><body>not found</body></html>".getBytes("UTF-8"));
            return;
        }
        List<String> items = new ArrayList<>();
        for (JsonArray v : videos) {
            items.add(videoItem(v));
        }
        sendPage(ex, items, p, "/playlist?list=" + URLEncoder.encode(p.get("list"), "UTF-8"));
    }

    /** One page of PAGE_SIZE items from &page=N (1 first) and a link to the next page if any. */
    static void sendPage(HttpExchange ex, List<String> items, Map<String, String> p, String path) throws IOException {
        int page = p.containsKey("page") ? Integer.parseInt(p.get("page")) : 1;
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), from + PAGE_SIZE);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><title>results</title></head><body>\n");
        for (String item : items.subList(from, to)) {
            html.append(item).append('\n');
        }
        if (to < items.size()) {
            html.append("<a class=\"yt-next\" href=\"").append(esc(StubServer.base + path + "&page=" + (page + 1))).append("\">Next</a>\n");
        }
        html.append("</body></html>\n");
        StubServer.send(ex, 200, "text/html; charset=UTF-8", html.toString().getBytes("UTF-8"));
    }

    static String videoItem(JsonArray v) {
        JsonArray ch = StubServer.channel(v);
        boolean live = "live".equals(v.get(9).getAsString());
        return "<div class=\"yt-video\" data-id=\"" + esc(v.get(0).getAsString())
                + "\" data-title=\"" + esc(v.get(1).getAsString())
                + "\" data-user=\"" + esc(ch.get(1).getAsString())
                + "\" data-image=\"" + esc(StubServer.imageUrl(v.get(0).getAsString() + "_medium"))
                + "\" data-duration=\"" + (live ? 0 : v.get(3).getAsInt())
                + "\" data-date=\"" + esc(v.get(7).getAsString().substring(0, 10))
                + "\" data-description=\"" + esc(v.get(10).getAsString())
                + "\" data-view=\"" + v.get(4).getAsString() + "\"></div>";
    }

    static String playlistItem(JsonArray pl) {
        JsonArray ids = pl.get(4).getAsJsonArray();
        return "<div class=\"yt-playlist\" data-id=\"" + esc(pl.get(0).getAsString())
                + "\" data-title=\"" + esc(pl.get(1).getAsString())
                + "\" data-user=\"" + esc(StubServer.channel(pl).get(1).getAsString())
                + "\" data-image=\"" + esc(StubServer.imageUrl(ids.get(0).getAsString() + "_medium"))
                + "\" data-video-count=\"" + ids.size() + "\"></div>";
    }

    static final Pattern ITEM = Pattern.compile("<div class=\"(yt-video|yt-playlist)\"([^>]*)>");
    static final Pattern ATTR = Pattern.compile("data-([a-z-]+)=\"([^\"]*)\"");
    static final Pattern NEXT = Pattern.compile("<a class=\"yt-next\" href=\"([^\"]*)\"");

    /** The parse server: reads the page from the form field content and answers the results JSON. */
    static void parse(HttpExchange ex) throws IOException {
        String html = "";
        for (String kv : readBody(ex.getRequestBody()).split("&")) {
            if (kv.startsWith("content=")) {
                html = URLDecoder.decode(kv.substring("content=".length()), "UTF-8");
            }
        }
        JsonArray results = new JsonArray();
        Matcher item = ITEM.matcher(html);
        while (item.find()) {
            JsonObject o = new JsonObject();
            Matcher attr = ATTR.matcher(item.group(2));
            while (attr.find()) {
                String name = attr.group(1).equals("video-count") ? "videoCount" : attr.group(1);
                String value = unesc(attr.group(2));
                if (name.equals("duration") || name.equals("view") || name.equals("videoCount")) {
                    o.addProperty(name, Long.parseLong(value));
                } else {
                    o.addProperty(name, value);
                }
            }
            results.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("results", results);
        Matcher next = NEXT.matcher(html);
        if (next.find()) {
            r.addProperty("nextPageUrl", unesc(next.group(1)));
        }
        StubServer.sendJson(ex, 200, r);
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unesc(String s) {
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
