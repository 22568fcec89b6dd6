/*
 * Plain HTTP helpers: get reads a whole response body as UTF-8 text, and parseQuery splits a query
 * string into decoded name-value pairs.
 */
package lib.tools.util;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class HttpUtil {

    public static String get(String url, boolean keepSession) throws IOException {
        // URL.openStream throws IOException for an unreachable host or an HTTP error status such
        // as 404, and the caller must handle it. try-with-resources closes the stream even when
        // reading fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static List<NameValuePair> parseQuery(String query) {
        return URLEncodedUtils.parse(query, StandardCharsets.UTF_8);
    }
}
