/*
 * Runs one HTTP GET in the background and passes the outcome to a DAsyncResponseHandler.
 * doInBackground returns the body as a string, or null for any failure. onPostExecute then calls
 * onSuccess with that string, or onFailure when it is null.
 */
package com.quasatix.amthanh.cuonghoa.amly.datnuoc;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs one URL off the main thread. The body goes to onSuccess; any error or a status other than
 * 2xx goes to onFailure. Both are called on the main thread.
 */
public class DAsyncGET extends AsyncTask<String, Void, String> {
    private final DAsyncResponseHandler asyncResponseHandler;

    public DAsyncGET(DAsyncResponseHandler asyncResponseHandler) {
        this.asyncResponseHandler = asyncResponseHandler;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first argument is used; with none, the index error is caught below and ends
            // as onFailure.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // 15 s to connect and 15 s between reads; a timeout throws, which is caught and ends
            // as onFailure.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Integer division groups the codes: 200 to 299 give 2, while a 404 gives 4 and
            // returns null without reading the body.
            if (connection.getResponseCode() / 100 != 2)
                return null;
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Copies in 4 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            in.close();
            // The bytes are decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early return, so the connection is always
            // released.
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String content) {
        // null is the only failure signal, so an empty body still counts as a success.
        if (content != null)
            asyncResponseHandler.onSuccess(content);
        else
            asyncResponseHandler.onFailure();
    }
}
