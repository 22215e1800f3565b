package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * A small stand-in for OkGo's StringCallback, written from its callers. All methods run on the
 * main thread: onSuccess with the body as text for a 2xx answer, onError otherwise, then onFinish.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    public void onFinish() {
    }
}
