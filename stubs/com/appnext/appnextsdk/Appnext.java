/*
 * Stand-in for the Appnext ad SDK, which is an ad service and is not rebuilt here. It shows no ad;
 * it only keeps whether the bubble is showing, which is what MainActivity and G3 ask of it.
 */
package com.appnext.appnextsdk;

import android.app.Activity;

public class Appnext {
    private boolean bubbleVisible;

    public Appnext(Activity activity) {
    }

    /**
     * The ID is dropped here; the real SDK loads its ads with it.
     */
    public void setAppID(String appID) {
    }

    public void showBubble() {
        bubbleVisible = true;
    }

    public boolean isBubbleVisible() {
        return bubbleVisible;
    }

    public void hideBubble() {
        bubbleVisible = false;
    }
}
