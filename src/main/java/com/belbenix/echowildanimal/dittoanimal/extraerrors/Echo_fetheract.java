/*
 * Lets the user feather the edges of a cut-out image, pick a background color for it and save the
 * result. onCreate reads the overlay and result bitmaps from static fields of Echo_ANimal_echos
 * and posts FeatherSetupRunnable to the UI thread's queue. Releasing the seek bar either restores
 * the unfeathered result or calls processWithProgress, which gives a worker thread and a dismiss
 * listener a shared one-slot array; applyColorBlur, also reachable through createColorBlur, builds
 * the feathered bitmap from the mask helpers below it. Saving renders the background layout to a
 * bitmap, which CropAndSaveTask trims off the UI thread, stores back in
 * Echo_ANimal_echos.resultBitmap and then opens Echo_mirror.
 */
package com.belbenix.echowildanimal.dittoanimal.extraerrors;

import a.a.d.a.v;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.shared.base.core.tasks.FeatherBlurRunnable;
import app.shared.base.core.tasks.FeatherDismissListener;
import app.shared.base.core.tasks.FeatherSetupRunnable;
import app.shared.base.core.ui.widget.LoadingDialog;
import app.shared.base.core.ui.widget.ZoomTouchListener;
import b.c.b.a.a.d_2;
import b.c.b.a.a.f_2;

import c.a.g;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class Echo_fetheract extends Activity implements View.OnClickListener
{
    public static String marker = "t";
    public static String subFolder = "Smooth";
    /**
     * Static, so it outlives this activity instance; BlurSeekListener resets it to
     * Echo_ANimal_echos.resultBitmap when the seek bar is released at 0.
     */
    public static Bitmap currentBitmap;
    public ImageView mainImageView;
    /**
     * Source of the color that fills the outer edge band in applyColorBlur, which replaces this
     * field with a copy scaled to its input's size.
     */
    public Bitmap overlayBitmap;
    public LinearLayout linearLayout;
    public RelativeLayout smoothLayout, colorLayout;
    public Animation slideUpAnimation, slideDownAnimation;

    public SeekBar blurSeekBar;
    public RelativeLayout imageLayout;
    public RelativeLayout backgroundLayout;

    public LoadingDialog loadingDialog;

    /**
     * -1 as an ARGB int is 0xFFFFFFFF, opaque white; it is the starting color passed at
     * R.id.colopatelr and is overwritten by the swatches and by ColorListener.
     */
    public int currentColor = -1;
    public Typeface typeface;

    public AdView adView;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_feather);

        // Any exception is swallowed so a failing ad setup does not stop the screen; with ads
        // disabled the view's height is set to 0 so it takes no space.
        try {
            if (AdsEnabledChecker.isAdsEnabled(getApplicationContext())) {
                adView = findViewById(R.id.mainLayout1);
                d_2.a_2 requestBuilder = new d_2.a_2();
                requestBuilder.a.a("YOUR_TEST_DEVICE_ID");
                requestBuilder.a.n = 1;
                d_2 adRequest = requestBuilder.a();
                adView.a(adRequest);
            } else {
                adView = findViewById(R.id.mainLayout1);
                adView.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }

        mainImageView = (ImageView) findViewById(R.id.imgviwemain);

        imageLayout = (RelativeLayout) findViewById(R.id.realtvims);
        linearLayout = (LinearLayout) findViewById(R.id.linyerlayouts);
        smoothLayout = (RelativeLayout) findViewById(R.id.relativsmoths);
        colorLayout = (RelativeLayout) findViewById(R.id.relaticolors);
        backgroundLayout = (RelativeLayout) findViewById(R.id.mianbgrelatview);

        try
        {
            // If this is null, the createScaledBitmap call in applyColorBlur throws, and that
            // method returns null instead of a feathered bitmap.
            overlayBitmap = Echo_ANimal_echos.overlayBitmap;
            currentBitmap = Echo_ANimal_echos.resultBitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        v.a(this, 105);

        // post queues the runnable on the UI thread, so it runs only after onCreate and the work
        // already queued have finished.
        imageLayout.post(new FeatherSetupRunnable(this));

        // The listener goes on the image's parent, not on the image, so touches anywhere in that
        // container reach it.
        ZoomTouchListener touchListener = new ZoomTouchListener();
        touchListener.touchEnabled = true;
        ((RelativeLayout) mainImageView.getParent()).setOnTouchListener(touchListener);


        blurSeekBar = (SeekBar) findViewById(R.id.skbarviewnes);
        // Progress 0 stands for the unfeathered image; BlurSeekListener treats a release at 0 as a
        // reset.
        blurSeekBar.setProgress(0);

        blurSeekBar.setOnSeekBarChangeListener(new BlurSeekListener());

        TextView smoothText = (TextView) findViewById(R.id.smotthtextview);
        smoothText.setTypeface(typeface);

        // Both panels share these two Animation objects, so each click below replaces their
        // listener; it is set right after startAnimation, before any frame is drawn, so its
        // callbacks still fire.
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ansup);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsdown);

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.bgmainone:
            case R.id.bgmaintwo:
            case R.id.bgmainthre:
            case R.id.bgmainfour:
            case R.id.bgmainfive:
            case R.id.bgmainsix:
            case R.id.bgmainseven:
            case R.id.bgmaineights:
            case R.id.bgmainnine:
            case R.id.bgmainten:
            case R.id.bgmainelven:
            case R.id.bgmaintwels:
            case R.id.bgmainthrettn:
            case R.id.bgmainfiften:
            case R.id.bgmainforten:
                // Each swatch carries its color as a string tag in a form Color.parseColor
                // accepts, such as "#RRGGBB"; an unparseable tag throws IllegalArgumentException
                // and a missing tag a NullPointerException.
                currentColor = Color.parseColor(view.getTag().toString());
                backgroundLayout.setBackgroundColor(currentColor);
                break;
            case R.id.realtivcololayouts:
                // Opening a panel: it becomes visible and slides up, and at the end
                // HideSmoothLayoutListener hides the linearLayout toolbar.
                colorLayout.setVisibility(View.VISIBLE);
                colorLayout.startAnimation(slideUpAnimation);
                slideUpAnimation.setAnimationListener(new HideSmoothLayoutListener());
                break;
            case R.id.savebuttons:
                // Renders the layout at its current on-screen size, background color included;
                // before the first layout pass its width or height is 0, and createBitmap throws
                // IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(backgroundLayout.getWidth(), backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                backgroundLayout.draw(new Canvas(bitmap));
                // CropAndSaveTask receives this same bitmap through
                // Echo_aniscropaci.croppedBitmap.
                Echo_aniscropaci.croppedBitmap = bitmap;
                cropAndSave();
                break;
            case R.id.oksavephtoos:
                // Closing a panel: HideLayoutsListener shows the toolbar when the slide starts and
                // hides both panels when it ends.
                colorLayout.startAnimation(slideDownAnimation);
                slideDownAnimation.setAnimationListener(new HideLayoutsListener());
                break;
            case R.id.colopatelr:
                new g(this, currentColor, new ColorListener()).a.show();
                break;
            case R.id.smotthlayouts:
                smoothLayout.setVisibility(View.VISIBLE);
                smoothLayout.startAnimation(slideUpAnimation);
                slideUpAnimation.setAnimationListener(new HideSmoothLayoutListener());
                break;
            case R.id.skbuttonookay:
                smoothLayout.startAnimation(slideDownAnimation);
                slideDownAnimation.setAnimationListener(new HideLayoutsListener());
                break;
        }
    }

    /**
     * Static accessors like this one let the nested listener classes, and code that is given the
     * activity, read and write its fields.
     */
    public static ImageView getMainImageView(Echo_fetheract activity) {
        return activity.mainImageView;
    }

    public static LinearLayout getLinearLayout(Echo_fetheract activity) {
        return activity.linearLayout;
    }

    public static RelativeLayout getSmoothLayout(Echo_fetheract activity) {
        return activity.smoothLayout;
    }

    public static RelativeLayout getColorLayout(Echo_fetheract activity) {
        return activity.colorLayout;
    }

    public static int getCurrentColor(Echo_fetheract activity) {
        return activity.currentColor;
    }

    public static LoadingDialog getLoadingDialog(Echo_fetheract activity) {
        return activity.loadingDialog;
    }

    public static RelativeLayout getBackgroundLayout(Echo_fetheract activity) {
        return activity.backgroundLayout;
    }

    public static int setCurrentColor(Echo_fetheract activity, int color) {
        activity.currentColor = color;
        return color;
    }

    public static Bitmap createColorBlur(Echo_fetheract activity, Bitmap bitmap, int blurRadius) {
        return activity.applyColorBlur(bitmap, blurRadius);
    }

    /**
     * The loading dialog is created and shown on the UI thread before the task starts, and
     * CropAndSaveTask.onPostExecute hides it through getLoadingDialog; a null croppedBitmap throws
     * in the task's constructor, is printed here, and no task runs.
     */
    public void cropAndSave() {
        try {
            loadingDialog = new LoadingDialog(this);
            if (loadingDialog.messageView != null) {
                loadingDialog.messageView.setVisibility(View.VISIBLE);
                loadingDialog.messageView.setText("Please Wait...");
            }
            loadingDialog.showLoading();
            new CropAndSaveTask(this, Echo_aniscropaci.croppedBitmap).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the source down by shrinkBy on each side and draws it at (shrinkBy, shrinkBy) on a
     * new bitmap of the original size, pulling the mask inward: a 100x80 source with shrinkBy 5 is
     * drawn 90x70 at (5,5). A shrinkBy of half the smaller side or more gives a size of zero or
     * less, and createScaledBitmap throws.
     */
    public Bitmap createShrunkBitmap(final Bitmap source, final int shrinkBy) {
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Bitmap scaledDown = Bitmap.createScaledBitmap(source, source.getWidth() - (2 * shrinkBy), source.getHeight() - (2 * shrinkBy), true);
        new Canvas(bitmap).drawBitmap(scaledDown, shrinkBy, shrinkBy, null);
        return bitmap;
    }


    /**
     * The opposite of createShrunkBitmap: a 100x80 source with expandBy 5 is scaled to 110x90 and
     * drawn at (-5,-5), so the overflow is clipped and the mask edge moves outward while the size
     * stays 100x80.
     */
    public Bitmap createExpandedBitmap(final Bitmap source, final int expandBy) {
                final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
                final Bitmap scaledUp = Bitmap.createScaledBitmap(source, source.getWidth() + 2 * expandBy, source.getHeight() + 2 * expandBy, true);
                final Canvas canvas = new Canvas();
                canvas.setBitmap(bitmap);
                canvas.drawBitmap(scaledUp, -expandBy, -expandBy, null);
                return bitmap;
    }

    /**
     * Copies the source, then DST_OUT erases the area under the rectangle, leaving only a frame
     * 2*hollowRadius wide: a 100x80 source with radius 5 keeps its outer 10 pixels and loses the
     * area from (10,10) to (90,70).
     */
    public Bitmap createHollowBitmap(final Bitmap source, final int hollowRadius) {
        final int inset = 2 * hollowRadius;
        final Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawBitmap(source, 0, 0, null);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawRect(inset, inset, source.getWidth() - inset, source.getHeight() - inset, paint);
        paint.setXfermode(null);
        return bitmap;
    }

    /**
     * extractAlpha keeps only the alpha channel; drawn through the BlurMaskFilter it lands as a
     * blurred silhouette in the paint's default black, so only its alpha matters to the SRC_IN
     * steps in applyColorBlur. Index 0 holds the shrunk copy and index 1 the expanded one, both
     * moved by blurRadius.
     */
    public Bitmap[] createBlurPair(final Bitmap source, final int blurRadius) {
        final Bitmap blurredMask = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Bitmap alphaMask = source.extractAlpha();
        final Canvas canvas = new Canvas();
        canvas.setBitmap(blurredMask);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(alphaMask, 0, 0, paint);
        return new Bitmap[]{createShrunkBitmap(blurredMask, blurRadius), createExpandedBitmap(blurredMask, blurRadius)};
    }

    /**
     * Two SRC_IN passes: first the overlay is kept only inside the expanded blurred mask, then
     * that result is kept only inside the shrunk mask, giving a soft-edged overlay fill; the outer
     * band of Echo_ANimal_echos.resultBitmap is then drawn over it.
     */
    public final Bitmap applyColorBlur(final Bitmap src, final int blurRadius) {
        try {
            final Bitmap filledEdge = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
            // Replaces the field itself, so later calls scale this copy rather than the bitmap
            // read in onCreate.
            overlayBitmap = Bitmap.createScaledBitmap(overlayBitmap, src.getWidth(), src.getHeight(), false);
            final Bitmap[] blurPair = this.createBlurPair(src, blurRadius);
            final Canvas canvas = new Canvas();
            canvas.setBitmap(filledEdge);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(blurPair[1], 0.0f, 0.0f, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, paint);
            final Bitmap feathered = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
            final Canvas canvas2 = new Canvas();
            canvas2.setBitmap(feathered);
            final Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas2.drawBitmap(blurPair[0], 0.0f, 0.0f, paint2);
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(filledEdge,0.0f,0.0f, paint2);

            // Built from Echo_ANimal_echos.resultBitmap, not src, so the frame lines up only when
            // src has the same size as that bitmap.
            final Bitmap hollowFrame = this.createHollowBitmap(Echo_ANimal_echos.resultBitmap, blurRadius);
            if (hollowFrame != null) {
                canvas2.drawBitmap(hollowFrame, 0.0f, 0.0f, null);
            }
            // Only the two mask copies are recycled. The feathered bitmap is returned to the caller.
            blurPair[0].recycle();
            blurPair[1].recycle();
            return feathered;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        return null;
    }

    @SuppressLint("InlinedApi")
    public void processWithProgress(final Bitmap inputBitmap, final int progressValue) {
        // Not cancelable, so the user cannot leave the dialog while the worker thread runs.
        final ProgressDialog progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Processing image...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // One-element array handed to both FeatherBlurRunnable and FeatherDismissListener, giving
        // the worker thread and the dismiss handler a shared slot for a bitmap.
        final Bitmap[] bitmapCallback = new Bitmap[1];
        new Thread(new FeatherBlurRunnable(this, bitmapCallback, inputBitmap, progressValue, progressDialog)).start();
        progressDialog.setOnDismissListener(new FeatherDismissListener(this, bitmapCallback)); }

    /**
     * Used with slideDownAnimation to close whichever panel is open and bring the toolbar back.
     */
    class HideLayoutsListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(final Animation animation) {
            Echo_fetheract.getSmoothLayout(Echo_fetheract.this).setVisibility(View.GONE);
            Echo_fetheract.getColorLayout(Echo_fetheract.this).setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

        @Override
        public void onAnimationStart(final Animation animation) {
            Echo_fetheract.getLinearLayout(Echo_fetheract.this).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used with slideUpAnimation; when the slide ends it hides the toolbar and leaves the opened
     * panel visible.
     */
    class HideSmoothLayoutListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(final Animation animation) {
            Echo_fetheract.getLinearLayout(Echo_fetheract.this).setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(final Animation animation) {
        }

        @Override
        public void onAnimationStart(final Animation animation) {
        }
    }

    /**
     * Reacts only when the thumb is released, so dragging starts no work; a release at 0 shows
     * Echo_ANimal_echos.resultBitmap unchanged, and any other value, such as 12, passes that
     * bitmap and 12 to processWithProgress.
     */
    class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(final SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar seekBar) {
            if (seekBar.getProgress() == 0) {
                Echo_fetheract.getMainImageView(Echo_fetheract.this).setImageBitmap(Echo_fetheract.currentBitmap = Echo_ANimal_echos.resultBitmap);
                return;
            }
            Echo_fetheract.this.processWithProgress(Echo_ANimal_echos.resultBitmap, seekBar.getProgress());
        }
    }

    /**
     * Passed at R.id.colopatelr; its color variant stores the color in currentColor, so the next
     * opening starts from it, and paints the background with it.
     */
    public class ColorListener implements g.a_2 {
        @Override
        public void a(final g dialog) {
        }

        @Override
        public void a(final g dialog, final int color) {
            Echo_fetheract.setCurrentColor(Echo_fetheract.this, color);
            Echo_fetheract.getBackgroundLayout(Echo_fetheract.this).setBackgroundColor(color);
        }
    }

    public void onPause() {
        final f_2 mAdView = this.adView;
        if (mAdView != null) {
            mAdView.b();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        final f_2 mAdView = this.adView;
        if (mAdView != null) {
            mAdView.c();
        }
    }

    public void onDestroy() {
        final f_2 mAdView = this.adView;
        if (mAdView != null) {
            mAdView.a();
        }
        super.onDestroy();
    }


    /**
     * Trims the rendered bitmap to its non-transparent bounds on a background thread, then on the
     * UI thread publishes the result and opens Echo_mirror.
     */
    public class CropAndSaveTask extends AsyncTask<Void, Void, Void> {
        public int bitmapHeight;
        public int bitmapWidth;
        public Bitmap bitmap;
        public Context context;

        public CropAndSaveTask(final Context context, final Bitmap bitmap) {
            this.context = context;
            // Width and height are read here on the UI thread; a null bitmap throws before the
            // task is started.
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        @Override
        public Void doInBackground(final Void... params) {
            if (this.bitmapWidth != 0 && this.bitmapHeight != 0) {
                // bounding box of the non-transparent pixels
                int bottom = 0;
                // top and left start one past the last row and column, so the first non-zero pixel
                // found always lowers them.
                int top = this.bitmap.getHeight();
                int right = 0;
                int left = this.bitmap.getWidth();
                // A pixel counts when its ARGB value is non-zero.
                for (int i = 0; i < this.bitmap.getWidth(); ++i) {
                    for (int j = 0; j < this.bitmap.getHeight(); ++j) {
                        if (this.bitmap.getPixel(i, j) != 0) {
                            if (top > j) {
                                top = j;
                            }
                            if (bottom < j) {
                                bottom = j;
                            }
                            if (left > i) {
                                left = i;
                            }
                            if (right < i) {
                                right = i;
                            }
                        }
                    }
                }
                final int width = right - left + 1;
                final int height = bottom - top + 1;
                // If there are no such pixels, left stays at the full width and right at 0. The
                // width is then not positive and the bitmap is kept uncropped.
                if (width > 0 && height > 0) {
                    this.bitmap = Bitmap.createBitmap(this.bitmap, left, top, width, height);
                }
                final StringBuilder sb = new StringBuilder();
                sb.append(this.context.getString(R.string.app_name));
                sb.append("_");
                sb.append(Calendar.getInstance().getTimeInMillis());
                sb.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            if (Echo_fetheract.getLoadingDialog(Echo_fetheract.this) != null) {
                Echo_fetheract.getLoadingDialog(Echo_fetheract.this).hideLoading();
            }
            // Stored before Echo_mirror is started, so the cropped bitmap is already in place for
            // it.
            Echo_ANimal_echos.resultBitmap = this.bitmap;
            this.context.startActivity(new Intent(this.context, Echo_mirror.class));
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

}
