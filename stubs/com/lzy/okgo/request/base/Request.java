package com.lzy.okgo.request.base;

/**
 * A small stand-in for OkGo's base Request, written from its callers: the url and the tag.
 */
public abstract class Request<T> {

    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }
}
