package com.lzy.okgo.cache;

/**
 * A small stand-in for OkGo's cache modes, written from its callers: only NO_CACHE is used.
 */
public enum CacheMode {
    NO_CACHE
}
