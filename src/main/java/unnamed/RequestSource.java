/*
 * Builds a request and passes it, or the build error, to the callback's onRequestReady.
 */
package unnamed;

public interface RequestSource {
    void buildRequest(RequestCallback callback);
}
