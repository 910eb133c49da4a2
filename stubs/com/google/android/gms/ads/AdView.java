/*
 * Stand-in for the ad client's banner view, usable in layouts. It loads nothing and stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import b.c.b.a.a.f_2;

public final class AdView extends f_2 {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
