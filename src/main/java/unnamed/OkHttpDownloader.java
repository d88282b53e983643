package unnamed;

import android.content.Context;
import android.net.Uri;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * {@link Downloader} interface that uses an {@link OkHttpClient} instance.
 * <p/>
 * To use a custom {@link OkHttpClient} instance, you can use the
 * {@link OkHttpDownloader#OkHttpDownloader(OkHttpClient)}  constructor.
 * <p/>
 * If you want an {@link OkHttpClient} instance with a custom disk cache size
 * or cache location, use {@link OkHttpDownloader#OkHttpDownloader(File)} or
 * {@link OkHttpDownloader#OkHttpDownloader(File, long)}.
 * The {@link OkHttpClient} instance configured this way will have the cache
 * configured.
 * <p/>
 * If you want to use the default builders, use the
 * {@link OkHttpDownloader#OkHttpDownloader(Context)} constructor.
 */
public class OkHttpDownloader implements Downloader {
    public final OkHttpClient client;

    /**
     * Create new downloader that uses OkHttp with a disk cache in the cache directory of the
     * given context.
     */
    public OkHttpDownloader(Context context) {
        this(CacheUtils.cacheDirectory(context));
    }

    public static OkHttpClient createClient() {
        OkHttpClient client = new OkHttpClient();
        // Connect timeout 15 s; read and write timeouts 20 s.
        client.setConnectTimeout(15000L, TimeUnit.MILLISECONDS);
        client.setReadTimeout(20000L, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(20000L, TimeUnit.MILLISECONDS);
        return client;
    }

    /**
     * Create new downloader that uses OkHttp with a disk cache in the given directory.
     *
     * @param cacheDir The directory in which the cache should be stored
     */
    public OkHttpDownloader(File cacheDir) {
        this(cacheDir, CacheUtils.defaultCacheSize(cacheDir));
    }

    /**
     * Create new downloader that uses OkHttp with a disk cache in the given directory.
     *
     * @param cacheDir The directory in which the cache should be stored
     * @param maxSize  The size limit for the cache.
     */
    public OkHttpDownloader(final File cacheDir, final long maxSize) {
        // The client has no cache until setCache runs; if creating the Cache throws IOException
        // the downloader keeps working without a disk cache.
        this(createClient());
        try {
            // lets the IOException handler compile whether or not Cache declares it
            if (false) {
                throw (IOException) null;
            }
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (IOException ignored) {
        }
    }

    /**
     * Create a new downloader that uses the specified OkHttp instance. A response cache will not be
     * automatically configured.
     */
    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Downloader.DownloadResult load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Policy 0 sets no CacheControl, so normal HTTP caching headers decide.
        if (networkPolicy != 0) {
            // Force-cache takes precedence over the read and store flags. With no cached copy
            // OkHttp answers 504, which becomes a DownloadException below.
            if (CachePolicy.isForceCache(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!CachePolicy.isReadAllowed(networkPolicy)) {
                    builder.noCache();
                }
                if (!CachePolicy.isStoreAllowed(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // Any code of 300 or more is an error. The body is closed first so the connection is
        // released before throwing.
        if (responseCode >= 300) {
            response.body().close();
            throw new Downloader.DownloadException(responseCode + " " + response.message(), networkPolicy, responseCode);
        }

        // True whenever a cached response took part, including one revalidated with the server.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // The stream is left open for the caller to close; contentLength is -1 when the length is
        // unknown.
        return new Downloader.DownloadResult(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }
}
