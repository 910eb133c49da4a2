package photo.editor.core.common.eraser.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a picture and edits a copy of it under the finger: manual erase, auto erase of similar
 * colours, lasso cut and restore of the original pixels, each step undoable.
 */
public class EraserView extends ImageView {
    public static final int MODE_MANUAL = 1;
    public static final int MODE_AUTO = 2;
    public static final int MODE_LASSO = 3;
    public static final int MODE_RESTORE = 4;

    private Bitmap editedBitmap;
    private Canvas editCanvas;
    private int mode;
    private boolean touchEnabled = true;
    private int offset;
    private int radius = 28;
    private int threshold = 30;
    private float scale = 1f;
    private UndoRedoStateListener undoRedoListener;
    private EraserActionListener actionListener;

    /**
     * Each entry is the picture as it was before one step.
     */
    private final ArrayList<Bitmap> undoSteps = new ArrayList<Bitmap>();
    private final ArrayList<Bitmap> redoSteps = new ArrayList<Bitmap>();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path lassoPath = new Path();
    private final Matrix inverseMatrix = new Matrix();
    private boolean lassoPending;
    private boolean touching;
    private Bitmap stepStart;
    private float lastX;
    private float lastY;
    private float brushRadius;
    private int autoColor;

    public EraserView(Context context) {
        super(context);
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setStroke(this.erasePaint);
        this.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        setStroke(this.restorePaint);
        this.cutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.cursorPaint.setStyle(Paint.Style.STROKE);
        this.cursorPaint.setColor(Color.RED);
    }

    private static void setStroke(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Keeps the given picture as the original and shows an editable copy of it.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.restorePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.undoSteps.clear();
        this.redoSteps.clear();
        // A photo decoded from a JPEG has no alpha, and its copy would draw the erased pixels as
        // opaque, so the copy is always given alpha.
        Bitmap edited = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        edited.setHasAlpha(true);
        showEdited(edited);
    }

    private void showEdited(Bitmap bitmap) {
        this.editedBitmap = bitmap;
        this.editCanvas = new Canvas(bitmap);
        super.setImageBitmap(bitmap);
    }

    public Bitmap getFinalBitmap() {
        return this.editedBitmap;
    }

    /**
     * 0 leaves the touches to the container (zoom), 1 to 4 erase by hand, erase by colour, cut
     * with a lasso and restore, 5 only shows the picture.
     */
    public void setMODE(int mode) {
        // A lasso path that was never cut is dropped when another mode is chosen.
        if (mode != this.mode) {
            this.lassoPending = false;
            this.lassoPath.reset();
        }
        this.mode = mode;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /**
     * The container's scale; the brush radius and offset are divided by it so that they keep
     * their size on the screen.
     */
    public void updateScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    public void setUndoRedoListener(UndoRedoStateListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    public void setActionListener(EraserActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Cuts the lasso path that the finger has closed: inside it when true, outside it when false.
     */
    public void setCutInside(boolean cutInside) {
        if (!this.lassoPending) {
            return;
        }
        Bitmap before = this.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.lassoPath.setFillType(cutInside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        this.editCanvas.drawPath(this.lassoPath, this.cutPaint);
        this.lassoPath.reset();
        this.lassoPending = false;
        addStep(before);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zoom and display modes, and a disabled view, leave the touch to the parent.
        if (!this.touchEnabled || this.editedBitmap == null || this.mode < MODE_MANUAL || this.mode > MODE_RESTORE) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            getImageMatrix().invert(this.inverseMatrix);
            this.brushRadius = this.inverseMatrix.mapRadius(this.radius / this.scale);
            this.erasePaint.setStrokeWidth(2 * this.brushRadius);
            this.restorePaint.setStrokeWidth(2 * this.brushRadius);
            this.cursorPaint.setStrokeWidth(2 / this.scale);
        }
        // The brush acts offset pixels above the finger, so that the finger does not hide it.
        float brushOffset = this.mode == MODE_LASSO ? 0 : this.offset / this.scale;
        float[] point = {event.getX(), event.getY() - brushOffset};
        this.inverseMatrix.mapPoints(point);
        float x = point[0];
        float y = point[1];
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                this.stepStart = this.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (this.actionListener != null) {
                    this.actionListener.onActionStarted();
                }
                if (this.mode == MODE_LASSO) {
                    this.lassoPending = false;
                    this.lassoPath.reset();
                    this.lassoPath.moveTo(x, y);
                } else if (this.mode == MODE_AUTO) {
                    int pickX = Math.min(Math.max((int) x, 0), this.editedBitmap.getWidth() - 1);
                    int pickY = Math.min(Math.max((int) y, 0), this.editedBitmap.getHeight() - 1);
                    this.autoColor = this.editedBitmap.getPixel(pickX, pickY);
                    eraseSimilar(x, y);
                } else {
                    this.editCanvas.drawPoint(x, y, this.mode == MODE_MANUAL ? this.erasePaint : this.restorePaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.mode == MODE_LASSO) {
                    this.lassoPath.lineTo(x, y);
                } else if (this.mode == MODE_AUTO) {
                    eraseSimilar(x, y);
                } else {
                    this.editCanvas.drawLine(this.lastX, this.lastY, x, y, this.mode == MODE_MANUAL ? this.erasePaint : this.restorePaint);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                if (this.mode == MODE_LASSO) {
                    // The closed path waits for setCutInside to choose the side that is cut.
                    this.lassoPath.close();
                    this.lassoPending = true;
                } else {
                    addStep(this.stepStart);
                }
                if (this.actionListener != null) {
                    this.actionListener.onActionFinished(this.mode);
                }
                break;
            default:
                break;
        }
        this.lastX = x;
        this.lastY = y;
        invalidate();
        return true;
    }

    /**
     * Clears the pixels within the brush whose red, green and blue each lie within the threshold
     * of the colour where the finger went down.
     */
    private void eraseSimilar(float centerX, float centerY) {
        int left = Math.max(0, (int) (centerX - this.brushRadius));
        int top = Math.max(0, (int) (centerY - this.brushRadius));
        int right = Math.min(this.editedBitmap.getWidth(), (int) (centerX + this.brushRadius) + 1);
        int bottom = Math.min(this.editedBitmap.getHeight(), (int) (centerY + this.brushRadius) + 1);
        if (right <= left || bottom <= top) {
            return;
        }
        int width = right - left;
        int height = bottom - top;
        int[] pixels = new int[width * height];
        this.editedBitmap.getPixels(pixels, 0, width, left, top, width, height);
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                float dx = left + column + 0.5f - centerX;
                float dy = top + row + 0.5f - centerY;
                int pixel = pixels[row * width + column];
                if (dx * dx + dy * dy <= this.brushRadius * this.brushRadius
                        && Math.abs(Color.red(pixel) - Color.red(this.autoColor)) <= this.threshold
                        && Math.abs(Color.green(pixel) - Color.green(this.autoColor)) <= this.threshold
                        && Math.abs(Color.blue(pixel) - Color.blue(this.autoColor)) <= this.threshold) {
                    pixels[row * width + column] = Color.TRANSPARENT;
                }
            }
        }
        this.editedBitmap.setPixels(pixels, 0, width, left, top, width, height);
    }

    private void addStep(Bitmap before) {
        this.undoSteps.add(before);
        this.redoSteps.clear();
        notifyUndoRedo();
    }

    public void undo() {
        if (this.undoSteps.isEmpty()) {
            return;
        }
        this.redoSteps.add(this.editedBitmap);
        showEdited(this.undoSteps.remove(this.undoSteps.size() - 1));
        notifyUndoRedo();
    }

    public void redo() {
        if (this.redoSteps.isEmpty()) {
            return;
        }
        this.undoSteps.add(this.editedBitmap);
        showEdited(this.redoSteps.remove(this.redoSteps.size() - 1));
        notifyUndoRedo();
    }

    private void notifyUndoRedo() {
        if (this.undoRedoListener != null) {
            this.undoRedoListener.onUndoRedoChanged(!this.undoSteps.isEmpty(), !this.redoSteps.isEmpty());
        }
    }

    /**
     * Draws the brush while the finger is down, and the lasso path until it is cut.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(getImageMatrix());
        if (this.mode == MODE_LASSO && (this.touching || this.lassoPending)) {
            canvas.drawPath(this.lassoPath, this.cursorPaint);
        } else if (this.touching) {
            canvas.drawCircle(this.lastX, this.lastY, this.brushRadius, this.cursorPaint);
        }
        canvas.restore();
    }
}
