// Stand-in for ExoPlayer's PlayerView: an empty frame that renders nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.c.b.a.c2;

public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
    }

    public void setPlayer(c2 player) {
    }
}
