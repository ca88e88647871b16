/*
 * Receives UpdateDialog's two button clicks, before the dialog dismisses itself.
 */
package com.velriro.lxq.manager.util.update;

public interface UpdateListener {
    void update();
    void dismiss();
}
