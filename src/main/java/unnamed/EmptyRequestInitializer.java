/*
 * HTTP request initializer for the Google API client that leaves every request exactly as it was
 * built.
 */
package unnamed;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;

public class EmptyRequestInitializer implements HttpRequestInitializer {

    public final YouTubeRepository host;

    public EmptyRequestInitializer(YouTubeRepository host) {
        this.host = host;
    }

    @Override
    public void initialize(HttpRequest request) throws IOException {

    }

}
