package photo.editor.core.common.eraser.views;

import android.view.View;
import android.view.animation.Animation;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;

/**
 * Once the eraser's top buttons have slid out, they are gone and the arrow that shows them
 * replaces the one that hides them.
 */
public class HideAnimationListener implements Animation.AnimationListener {
    public final Olderasactis activity;

    public HideAnimationListener(Olderasactis activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.topButtonsLayout.setVisibility(View.GONE);
        this.activity.hideLayout.setVisibility(View.GONE);
        this.activity.showLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
