/*
 * Downloads a URL's body as UTF-8 text in one blocking call. It opens a fresh connection on each
 * call and disconnects it on every way out, including the null returns.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpUtil {

    /**
     * GETs the URL and returns the body as text, or null on any failure (a bad URL, no
     * connection, a status other than 200).
     */
    public static String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are in milliseconds: 10 s to connect and 20 s for each read wait. When
            // either expires the call throws, so the result is null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at end of stream, which ends the loop. Chunks of up to 8192
                // bytes are collected and decoded as a whole, so a multi-byte UTF-8 character
                // split across two chunks still decodes correctly.
                for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                    body.write(buffer, 0, read);
                }
                return new String(body.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
