/*
 * Callback pair for an asynchronous request: the response text on success, nothing on failure.
 */
package com.quasatix.amthanh.cuonghoa.amly.datnuoc;

public interface DAsyncResponseHandler {
    void onSuccess(String content);

    void onFailure();
}
