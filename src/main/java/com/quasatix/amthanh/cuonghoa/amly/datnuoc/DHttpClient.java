/*
 * Runs a GET for a URL as a DAsyncGET task on AsyncTask's shared thread pool, reporting the
 * outcome to the given handler.
 */
package com.quasatix.amthanh.cuonghoa.amly.datnuoc;

import android.os.AsyncTask;

public class DHttpClient {

    public static void get(final String url, final DAsyncResponseHandler asyncResponseHandler) {
        try {
            new DAsyncGET(asyncResponseHandler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
