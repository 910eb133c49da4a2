package photo.editor.core.common.eraser.views;

import android.view.View;
import android.view.animation.Animation;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;

/**
 * Once the eraser's top buttons have slid in, the arrow that hides them replaces the one that
 * shows them.
 */
public class ShowAnimationListener implements Animation.AnimationListener {
    public final Olderasactis activity;

    public ShowAnimationListener(Olderasactis activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.showLayout.setVisibility(View.GONE);
        this.activity.hideLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
