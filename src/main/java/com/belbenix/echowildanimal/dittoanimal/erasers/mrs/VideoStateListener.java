package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import b.c.b.a.a.k;

/**
 * The video callbacks of the picker's native ad. The picker reacts to none of them, so the
 * defaults stand.
 */
public class VideoStateListener extends k.a_2 {
    public VideoStateListener(Xpqetrasajd1 activity) {
    }
}
