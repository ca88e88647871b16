/*
 * A single-method callback that hands its implementer one string message.
 */
package com.velriro.lxq.manager.module.main.goodorder.callback;

public interface SelectListener {
    void onSelect(String msg);

}
