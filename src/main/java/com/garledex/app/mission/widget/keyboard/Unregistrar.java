/*
 * Single call that detaches a previously registered listener.
 */
package com.garledex.app.mission.widget.keyboard;

public interface Unregistrar {
    void unregister();
}
