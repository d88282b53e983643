/*
 * Local stand-in for YouTube's web player script (/iframe_api), which the app's player page
 * (src/main/assets/player.html) loads from its base address. It serves stubs/server/data/iframe_api.js,
 * a YT.Player that reports player events without playing anything.
 *
 * Registered by StubServer.start(): PlayerPageHandler.register(server).
 * Setting for runs here: AppPreferences setYoutubeUrl(base).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlayerPageHandler {

    public static void register(HttpServer server) {
        server.createContext("/iframe_api", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                StubServer.send(ex, 200, "text/javascript; charset=UTF-8", script());
            }
        });
    }

    static byte[] script() throws IOException {
        InputStream in = PlayerPageHandler.class.getClassLoader().getResourceAsStream("iframe_api.js");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}
