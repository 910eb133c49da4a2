/*
 * Runs an image eraser screen: onCreate builds the controls, starts Xpqetrasajd1 for a result and
 * posts LoadImageRunnable, whose loadImage places AdsEnabledChecker.sourceBitmap (filled by
 * onActivityResult from the returned "path" extra) into two stacked EraserViews inside
 * imageContainer. onClick switches the main EraserView's mode and touch handling and calls
 * selectMode, which highlights the chosen tool and shows its seek bar panel; the seek bar
 * listeners turn progress into the view's offset, radius and threshold. Undo and redo run on the
 * UI thread while a progress dialog is shown. Save sends the view's final bitmap to
 * SaveBitmapTask, which crops it to the box around its non-zero pixels and passes it to
 * Echo_mirror through a static field.
 */
package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import imaging.util.bitmap.decode.AdMobHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import photo.editor.core.common.eraser.views.AdEventListener;
import photo.editor.core.common.eraser.views.EraserActionListener;
import photo.editor.core.common.eraser.views.EraserView;
import photo.editor.core.common.eraser.views.HideAnimationListener;
import photo.editor.core.common.eraser.views.ShowAnimationListener;
import photo.editor.core.common.eraser.views.UndoRedoStateListener;
import app.shared.base.core.ui.widget.LoadingDialog;
import app.shared.base.core.ui.widget.ZoomTouchListener;
import b.c.b.a.a.d_2;
import b.c.b.a.a.h_2;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_ANimal_echos;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

import java.util.Calendar;

public class Olderasactis extends Activity implements View.OnClickListener {
    /**
     * Written by the save click just before saveImage, which hands it to SaveBitmapTask; being
     * static, it outlives this activity instance.
     */
    public static Bitmap finalBitmap = null;
    /**
     * The four mode arrays are parallel: onCreate fills slot i of each for the same tool, and
     * selectMode walks the layout and icon slots by index, so all five entries must be filled
     * before it runs.
     */
    public View[] modeLayouts = new View[5];
    public View[] modeIcons = new View[5];
    public TextView[] modeLabels = new TextView[5];
    public TextView[] modeSubLabels = new TextView[5];
    public SeekBar radiusSeekBar;
    public SeekBar thresholdSeekBar;
    public SeekBar cutSeekBar;
    public RelativeLayout hideLayout;
    public RelativeLayout showLayout;
    public ImageButton manualButton;
    public ImageButton autoButton;
    public ImageButton cutButton;
    public ImageButton resetButton;
    public ImageButton zoomButton;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageButton backButton;
    public ImageButton saveButton;
    public ImageButton hideArrowsButton;
    /**
     * offsetSeekBar, autoSeekBar and cutSeekBar all share one OffsetSeekListener, so each of them
     * drives the same offset on mainImageView.
     */
    public SeekBar offsetSeekBar;
    public SeekBar autoSeekBar;
    public RelativeLayout bottomLayout;
    public RelativeLayout imageContainer;
    public LinearLayout cutPanel;
    public LinearLayout thresholdPanel;
    public LinearLayout offsetPanel;
    public RelativeLayout seekLayout;
    public RelativeLayout topButtonsLayout;
    public RelativeLayout insideCutoutLayout;
    public RelativeLayout outsideCutoutLayout;
    /**
     * Set once in onCreate and later used by onActivityResult as the bounds for decoding the
     * picked image.
     */
    public Point screenSize;
    public TextView titleView;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Both stay null until loadImage runs; onClick's guard relies on mainImageView being null in
     * that window. overlayImageView holds a green-tinted copy and is visible only in restore mode.
     */
    public EraserView mainImageView,overlayImageView;
    public SharedPreferences prefs;
    /**
     * A new one is made on each save; onPostExecute hides it only if it has been set.
     */
    public LoadingDialog loadingHelper;
    public h_2 interstitialAd;

    /**
     * Builds and submits a d_2 request only when the a() check on interstitialAd returns false;
     * onCreate calls this once, and SaveBitmapTask may call it again.
     */
    public final void requestAd() {
        if (!this.interstitialAd.a()) {
            d_2.a_2 builder = new d_2.a_2();
            builder.a.n = 1;
            d_2 adRequest = builder.a();
            this.interstitialAd.a_5.a(adRequest.a);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker was cancelled: leave the eraser as well
        if (resultCode == RESULT_CANCELED && AdsEnabledChecker.closeOnCancel) {
            AdsEnabledChecker.closeOnCancel = false;
            finish();
        }
        // Runs even after the cancel branch above has called finish, so a result that carries data
        // still replaces sourceBitmap.
        if (data != null) {
            Point size = this.screenSize;
            // Decodes the file named by the "path" extra to fit within the screen size stored by
            // onCreate.
            AdsEnabledChecker.sourceBitmap = AdMobHelper.decodeBitmap(this, size.x, size.y, true, null, data.getStringExtra("path"));
            // Only on API 23 and below is the decoded bitmap pushed straight into mainImageView,
            // once loadImage has made it. Otherwise it waits in sourceBitmap for loadImage.
            if (Build.VERSION.SDK_INT <= 23 && this.mainImageView != null) {
                this.mainImageView.setImageBitmap(AdsEnabledChecker.sourceBitmap);
            }
        }
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"ShowToast"})
    public void onClick(View v) {
        // Before loadImage has made the views, every click except the back button only shows a
        // toast, so the cases below can use mainImageView without a null check.
        if (this.mainImageView == null && v.getId() != R.id.bacviewimgviews) {
            Toast.makeText(this, getResources().getString(R.string.imphotos), Toast.LENGTH_SHORT).show();
            return;
        }
        ZoomTouchListener zoomTouchListener;
        switch (v.getId()) {
            case R.id.autoimgview:
                // Each drawing tool follows the same steps: highlight its layout, let the eraser
                // view take touches, drop any zoom listener from the container so touches reach
                // the view, set the mode, redraw, and animate the top buttons away.
                selectMode(R.id.aytiratlvies, true);
                this.mainImageView.setTouchEnabled(true);
                this.imageContainer.setOnTouchListener(null);
                this.mainImageView.setMODE(EraserView.MODE_AUTO);
                this.mainImageView.invalidate();
                setTopButtonsVisible(false);
                return;
            case R.id.bacviewimgviews:
                finish();
                return;
            case R.id.bitraltviews:
            // Both ids only bring the top buttons back.
            case R.id.hidarrows:
                setTopButtonsVisible(true);
                return;
            case R.id.butnlasoos:
                selectMode(R.id.lasoraltviiews, true);
                this.mainImageView.setTouchEnabled(true);
                this.imageContainer.setOnTouchListener(null);
                this.mainImageView.setMODE(EraserView.MODE_LASSO);
                this.mainImageView.invalidate();
                setTopButtonsVisible(false);
                return;
            case R.id.butnrailviewouter:
                // The dialog cannot be cancelled; UndoRunnable dismisses it after handing the undo
                // to the UI thread.
                ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.undinbtn) + "...", true);
                progressDialog.setCancelable(false);
                new Thread(new UndoRunnable(progressDialog)).start();
                return;
            case R.id.dorealtviews:
                setTopButtonsVisible(false);
                return;
            case R.id.imgbuttonrels:
                selectMode(R.id.manuraltviews, true);
                this.mainImageView.setTouchEnabled(true);
                this.imageContainer.setOnTouchListener(null);
                this.mainImageView.setMODE(EraserView.MODE_MANUAL);
                this.mainImageView.invalidate();
                setTopButtonsVisible(false);
                return;
            case R.id.imgviewbuttons:
                // Zoom is the reverse of the drawing tools: the eraser view stops taking touches
                // and a new ZoomTouchListener on the container handles them, with the same mode
                // value that loadImage starts with.
                this.mainImageView.setTouchEnabled(false);
                zoomTouchListener = new ZoomTouchListener();
                this.imageContainer.setOnTouchListener(zoomTouchListener);
                selectMode(R.id.zomraltiviews, true);
                this.mainImageView.setMODE(0);
                this.mainImageView.invalidate();
                setTopButtonsVisible(false);
                return;
            case R.id.insdicutviews:
                // Both cut choices show the seek layout, set which side of the cut is kept, and
                // stop any animation on the two choice layouts.
                this.seekLayout.setVisibility(View.VISIBLE);
                this.mainImageView.setCutInside(true);
                this.insideCutoutLayout.clearAnimation();
                this.outsideCutoutLayout.clearAnimation();
                return;
            case R.id.linyeercutoutsides:
                this.seekLayout.setVisibility(View.VISIBLE);
                this.mainImageView.setCutInside(false);
                this.insideCutoutLayout.clearAnimation();
                this.outsideCutoutLayout.clearAnimation();
                return;
            case R.id.redobutimgview:
                progressDialog = ProgressDialog.show(this, "", getString(R.string.redibnt) + "...", true);
                progressDialog.setCancelable(false);
                new Thread(new RedoRunnable(progressDialog)).start();
                return;
            case R.id.resetigview:
                selectMode(R.id.ralraotview, true);
                this.mainImageView.setTouchEnabled(true);
                this.imageContainer.setOnTouchListener(null);
                this.mainImageView.setMODE(EraserView.MODE_RESTORE);
                this.mainImageView.invalidate();
                setTopButtonsVisible(false);
                return;
            case R.id.svphtoimgbutton:
                // The snapshot goes into the static field first because saveImage reads
                // finalBitmap rather than taking a parameter.
                finalBitmap = this.mainImageView.getFinalBitmap();
                saveImage();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_eraser);
        // Set before the picker is launched, so a cancelled pick also finishes this screen through
        // onActivityResult, which clears the flag.
        AdsEnabledChecker.closeOnCancel = true;
        // The picker result arrives in onActivityResult, which runs after this method has
        // finished.
        startActivityForResult(new Intent(this, Xpqetrasajd1.class), 300);
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        // Display.getSize is missing on older platforms; the NoSuchMethodError branch falls back
        // to the older getWidth and getHeight.
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        this.screenSize = size;
        this.prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
        this.prefs.edit();
        this.interstitialAd = new h_2(this);
        this.interstitialAd.a(getString(R.string.ad_unit_id));
        this.interstitialAd.a(new AdEventListener(this));
        requestAd();
        this.showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsusp);
        this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anidons);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aniseconds);
        this.seekLayout = (RelativeLayout) findViewById(R.id.raltviithres);
        this.titleView = (TextView) findViewById(R.id.txtviewtittle);
        this.imageContainer = (RelativeLayout) findViewById(R.id.relimgviews);
        this.thresholdPanel = (LinearLayout) findViewById(R.id.sklinyerthreshols);
        this.offsetPanel = (LinearLayout) findViewById(R.id.ofsetimgiews);
        this.cutPanel = (LinearLayout) findViewById(R.id.lasolinyerview);
        this.insideCutoutLayout = (RelativeLayout) findViewById(R.id.insdicutviews);
        this.outsideCutoutLayout = (RelativeLayout) findViewById(R.id.linyeercutoutsides);
        this.undoButton = (ImageButton) findViewById(R.id.butnrailviewouter);
        this.redoButton = (ImageButton) findViewById(R.id.redobutimgview);
        this.hideArrowsButton = (ImageButton) findViewById(R.id.hidarrows);
        this.topButtonsLayout = (RelativeLayout) findViewById(R.id.rlaupbuttons);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.diwnuorativw);
        this.hideLayout = (RelativeLayout) findViewById(R.id.dorealtviews);
        this.showLayout = (RelativeLayout) findViewById(R.id.bitraltviews);
        this.autoButton = (ImageButton) findViewById(R.id.autoimgview);
        this.manualButton = (ImageButton) findViewById(R.id.imgbuttonrels);
        this.resetButton = (ImageButton) findViewById(R.id.resetigview);
        this.cutButton = (ImageButton) findViewById(R.id.butnlasoos);
        this.zoomButton = (ImageButton) findViewById(R.id.imgviewbuttons);
        this.backButton = (ImageButton) findViewById(R.id.bacviewimgviews);
        this.saveButton = (ImageButton) findViewById(R.id.svphtoimgbutton);
        this.showLayout.setOnClickListener(this);
        this.hideArrowsButton.setOnClickListener(this);
        this.hideLayout.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Both start disabled; within this class, updateButtonState is the only other path that
        // changes an ImageView's enabled state.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.manualButton.setOnClickListener(this);
        this.autoButton.setOnClickListener(this);
        this.cutButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.insideCutoutLayout.setOnClickListener(this);
        this.outsideCutoutLayout.setOnClickListener(this);
        this.modeLayouts[0] = findViewById(R.id.manuraltviews);
        this.modeLayouts[1] = findViewById(R.id.aytiratlvies);
        this.modeLayouts[2] = findViewById(R.id.lasoraltviiews);
        this.modeLayouts[3] = findViewById(R.id.ralraotview);
        this.modeLayouts[4] = findViewById(R.id.zomraltiviews);
        this.modeIcons[0] = findViewById(R.id.manualrativiews);
        this.modeIcons[1] = findViewById(R.id.autraoltivew);
        this.modeIcons[2] = findViewById(R.id.raltlasos);
        this.modeIcons[3] = findViewById(R.id.raltovsds);
        this.modeIcons[4] = findViewById(R.id.realtvizoomsd);
        this.modeLabels[0] = (TextView) findViewById(R.id.mantxtview);
        this.modeLabels[1] = (TextView) findViewById(R.id.atuotextview);
        this.modeLabels[2] = (TextView) findViewById(R.id.txtvieelaoosd);
        this.modeLabels[3] = (TextView) findViewById(R.id.txtrastors);
        this.modeLabels[4] = (TextView) findViewById(R.id.textviewzoomview);
        this.modeSubLabels[0] = (TextView) findViewById(R.id.txmaunals);
        this.modeSubLabels[1] = (TextView) findViewById(R.id.txtviewaraltview);
        this.modeSubLabels[2] = (TextView) findViewById(R.id.txtviewlasosd);
        this.modeSubLabels[3] = (TextView) findViewById(R.id.restoretextviews);
        this.modeSubLabels[4] = (TextView) findViewById(R.id.txzoomviews);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.skoffset);
        this.autoSeekBar = (SeekBar) findViewById(R.id.seconskbarviews);
        this.cutSeekBar = (SeekBar) findViewById(R.id.skofsetthres);
        // One listener instance serves three seek bars, because each of them only maps progress to
        // the same offset.
        OffsetSeekListener listener = new OffsetSeekListener();
        this.offsetSeekBar.setOnSeekBarChangeListener(listener);
        this.autoSeekBar.setOnSeekBarChangeListener(listener);
        this.cutSeekBar.setOnSeekBarChangeListener(listener);
        this.radiusSeekBar = (SeekBar) findViewById(R.id.skradius);
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.skthresholds);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekListener());
        // Posting defers loadImage until after onCreate returns, so it runs later on the UI thread
        // and sizes the image from the container's width and height.
        this.imageContainer.post(new LoadImageRunnable());
    }

    /**
     * Expects finalBitmap to be set already; any exception while building the dialog or starting
     * the task is printed and the save is dropped.
     */
    public void saveImage() {
        try {
            this.loadingHelper = new LoadingDialog(this);
            TextView textView = this.loadingHelper.messageView;
            // The message is set only when LoadingDialog exposes a message view.
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                this.loadingHelper.messageView.setText("Please Wait...");
            }
            this.loadingHelper.showLoading();
            new SaveBitmapTask(this, finalBitmap).execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch acts only on a change: showing starts the show animation only when the layout is
     * not visible, and hiding starts the hide animation only when it is. The hide branch changes
     * no visibility itself; only the animation and HideAnimationListener run.
     */
    public final void setTopButtonsVisible(boolean visible) {
        if (visible) {
            if (this.topButtonsLayout.getVisibility() != View.VISIBLE) {
                this.topButtonsLayout.setVisibility(View.VISIBLE);
                this.topButtonsLayout.startAnimation(this.showAnimation);
                this.showAnimation.setAnimationListener(new ShowAnimationListener(this));
            }
        } else if (this.topButtonsLayout.getVisibility() == View.VISIBLE) {
            this.topButtonsLayout.startAnimation(this.hideAnimation);
            this.hideAnimation.setAnimationListener(new HideAnimationListener(this));
        }
    }

    @SuppressLint({"NewApi"})
    public final void loadImage(Uri imageUri) {
        this.mainImageView = new EraserView(this);
        this.overlayImageView = new EraserView(this);
        try {
            Bitmap scaledBitmap = AdMobHelper.scaleBitmap(AdsEnabledChecker.sourceBitmap, this.imageContainer.getWidth(), this.imageContainer.getHeight());
            this.mainImageView.setImageBitmap(scaledBitmap);
            this.overlayImageView.setImageBitmap(createTintedBitmap(scaledBitmap));
            this.mainImageView.setTouchEnabled(false);
            this.mainImageView.setMODE(0);
            this.mainImageView.invalidate();
            // These calls also fire the seek bar listeners when the value changes: 500 gives
            // offset 500 - 300 = 200 and 18 gives radius 18 + 10 = 28. The threshold listener acts
            // only when a touch is released, so 20 here does not reach the view.
            this.offsetSeekBar.setProgress(500);
            this.radiusSeekBar.setProgress(18);
            this.thresholdSeekBar.setProgress(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout imageLayout = (RelativeLayout) findViewById(R.id.mairaltviews);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.END_OF);
        // Clearing the children and resetting the scale means a second load starts from an empty,
        // unzoomed container.
        this.imageContainer.removeAllViews();
        this.imageContainer.setScaleX(1.0f);
        this.imageContainer.setScaleY(1.0f);
        // The overlay is added first, so the main view draws on top of it.
        this.imageContainer.addView(this.overlayImageView);
        this.imageContainer.addView(this.mainImageView);
        imageLayout.setLayoutParams(layoutParams);
        this.overlayImageView.setMODE(5);
        this.overlayImageView.setTouchEnabled(false);
        this.mainImageView.invalidate();
        this.overlayImageView.setVisibility(View.GONE);
        // Listeners are attached last, after both views are in place.
        this.mainImageView.setUndoRedoListener(new UndoRedoStateListener(this));
        this.mainImageView.setActionListener(new EraserActionListener(this));
    }

    /**
     * Posts the change to the UI thread, so callers on any thread can use it.
     */
    public void updateButtonState(ImageView imageView, int enabledDrawable, boolean enabled) {
        runOnUiThread(new ButtonStateUpdater(imageView, enabledDrawable, enabled));
    }

    /**
     * Makes a bitmap of the same size and config, draws the source onto it, then fills the whole
     * canvas with green at alpha 80 of 255, about 31 percent opacity, so transparent areas turn
     * tinted as well.
     */
    public Bitmap createTintedBitmap(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAlpha(80);
        canvas.drawBitmap(source, 0.0f, 0.0f, null);
        canvas.drawPaint(paint);
        return result;
    }

    @SuppressLint({"NewApi"})
    public void selectMode(int selectedLayoutId, boolean animate) {
        for (int i = 0; i < modeLayouts.length; i++) {
            if (modeLayouts[i].getId() != selectedLayoutId) {
                modeLayouts[i].setBackgroundColor(Color.TRANSPARENT);
                modeIcons[i].setBackgroundColor(Color.TRANSPARENT);
            } else if (animate) {
                modeLayouts[i].setBackgroundColor(getResources().getColor(R.color.selected));
                modeIcons[i].setBackgroundColor(getResources().getColor(R.color.selected));
            } else {
                modeLayouts[i].setBackgroundColor(Color.TRANSPARENT);
                modeIcons[i].setBackgroundColor(Color.TRANSPARENT);
            }
        }
        if (selectedLayoutId == R.id.manuraltviews) {
            // Adding 300 undoes OffsetSeekListener's subtraction, so the bar shows the view's
            // current offset: an offset of 200 puts the bar at 500. Setting progress also fires
            // the listener, which writes that same offset back.
            this.offsetSeekBar.setProgress(this.mainImageView.getOffset() + 300);
            this.offsetPanel.setVisibility(View.VISIBLE);
            this.thresholdPanel.setVisibility(View.GONE);
            this.cutPanel.setVisibility(View.GONE);
            this.titleView.setText(getResources().getString(R.string.manutbn));
        }
        if (selectedLayoutId == R.id.aytiratlvies) {
            this.autoSeekBar.setProgress(this.mainImageView.getOffset() + 300);
            this.offsetPanel.setVisibility(View.GONE);
            this.thresholdPanel.setVisibility(View.VISIBLE);
            this.cutPanel.setVisibility(View.GONE);
            this.titleView.setText(getResources().getString(R.string.autobtn));
        }
        if (selectedLayoutId == R.id.lasoraltviiews) {
            this.cutSeekBar.setProgress(this.mainImageView.getOffset() + 300);
            this.offsetPanel.setVisibility(View.GONE);
            this.thresholdPanel.setVisibility(View.GONE);
            this.cutPanel.setVisibility(View.VISIBLE);
            this.titleView.setText(getResources().getString(R.string.cutbtn));
        }
        if (selectedLayoutId == R.id.ralraotview) {
            this.offsetSeekBar.setProgress(this.mainImageView.getOffset() + 300);
            this.offsetPanel.setVisibility(View.VISIBLE);
            this.thresholdPanel.setVisibility(View.GONE);
            this.cutPanel.setVisibility(View.GONE);
            this.titleView.setText(getResources().getString(R.string.restobtn));
        }
        if (selectedLayoutId == R.id.zomraltiviews) {
            this.offsetPanel.setVisibility(View.GONE);
            this.thresholdPanel.setVisibility(View.GONE);
            this.cutPanel.setVisibility(View.GONE);
            this.titleView.setText(getResources().getString(R.string.zombtn));
        }
        // The tinted overlay appears only for the restore tool and is hidden for every other id.
        if (selectedLayoutId == R.id.ralraotview) {
            this.overlayImageView.setVisibility(View.VISIBLE);
        } else {
            this.overlayImageView.setVisibility(View.GONE);
        }
        // Every tool except zoom passes the container's current scale to the eraser view, so
        // drawing matches the zoom level left by the zoom tool.
        if (selectedLayoutId != R.id.zomraltiviews) {
            this.mainImageView.updateScale(this.imageContainer.getScaleX());
        }
    }

    class LoadImageRunnable implements Runnable {
        public LoadImageRunnable() {
        }

        @Override
        public void run() {
            // The intent's data URI is passed in, but the image itself comes from
            // AdsEnabledChecker.sourceBitmap.
            Olderasactis.this.loadImage(Olderasactis.this.getIntent().getData());
        }
    }

    class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
        public OffsetSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is shifted by 300, so a bar at 0 gives -300 and a bar at 500 gives 200.
            Olderasactis.this.mainImageView.setOffset(progress - 300);
            Olderasactis.this.mainImageView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
        public RadiusSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Radius is progress plus 10, so the smallest radius is 10.
            Olderasactis.this.mainImageView.setRadius(progress + 10);
            Olderasactis.this.mainImageView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    class ThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
        public ThresholdSeekListener() {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The threshold is applied only when the finger lifts, not while dragging; progress 20
            // gives 30.
            Olderasactis.this.mainImageView.setThreshold(seekBar.getProgress() + 10);
        }
    }

    /**
     * Posts the undo to the UI thread and then waits half a second on this background thread, so
     * the dialog stays up for at least that long before it is dismissed.
     */
    class UndoRunnable implements Runnable {
        public final ProgressDialog dialog;

        class UndoOnUi implements Runnable {
            public UndoOnUi() {
            }

            @Override
            public void run() {
                Olderasactis.this.mainImageView.undo();
            }
        }

        public UndoRunnable(ProgressDialog progressDialog) {
            this.dialog = progressDialog;
        }

        @Override
        public void run() {
            try {
                Olderasactis.this.runOnUiThread(new UndoOnUi());
                // Any exception here is printed, and the dialog is still dismissed below.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.dialog.dismiss();
        }
    }

    /**
     * Works the same way as UndoRunnable, but calls redo.
     */
    class RedoRunnable implements Runnable {
        public final ProgressDialog dialog;

        class RedoOnUi implements Runnable {
            public RedoOnUi() {
            }

            @Override
            public void run() {
                Olderasactis.this.mainImageView.redo();
            }
        }

        public RedoRunnable(ProgressDialog progressDialog) {
            this.dialog = progressDialog;
        }

        @Override
        public void run() {
            try {
                Olderasactis.this.runOnUiThread(new RedoOnUi());
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.dialog.dismiss();
        }
    }

    /**
     * Crops the saved bitmap on a background thread, then on the UI thread stores it for
     * Echo_mirror and starts that activity.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {
        public Context context;
        public int height;
        public int width;
        public Bitmap bitmap;

        public SaveBitmapTask(Context context, Bitmap saveBmp) {
            this.context = context;
            // Width and height are read once here, and doInBackground checks this copy before it
            // scans.
            this.width = saveBmp.getWidth();
            this.height = saveBmp.getHeight();
            this.bitmap = saveBmp;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // A bitmap with zero width or height is passed on without scanning.
            if (!(this.width == 0 || this.height == 0)) {
                Bitmap bitmap = this.bitmap;
                // Bounding box of the non-transparent pixels
                int minX = bitmap.getWidth();
                int minY = bitmap.getHeight();
                int maxX = 0;
                int maxY = 0;
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    for (int y = 0; y < bitmap.getHeight(); y++) {
                        // A pixel counts as content when its whole ARGB value is non-zero, so a
                        // transparent pixel with non-zero color bits still widens the box.
                        if (bitmap.getPixel(x, y) != 0) {
                            if (minY > y) {
                                minY = y;
                            }
                            if (maxY < y) {
                                maxY = y;
                            }
                            if (minX > x) {
                                minX = x;
                            }
                            if (maxX < x) {
                                maxX = x;
                            }
                        }
                    }
                }
                // If content spans x 10 to 59 and y 5 to 24, the crop is 50 by 20 starting at (10,
                // 5).
                int cropWidth = maxX - minX + 1;
                int cropHeight = maxY - minY + 1;
                // A fully transparent bitmap leaves the bounds crossed, so a 400-wide image gives
                // 0 - 400 + 1 = -399. Then the uncropped bitmap is kept, because createBitmap
                // needs positive sizes.
                if (cropWidth > 0 && cropHeight > 0) {
                    bitmap = Bitmap.createBitmap(bitmap, minX, minY, cropWidth, cropHeight);
                }
                this.bitmap = bitmap;
                StringBuilder stringBuilder = new StringBuilder(this.context.getString(R.string.app_name));
                stringBuilder.append("_").append(Calendar.getInstance().getTimeInMillis()).toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The dialog is hidden only if saveImage created it.
            if (Olderasactis.this.loadingHelper != null) {
                Olderasactis.this.loadingHelper.hideLoading();
            }
            // The mirror shows the cropped result.
            Echo_ANimal_echos.resultBitmap = this.bitmap;
            // Echo_mirror is started only after resultBitmap has been set just above.
            this.context.startActivity(new Intent(this.context, Echo_mirror.class));
            if (Olderasactis.this.interstitialAd == null || !Olderasactis.this.interstitialAd.a()) {
                Olderasactis.this.requestAd();
            } else {
                Olderasactis.this.interstitialAd.a_5.c();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sets the background first and then the enabled state on the UI thread; updateButtonState is
     * how this class creates it.
     */
    class ButtonStateUpdater implements Runnable {
        public final ImageView imageView;
        public final int backgroundResource;
        public final boolean enabled;

        public ButtonStateUpdater(ImageView imageView, int backgroundResource, boolean enabled) {
            this.imageView = imageView;
            this.backgroundResource = backgroundResource;
            this.enabled = enabled;
        }

        @Override
        public void run() {
            this.imageView.setBackgroundResource(this.backgroundResource);
            this.imageView.setEnabled(this.enabled);
        }
    }
}
