package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Blocking HTTP GET helpers built on Apache HttpClient. On Android they must not run on the main
 * thread.
 */
public class HttpHelper {
    //region Public Methods
    public static String fetchString(final String urlString) {
        final HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // Turns off the Expect: 100-continue handshake.
        params.setBooleanParameter("http.protocol.expect-continue", false);

        final HttpClient client = new DefaultHttpClient(params);
        final HttpGet request = new HttpGet(urlString);

        // Any failure returns null, so callers can tell an error from an empty body.
        String result = "";

        try {
            HttpResponse response = client.execute(request);

            result = readResponseBody(response);
        }
        catch (Exception e) {
            result = null;
        }
        finally {
            // The client is made for this call, so its connections and threads end with it.
            client.getConnectionManager().shutdown();
        }

        return result;
    }
    //endregion

    //region Statics
    public static final String readResponseBody(final HttpResponse httpResponse) throws Exception {
        String charSet = getCharset(httpResponse.getEntity());

        final InputStream inputStream = httpResponse.getEntity().getContent();
        final BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream, charSet));
        final StringBuilder builder = new StringBuilder();
        String line = null;

        // readLine drops line terminators, so each line is given back its "\n".
        try {
            while ((line = bReader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } finally {
            // Closed on a failed read too, which releases the connection.
            inputStream.close();
        }

        return builder.toString();
    }

    public static String getCharset(final HttpEntity entity) throws ParseException {
        // fetchString turns this exception into a null result.
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        String charset = null;
        // Takes the charset parameter of the first Content-Type element, e.g. "text/html;
        // charset=ISO-8859-1" gives "ISO-8859-1". A missing or empty value falls back to UTF-8.
        if (entity.getContentType() != null) {
            HeaderElement values[] = entity.getContentType().getElements();
            if (values.length > 0) {
                NameValuePair param = values[0].getParameterByName("charset");
                if (param != null) {
                    charset = param.getValue();
                }
            }
        }

        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }

        return charset;
    }
    //endregion
}
