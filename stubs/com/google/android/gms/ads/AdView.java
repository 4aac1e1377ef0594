// Stand-in for Google Mobile Ads' banner AdView: an empty frame; a(request) loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e.c.b.b.a.e_2 request) {
    }
}
