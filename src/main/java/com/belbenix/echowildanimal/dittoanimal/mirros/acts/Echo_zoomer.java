package com.belbenix.echowildanimal.dittoanimal.mirros.acts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view that the mirror screen's layout holds as zoomView.
 */
public class Echo_zoomer extends ImageView {
    public Echo_zoomer(Context context) {
        super(context);
    }

    public Echo_zoomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
