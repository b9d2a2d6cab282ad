/*
 * Callback with the new keyboard state and a keyH value.
 */
package com.garledex.app.mission.widget.keyboard;

public interface KeyboardVisibilityEventListener {

    void  onVisibilityChanged(boolean isOpen,int keyH);

}
