package app.shared.base.core.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves and zooms the touched view: one finger drags it, two fingers pinch-scale it.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public boolean touchEnabled = true;
    private float lastRawX;
    private float lastRawY;
    private boolean dragging;
    private float startSpacing;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!this.touchEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                this.dragging = false;
                this.startSpacing = spacing(view, event);
                this.startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (this.startSpacing > 0) {
                        float scale = this.startScale * spacing(view, event) / this.startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!this.dragging) {
                    // After a pinch the finger left on the screen starts a new drag.
                    startDrag(event);
                } else {
                    // Raw coordinates, since the view's own ones move with it.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - this.lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - this.lastRawY);
                    startDrag(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                this.dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(MotionEvent event) {
        this.lastRawX = event.getRawX();
        this.lastRawY = event.getRawY();
        this.dragging = true;
    }

    /**
     * The distance between the first two fingers on the screen. The view's own coordinates shrink
     * as it grows, so they are multiplied back by its scale.
     */
    private static float spacing(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }
}
