/*
 * Immutable pairing of a string key with an arbitrary value, readable only through its getters.
 */
package com.velriro.lxq.manager.base.bean;

public class KeyValue {
    private String key;

    private Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
