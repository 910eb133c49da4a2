package com.belbenix.echowildanimal.dittoanimal.crops;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view with a crop rectangle over it. The finger drags the
 * rectangle's edges and corners, or the whole rectangle from inside it.
 */
public class CropImageView extends View {
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private Bitmap bitmap;
    /**
     * The crop rectangle in the bitmap's own pixels, so that the crop keeps its resolution.
     */
    private final RectF cropRect = new RectF();
    private final RectF imageRect = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float touchRadius;
    private int dragged;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.touchRadius = 24 * density;
        this.shadePaint.setColor(0x99000000);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(2 * density);
        this.framePaint.setColor(Color.WHITE);
    }

    /**
     * Shows the bitmap, with the crop rectangle covering all of it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /**
     * Both crop screens ask for free resizing, the only kind that this view offers.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
    }

    /**
     * The bitmap's pixels under the crop rectangle.
     */
    public Bitmap getCroppedImage() {
        int left = Math.round(this.cropRect.left);
        int top = Math.round(this.cropRect.top);
        int width = Math.max(1, Math.min(Math.round(this.cropRect.width()), this.bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(this.cropRect.height()), this.bitmap.getHeight() - top));
        return Bitmap.createBitmap(this.bitmap, left, top, width, height);
    }

    /**
     * How many view pixels one bitmap pixel takes, with the bitmap fitted and centred in the view.
     */
    private float fitScale() {
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        this.imageRect.set(0, 0, this.bitmap.getWidth() * scale, this.bitmap.getHeight() * scale);
        this.imageRect.offset((getWidth() - this.imageRect.width()) / 2, (getHeight() - this.imageRect.height()) / 2);
        return scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            return;
        }
        float scale = fitScale();
        canvas.drawBitmap(this.bitmap, null, this.imageRect, null);
        float left = this.imageRect.left + this.cropRect.left * scale;
        float top = this.imageRect.top + this.cropRect.top * scale;
        float right = this.imageRect.left + this.cropRect.right * scale;
        float bottom = this.imageRect.top + this.cropRect.bottom * scale;
        // The picture outside the rectangle is shaded, so that the kept part stands out.
        canvas.drawRect(this.imageRect.left, this.imageRect.top, this.imageRect.right, top, this.shadePaint);
        canvas.drawRect(this.imageRect.left, bottom, this.imageRect.right, this.imageRect.bottom, this.shadePaint);
        canvas.drawRect(this.imageRect.left, top, left, bottom, this.shadePaint);
        canvas.drawRect(right, top, this.imageRect.right, bottom, this.shadePaint);
        canvas.drawRect(left, top, right, bottom, this.framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.bitmap == null) {
            return false;
        }
        float scale = fitScale();
        float x = (event.getX() - this.imageRect.left) / scale;
        float y = (event.getY() - this.imageRect.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.dragged = grabbedEdges(x, y, this.touchRadius / scale);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - this.lastX, y - this.lastY, this.touchRadius / scale);
                invalidate();
                break;
            default:
                this.dragged = 0;
                break;
        }
        this.lastX = x;
        this.lastY = y;
        return true;
    }

    /**
     * The edges within reach of the finger, or the whole rectangle when the finger is inside it
     * away from the edges.
     */
    private int grabbedEdges(float x, float y, float reach) {
        RectF crop = this.cropRect;
        boolean withinX = x > crop.left - reach && x < crop.right + reach;
        boolean withinY = y > crop.top - reach && y < crop.bottom + reach;
        int edges = 0;
        if (withinY && Math.abs(x - crop.left) < reach) {
            edges |= LEFT;
        } else if (withinY && Math.abs(x - crop.right) < reach) {
            edges |= RIGHT;
        }
        if (withinX && Math.abs(y - crop.top) < reach) {
            edges |= TOP;
        } else if (withinX && Math.abs(y - crop.bottom) < reach) {
            edges |= BOTTOM;
        }
        if (edges == 0 && crop.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /**
     * Moves the grabbed edges by dx, dy in bitmap pixels, keeping the rectangle on the picture and
     * at least the finger's reach in size.
     */
    private void drag(float dx, float dy, float minimum) {
        RectF crop = this.cropRect;
        float width = this.bitmap.getWidth();
        float height = this.bitmap.getHeight();
        minimum = Math.min(minimum, Math.min(width, height));
        if (this.dragged == MOVE) {
            crop.offset(Math.max(-crop.left, Math.min(dx, width - crop.right)), Math.max(-crop.top, Math.min(dy, height - crop.bottom)));
            return;
        }
        if ((this.dragged & LEFT) != 0) {
            crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - minimum));
        }
        if ((this.dragged & RIGHT) != 0) {
            crop.right = Math.min(width, Math.max(crop.right + dx, crop.left + minimum));
        }
        if ((this.dragged & TOP) != 0) {
            crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - minimum));
        }
        if ((this.dragged & BOTTOM) != 0) {
            crop.bottom = Math.min(height, Math.max(crop.bottom + dy, crop.top + minimum));
        }
    }
}
