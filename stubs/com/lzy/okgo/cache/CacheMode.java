/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry serves: the cache modes the app sets. The app
 * turns caching off, so no cache is kept.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
