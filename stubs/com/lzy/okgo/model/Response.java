package com.lzy.okgo.model;

/**
 * A small stand-in for OkGo's Response, written from its callers: the converted body on
 * success, the failure on error.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
