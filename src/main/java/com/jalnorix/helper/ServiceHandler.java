/*
 * Opens the URL, sends GET for method 1 and POST for any other value, and reads the whole body as
 * UTF-8. A status other than 200 or any IOException gives "" instead, and only the exception is
 * logged.
 */
package com.jalnorix.helper;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the school's web service and hands back the answer's body.
 */
public class ServiceHandler {

    /**
     * Method 1 is GET. Returns the body of the answer, or "" when the call fails.
     */
    public String makeServiceCall(String url, int method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == 1 ? "GET" : "POST");
            // Each timeout is 15000 ms, so an unreachable server ends as "" rather than blocking
            // the calling thread indefinitely.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads 4096-byte chunks until read returns -1, writing only the n bytes each read
            // filled.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e("ServiceHandler", "" + e.getMessage());
            return "";
        } finally {
            if (connection != null) {
                // Runs on every path, including the early "" return.
                connection.disconnect();
            }
        }
    }
}
