package com.dralelor.mirroreffectimage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL with a plain GET for newbackactivity's app list.
 */
public class HttpHandler {

    /**
     * Returns the body of a GET on the given URL, or null when anything fails.
     */
    public String makeServiceCall(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            try {
                // getInputStream throws on an HTTP error status, so such responses also give null.
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                // Runs also when reading fails; the catch below then turns the exception into
                // null.
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
