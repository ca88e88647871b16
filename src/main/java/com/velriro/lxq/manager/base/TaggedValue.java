/*
 * Pairs a tag fixed at construction with a value of any type, which stays null until setValue is
 * called.
 */
package com.velriro.lxq.manager.base;

public class TaggedValue<T> {
    private T value;
    private String tag;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public TaggedValue(String tag) {
        this.tag = tag;
    }
}
