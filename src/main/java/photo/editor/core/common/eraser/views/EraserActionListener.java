package photo.editor.core.common.eraser.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;

/**
 * Hides the eraser's seek panel while a finger edits the picture. After a lasso path the inside
 * and outside choices blink instead, until one of them is tapped.
 */
public class EraserActionListener {
    public final Olderasactis activity;

    public EraserActionListener(Olderasactis activity) {
        this.activity = activity;
    }

    public void onActionStarted() {
        // INVISIBLE keeps the panel's room, so the picture above it does not move under the finger.
        this.activity.seekLayout.setVisibility(View.INVISIBLE);
    }

    public void onActionFinished(int mode) {
        if (mode == EraserView.MODE_LASSO) {
            Animation blink = AnimationUtils.loadAnimation(this.activity, R.anim.aniseconds);
            this.activity.insideCutoutLayout.startAnimation(blink);
            this.activity.outsideCutoutLayout.startAnimation(blink);
        } else {
            this.activity.seekLayout.setVisibility(View.VISIBLE);
        }
    }
}
