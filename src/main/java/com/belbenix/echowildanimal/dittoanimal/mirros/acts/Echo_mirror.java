/*
 * Shows the cut-out picture left in Echo_ANimal_echos.resultBitmap inside one of twenty selectable
 * frame layouts over a changeable background, lets the user pinch-zoom and drag the preview,
 * mirror it, and save the composed view as a PNG. onCreate shrinks the picture to 90%, fills every
 * frame ImageView with it through initViews and setPreviewImages, and wires the buttons; two
 * horizontal strips then pick a frame (bgmainselctore) or a background (bgchngerview,
 * onActivityResult). Saving runs SaveClickListener, captureSaveFrame and then SaveTask. SaveTask
 * hands the capture to savePng through the shared savedBitmap field and reads the result back from
 * savedPath before opening Echo_sahare and calling showAdOrReload. Zoom and pan state (zoomScale,
 * panOffset, isZooming, scaleEnded) is shared between onTouchEvent and ScaleListener.
 */
package com.belbenix.echowildanimal.dittoanimal.mirros.acts;

import imaging.util.bitmap.decode.AdMobHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.app.shared.core.ads.listener.InterstitialListener;
import app.shared.base.core.ui.widget.LoadingDialog;
import b.c.b.a.a.d_2;
import b.c.b.a.a.h_2;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.MainActivity;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Xpqetrasajd1;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_ANimal_echos;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_fetheract;
import com.belbenix.echowildanimal.dittoanimal.savemethods.Echo_sahare;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lint's NewApi check is silenced for the whole class, so calls such as setScaleX, setPivotX,
 * setTranslationX and Display.getSize are not flagged against the minimum SDK; in onCreate,
 * getSize is wrapped by a NoSuchMethodError fallback.
 */
@SuppressLint("NewApi")
public class Echo_mirror extends Activity {
    /**
     * Strip of frame thumbnails; it starts INVISIBLE and is toggled by ToggleBagListener, which
     * also hides backgroundsScroll so the two strips are not open together.
     */
    public HorizontalScrollView framesScroll;
    /**
     * The view that captureSaveFrame renders into the bitmap to be saved; whatever it draws at
     * save time is what ends up in the PNG.
     */
    public FrameLayout saveFrameLayout;
    /**
     * Twenty frame layouts, numbered 1 to 15 and 17 to 21; initViews leaves only frame17 visible,
     * and each matched click in bgmainselctore leaves exactly one of them visible.
     */
    public RelativeLayout frame1;
    public RelativeLayout frame2;
    public RelativeLayout frame3;
    public RelativeLayout frame4;
    public RelativeLayout frame5;
    public RelativeLayout frame6;
    public RelativeLayout frame7;
    public RelativeLayout frame8;
    public RelativeLayout frame9;
    public RelativeLayout frame10;
    public RelativeLayout frame11;
    public RelativeLayout frame12;
    public RelativeLayout frame13;
    public RelativeLayout frame14;
    public RelativeLayout frame15;
    public RelativeLayout frame17;
    public RelativeLayout frame18;
    public RelativeLayout frame19;
    public RelativeLayout frame20;
    public RelativeLayout frame21;
    /**
     * The 90% copy of editedBitmap shown in every frame ImageView; FlipListener replaces it with
     * its mirror, and setPreviewImages must run again after any replacement for the views to
     * change.
     */
    public Bitmap scaledBitmap;
    /**
     * Starts as the mirror of scaledBitmap; FlipListener mirrors both together, so the pair stays
     * mirror images of each other.
     */
    public Bitmap flippedBitmap;
    /**
     * Taken by reference from Echo_ANimal_echos.resultBitmap in onCreate; that static must be set
     * before this activity starts, because its width is read straight away.
     */
    public Bitmap editedBitmap;
    /**
     * Pixel size of editedBitmap, the base for the 90% scaled copy built in onCreate.
     */
    public int editedWidth;
    public int editedHeight;
    public ImageView mainBackgroundImage;
    /**
     * ImageViews inside the frame layouts, one field per slot; setPreviewImages puts the same
     * picture into every one of them, apart from the tinted frame11 slots.
     */
    public ImageView frame1_1;
    public ImageView frame1_2;
    public ImageView frame1_3;
    public ImageView frame1_4;
    public ImageView frame2_1;
    public ImageView frame2_2;
    public ImageView frame2_3;
    public ImageView frame3_1;
    public ImageView frame3_2;
    public ImageView frame3_3;
    public ImageView frame4_1;
    public ImageView frame4_2;
    public ImageView frame4_3;
    public ImageView frame5_1;
    public ImageView frame5_2;
    public ImageView frame5_3;
    public ImageView frame5_4;
    public ImageView frame6_1;
    public ImageView frame6_2;
    public ImageView frame6_3;
    public ImageView frame7_1;
    public ImageView frame7_2;
    public ImageView frame7_3;
    public ImageView frame7_4;
    public ImageView frame8_1;
    public ImageView frame8_2;
    public ImageView frame8_3;
    public ImageView frame8_4;
    public ImageView frame8_5;
    public ImageView frame9_1;
    public ImageView frame10_1;
    public ImageView frame10_2;
    public ImageView frame11_1;
    public ImageView frame11_2;
    public ImageView frame11_3;
    public ImageView frame11_4;
    public ImageView frame11_5;
    public ImageView frame12_1;
    public ImageView frame12_2;
    public ImageView frame12_3;
    public ImageView frame12_4;
    public ImageView frame12_5;
    public ImageView frame13_1;
    public ImageView frame13_2;
    public ImageView frame14_1;
    public ImageView frame14_2;
    public ImageView frame14_3;
    public ImageView frame14_4;
    public ImageView frame14_5;
    public ImageView frame15_1;
    public ImageView frame15_2;
    public ImageView frame15_3;
    public ImageView frame17_1;
    public ImageView frame17_2;
    public ImageView frame17_3;
    public ImageView frame17_4;
    public ImageView frame17_5;
    public ImageView frame17_6;
    public ImageView frame18_1;
    public ImageView frame18_2;
    public ImageView frame18_3;
    public ImageView frame18_4;
    public ImageView frame18_5;
    public ImageView frame18_6;
    public ImageView frame18_7;
    public ImageView frame19_1;
    public ImageView frame19_2;
    public ImageView frame19_3;
    public ImageView frame19_4;
    public ImageView frame19_5;
    public ImageView frame19_6;
    public ImageView frame19_7;
    public ImageView frame19_8;
    public ImageView frame20_1;
    public ImageView frame20_2;
    public ImageView frame20_3;
    public ImageView frame20_4;
    public ImageView frame20_5;
    public ImageView frame20_6;
    public ImageView frame21_1;
    public ImageView frame21_2;
    public ImageView frame21_3;
    public ImageView frame21_4;
    public ImageView frame21_5;
    /**
     * Toolbar buttons; onCreate looks them up after initViews and attaches one listener class to
     * each.
     */
    public ImageButton eraseButton;
    public ImageButton mirrorButton;
    public ImageButton backgroundButton;
    public ImageButton flipButton;
    public ImageButton saveButton;
    /**
     * Result of the last savePng: an absolute file path, or null after a write failure. It is
     * written on the SaveTask background thread and read in onPostExecute.
     */
    public String savedPath;
    /**
     * Bitmap waiting to be written; each new SaveTask sets it in its constructor and savePng reads
     * it, so every save overwrites it.
     */
    public Bitmap savedBitmap;
    public HorizontalScrollView backgroundsScroll;
    /**
     * Created in onCreate and used by requestAd and showAdOrReload.
     */
    public h_2 interstitialAd;
    /**
     * Set by ScaleListener.onScaleEnd; together with isZooming it lets onTouchEvent clear the zoom
     * state on the next pointer-up.
     */
    public boolean scaleEnded;
    /**
     * Display size in pixels, measured in onCreate and passed as the target width and height when
     * a picked background is decoded in onActivityResult.
     */
    public Point screenSize;
    /**
     * Container whose scale, pivot and translation carry the zoom and pan. It is looked up after
     * initViews, so setPivot, applyZoom and applyPan must not run before that lookup.
     */
    public RelativeLayout zoomLayout;
    /**
     * Computed once, when the class is first loaded, from the static folder fields of
     * MainActivity, Echo_ANimal_echos and Echo_fetheract as they stand at that moment; later
     * changes to those fields do not reach it.
     */
    public static String storagePath = MainActivity.rootFolder + File.separator  + Echo_ANimal_echos.folderName+ MainActivity.rootFolder + File.separator + Echo_fetheract.subFolder + File.separator;
    /**
     * Current scale of zoomLayout, starting at 1; any value other than exactly 1 turns on drag
     * panning in onTouchEvent.
     */
    public float zoomScale = 1f;
    /**
     * Fed every touch first in onTouchEvent; its callbacks go to ScaleListener.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * Raw screen position of the last ACTION_DOWN seen while zoomed; it stays null until the first
     * such press, and moves are ignored while it is null.
     */
    public PointF lastTouch;
    /**
     * True from the first scale callback until the pointer-up that follows onScaleEnd; while it is
     * true, dragging does not pan.
     */
    public boolean isZooming;
    /**
     * Translation of zoomLayout in pixels, measured from the touch-down point of the current drag
     * rather than added up across drags.
     */
    public PointF panOffset;
    /**
     * Created fresh by each SaveTask in onPreExecute and hidden in onPostExecute.
     */
    public LoadingDialog progressDialog;
    public SharedPreferences prefs;

    /**
     * Sets the point, in zoomLayout's own coordinates, that scaling grows from; onCreate passes
     * (0, 0), so until a pinch moves the pivot the zoom expands from the top-left corner.
     */
    @SuppressLint("NewApi")
    public final void setPivot(float x, float y) {
        zoomLayout.setPivotX(x);
        zoomLayout.setPivotY(y);
    }

    /**
     * Applies zoomScale equally on both axes, so the preview keeps its aspect ratio; at 1.2 a 500
     * px wide layout draws 600 px wide around the pivot.
     */
    @SuppressLint("NewApi")
    public final void applyZoom() {
        zoomLayout.setScaleX(zoomScale);
        zoomLayout.setScaleY(zoomScale);
    }
    /**
     * Moves zoomLayout by panOffset; panOffset must already exist, which is why onCreate creates
     * it just before the first call.
     */
    @SuppressLint("NewApi")
    public final void applyPan() {
        zoomLayout.setTranslationX(panOffset.x);
        zoomLayout.setTranslationY(panOffset.y);
    }

    /**
     * Order matters here: the content view must be set before any findViewById, initViews must
     * fill the frame fields before setPreviewImages uses them, and zoomLayout must be found before
     * setPivot, applyZoom and applyPan run.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.miroractivitys);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        Point size = new Point();
        // Display.getSize does not exist on very old platforms; the NoSuchMethodError branch falls
        // back to the older getWidth and getHeight.
        try {
            disp.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = disp.getWidth();
            size.y = disp.getHeight();
        }
        screenSize = size;
        this.prefs = getSharedPreferences("myshare", Context.MODE_PRIVATE);
        prefs.edit();
        // The ad object is given the unit id from resources and a listener bound to this activity
        // before the first requestAd call.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.ad_unit_id));
        interstitialAd.a(new InterstitialListener(this));
        requestAd();

        // Both thumbnail strips start hidden; the mirror and background buttons toggle them later.
        this.framesScroll = (HorizontalScrollView)findViewById(R.id.bagviewmainbgs);
        this.framesScroll.setVisibility(View.INVISIBLE);
        this.backgroundsScroll = (HorizontalScrollView)findViewById(R.id.samlhorzontalviewbg);
        this.backgroundsScroll.setVisibility(View.INVISIBLE);
        this.saveFrameLayout = (FrameLayout)findViewById(R.id.framlayout_save);

        /* Process edited bitmap */
        editedBitmap = Echo_ANimal_echos.resultBitmap;
        // Reading the size here fails at once if the editor left no result bitmap.
        editedWidth = editedBitmap.getWidth();
        editedHeight = editedBitmap.getHeight();
        // Redraws the picture at 90% of its size; a 1000 x 800 input gives a 900 x 720 copy, and a
        // 333 px side becomes 299 because the int cast truncates 299.7.
        Bitmap copiedBitmap = Bitmap.createBitmap((int) (editedWidth * 0.9), (int) (editedHeight * 0.9), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas c = new Canvas(copiedBitmap);
        // A null source rect draws the whole of editedBitmap, scaled to fill the smaller
        // destination rect.
        c.drawBitmap(editedBitmap, null, new Rect(0, 0, (int) (editedWidth * 0.9), (int) (editedHeight * 0.9)), paint);
        this.scaledBitmap = copiedBitmap;
        // The scaled copy is also written to a temporary PNG before the views are set up.
        saveTempBitmap(this.scaledBitmap);
        initViews();
        // Button lookups follow initViews and come before the listeners are attached below.
        this.saveButton = (ImageButton)findViewById(R.id.savelinyerouts);

        this.eraseButton = (ImageButton)findViewById(R.id.eraslinyers);

        this.flipButton = (ImageButton)findViewById(R.id.flipimgviebt);
         this.mirrorButton = (ImageButton)findViewById(R.id.mirroibtuns);

        this.backgroundButton = (ImageButton)findViewById(R.id.bagchangerlinyers);

        this.zoomLayout = (RelativeLayout)findViewById(R.id.relativezoomlayouts);

        // The hide button is passed to its own listener, so a click hides the clicked button
        // itself.
        ImageButton hideButton = (ImageButton)findViewById(R.id.clodesctiptions);
        hideButton.setOnClickListener(new HideButtonListener(hideButton));

        // The mirror is built once here from the unflipped scaledBitmap; after that, FlipListener
        // keeps the two in step.
        flippedBitmap = flipBitmap(scaledBitmap);
        // Must run after initViews, since it writes into every frame ImageView field.
        setPreviewImages();
        // Wiring: save captures and writes the composition, erase opens the editor screen again,
        // mirror toggles the frame strip, background toggles the background strip, and flip
        // mirrors the picture.
        saveButton.setOnClickListener(new SaveClickListener());

        eraseButton.setOnClickListener(new EditorOpenListener());
        mirrorButton.setOnClickListener(new ToggleBagListener());
        backgroundButton.setOnClickListener(new BagChangerListener());
        flipButton.setOnClickListener(new FlipListener());
        // From here on each touch reaches the detector through onTouchEvent, so it must exist
        // before the first touch arrives.
        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        // Resets zoom and pan to identity, with the pivot at the origin, scale 1 and no
        // translation; panning stays off until zoomScale moves away from 1.
        setPivot(0, 0);
        zoomScale = 1f;
        applyZoom();
        panOffset = new PointF(0, 0);
        applyPan();
        isZooming = false;
    }

    /**
     * Hides the button it was built with; INVISIBLE keeps the button's layout space, so the
     * surrounding views do not shift.
     */
    class HideButtonListener implements View.OnClickListener {
        private final ImageButton button;

        public HideButtonListener(ImageButton button) {
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Captures the save layout on the UI thread and hands the bitmap to SaveTask. Any exception
     * thrown by the capture, such as createBitmap rejecting a zero width or height before layout,
     * ends in the outer catch, which shows nothing.
     */
    class SaveClickListener implements View.OnClickListener {
        public SaveClickListener() {

        }

        @Override
        public final void onClick(View v) {
            try {
                Bitmap frame = captureSaveFrame(Echo_mirror.this);
                // A null capture shows a retry toast instead of starting a save.
                if(frame!=null) {
                    try {
                        saveInBackground(frame);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                }
            } catch(Exception ignored) {
            }
        }
    }

    /**
     * Looks up the twenty frame layouts and all their ImageViews; layouts 17 to 21 and their
     * images use the First_ and imagef ids rather than the frameN pattern. Every layout is hidden
     * except frame17, and the main background starts on the 01 drawable.
     */
    public void initViews() {
        this.frame1 = (RelativeLayout) findViewById(R.id.frame1);
        this.frame2 = (RelativeLayout) findViewById(R.id.frame2);
        this.frame3 = (RelativeLayout) findViewById(R.id.frame3);
        this.frame4 = (RelativeLayout) findViewById(R.id.frame4);
        this.frame5 = (RelativeLayout) findViewById(R.id.frame5);
        this.frame6 = (RelativeLayout) findViewById(R.id.frame6);
        this.frame7 = (RelativeLayout) findViewById(R.id.frame7);
        this.frame8 = (RelativeLayout) findViewById(R.id.frame8);
        this.frame9 = (RelativeLayout) findViewById(R.id.frame9);
        this.frame10 = (RelativeLayout) findViewById(R.id.frame10);
        this.frame11 = (RelativeLayout) findViewById(R.id.frame11);
        this.frame12 = (RelativeLayout) findViewById(R.id.frame12);
        this.frame13 = (RelativeLayout) findViewById(R.id.frame13);
        this.frame14 = (RelativeLayout) findViewById(R.id.frame14);
        this.frame15 = (RelativeLayout) findViewById(R.id.frame15);

        this.frame17 = (RelativeLayout) findViewById(R.id.First_17);
        this.frame18 = (RelativeLayout) findViewById(R.id.First_18);
        this.frame19 = (RelativeLayout) findViewById(R.id.First_19);
        this.frame20 = (RelativeLayout) findViewById(R.id.First_20);
        this.frame21 = (RelativeLayout) findViewById(R.id.First_21);

        this.frame1.setVisibility(View.INVISIBLE);
        this.frame2.setVisibility(View.INVISIBLE);
        this.frame3.setVisibility(View.INVISIBLE);
        this.frame4.setVisibility(View.INVISIBLE);
        this.frame5.setVisibility(View.INVISIBLE);
        this.frame6.setVisibility(View.INVISIBLE);
        this.frame7.setVisibility(View.INVISIBLE);
        this.frame8.setVisibility(View.INVISIBLE);
        this.frame9.setVisibility(View.INVISIBLE);
        this.frame10.setVisibility(View.INVISIBLE);
        this.frame11.setVisibility(View.INVISIBLE);
        this.frame12.setVisibility(View.INVISIBLE);
        this.frame13.setVisibility(View.INVISIBLE);
        this.frame14.setVisibility(View.INVISIBLE);
        this.frame15.setVisibility(View.INVISIBLE);

        // frame17 is the default frame shown until the user picks another from the frame strip.
        this.frame17.setVisibility(View.VISIBLE);
        this.frame18.setVisibility(View.INVISIBLE);
        this.frame19.setVisibility(View.INVISIBLE);
        this.frame20.setVisibility(View.INVISIBLE);
        this.frame21.setVisibility(View.INVISIBLE);

        this.mainBackgroundImage = (ImageView)findViewById(R.id.mainscrbagrounds);
        this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota01);
        this.frame1_1 = (ImageView)findViewById(R.id.frame1_1);
        this.frame1_2 = (ImageView)findViewById(R.id.frame1_2);
        this.frame1_3 = (ImageView)findViewById(R.id.frame1_3);
        this.frame1_4 = (ImageView)findViewById(R.id.frame1_4);
        this.frame2_1 = (ImageView)findViewById(R.id.frame2_1);
        this.frame2_2 = (ImageView)findViewById(R.id.frame2_2);
        this.frame2_3 = (ImageView)findViewById(R.id.frame2_3);
        this.frame3_1 = (ImageView)findViewById(R.id.frame3_1);
        this.frame3_2 = (ImageView)findViewById(R.id.frame3_2);
        this.frame3_3 = (ImageView)findViewById(R.id.frame3_3);
        this.frame4_1 = (ImageView)findViewById(R.id.frame4_1);
        this.frame4_2 = (ImageView)findViewById(R.id.frame4_2);
        this.frame4_3 = (ImageView)findViewById(R.id.frame4_3);
        this.frame5_1 = (ImageView)findViewById(R.id.frame5_1);
        this.frame5_2 = (ImageView)findViewById(R.id.frame5_2);
        this.frame5_3 = (ImageView)findViewById(R.id.frame5_3);
        this.frame5_4 = (ImageView)findViewById(R.id.frame5_4);
        this.frame6_1 = (ImageView)findViewById(R.id.frame6_1);
        this.frame6_2 = (ImageView)findViewById(R.id.frame6_2);
        this.frame6_3 = (ImageView)findViewById(R.id.frame6_3);
        this.frame7_1 = (ImageView)findViewById(R.id.frame7_1);
        this.frame7_2 = (ImageView)findViewById(R.id.frame7_2);
        this.frame7_3 = (ImageView)findViewById(R.id.frame7_3);
        this.frame7_4 = (ImageView)findViewById(R.id.frame7_4);
        this.frame8_1 = (ImageView)findViewById(R.id.frame8_1);
        this.frame8_2 = (ImageView)findViewById(R.id.frame8_2);
        this.frame8_3 = (ImageView)findViewById(R.id.frame8_3);
        this.frame8_4 = (ImageView)findViewById(R.id.frame8_4);
        this.frame8_5 = (ImageView)findViewById(R.id.frame8_5);
        this.frame9_1 = (ImageView)findViewById(R.id.frame9_1);
        this.frame10_1 = (ImageView)findViewById(R.id.frame10_1);
        this.frame10_2 = (ImageView)findViewById(R.id.frame10_2);
        this.frame11_1 = (ImageView)findViewById(R.id.frame11_1);
        this.frame11_2 = (ImageView)findViewById(R.id.frame11_2);
        this.frame11_3 = (ImageView)findViewById(R.id.frame11_3);
        this.frame11_4 = (ImageView)findViewById(R.id.frame11_4);
        this.frame11_5 = (ImageView)findViewById(R.id.frame11_5);
        this.frame12_1 = (ImageView)findViewById(R.id.frame12_1);
        this.frame12_2 = (ImageView)findViewById(R.id.frame12_2);
        this.frame12_3 = (ImageView)findViewById(R.id.frame12_3);
        this.frame12_4 = (ImageView)findViewById(R.id.frame12_4);
        this.frame12_5 = (ImageView)findViewById(R.id.frame12_5);
        this.frame13_1 = (ImageView)findViewById(R.id.frame13_1);
        this.frame13_2 = (ImageView)findViewById(R.id.frame13_2);
        this.frame14_1 = (ImageView)findViewById(R.id.frame14_1);
        this.frame14_2 = (ImageView)findViewById(R.id.frame14_2);
        this.frame14_3 = (ImageView)findViewById(R.id.frame14_3);
        this.frame14_4 = (ImageView)findViewById(R.id.frame14_4);
        this.frame14_5 = (ImageView)findViewById(R.id.frame14_5);
        this.frame15_1 = (ImageView)findViewById(R.id.frame15_1);
        this.frame15_2 = (ImageView)findViewById(R.id.frame15_2);
        this.frame15_3 = (ImageView)findViewById(R.id.frame15_3);

        this.frame17_1 = (ImageView)findViewById(R.id.imagef17_1);
        this.frame17_2 = (ImageView)findViewById(R.id.imagef17_2);
        this.frame17_3 = (ImageView)findViewById(R.id.imagef17_3);
        this.frame17_4 = (ImageView)findViewById(R.id.imagef17_4);
        this.frame17_5 = (ImageView)findViewById(R.id.imagef17_5);
        this.frame17_6 = (ImageView)findViewById(R.id.imagef17_6);
        this.frame18_1 = (ImageView)findViewById(R.id.imagef18_1);
        this.frame18_2 = (ImageView)findViewById(R.id.imagef18_2);
        this.frame18_3 = (ImageView)findViewById(R.id.imagef18_3);
        this.frame18_4 = (ImageView)findViewById(R.id.imagef18_4);
        this.frame18_5 = (ImageView)findViewById(R.id.imagef18_5);
        this.frame18_6 = (ImageView)findViewById(R.id.imagef18_6);
        this.frame18_7 = (ImageView)findViewById(R.id.imagef18_7);
        this.frame19_1 = (ImageView)findViewById(R.id.imagef19_1);
        this.frame19_2 = (ImageView)findViewById(R.id.imagef19_2);
        this.frame19_3 = (ImageView)findViewById(R.id.imagef19_3);
        this.frame19_4 = (ImageView)findViewById(R.id.imagef19_4);
        this.frame19_5 = (ImageView)findViewById(R.id.imagef19_5);
        this.frame19_6 = (ImageView)findViewById(R.id.imagef19_6);
        this.frame19_7 = (ImageView)findViewById(R.id.imagef19_7);
        this.frame19_8 = (ImageView)findViewById(R.id.imagef19_8);
        this.frame20_1 = (ImageView)findViewById(R.id.imagef20_1);
        this.frame20_2 = (ImageView)findViewById(R.id.imagef20_2);
        this.frame20_3 = (ImageView)findViewById(R.id.imagef20_3);
        this.frame20_4 = (ImageView)findViewById(R.id.imagef20_4);
        this.frame20_5 = (ImageView)findViewById(R.id.imagef20_5);
        this.frame20_6 = (ImageView)findViewById(R.id.imagef20_6);
        this.frame21_1 = (ImageView)findViewById(R.id.imagef21_1);
        this.frame21_2 = (ImageView)findViewById(R.id.imagef21_2);
        this.frame21_3 = (ImageView)findViewById(R.id.imagef21_3);
        this.frame21_4 = (ImageView)findViewById(R.id.imagef21_4);
        this.frame21_5 = (ImageView)findViewById(R.id.imagef21_5);
    }

    /**
     * The detector sees every event before the pan logic, so a pinch that begins on this event has
     * already set isZooming by the time it is checked below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Raw coordinates measure the drag on the screen rather than inside zoomLayout, which is
        // itself moving as it pans.
        final float x = event.getRawX();
        final float y = event.getRawY();
        // dragging pans the zoomed layout relative to the touch-down point
        if (zoomScale != 1f && !isZooming) {
            // Each new press restarts the drag. A press at (100, 200) that moves to (130, 180)
            // sets panOffset to (30, -20); a later press at (50, 50) that moves to (60, 50) sets
            // it to (10, 0), so the layout moves back toward its untranslated place.
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                lastTouch = new PointF(x, y);
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (lastTouch != null) {
                    panOffset.x = x - lastTouch.x;
                    panOffset.y = y - lastTouch.y;
                    applyPan();
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && zoomScale != 1f && !isZooming) {
            if (lastTouch != null) {
                panOffset.x = x - lastTouch.x;
                panOffset.y = y - lastTouch.y;
                applyPan();
            }
        }
        // Zoom state clears only when a finger lifts after onScaleEnd. Because the detector runs
        // first, its onScaleEnd can set scaleEnded during this same ACTION_POINTER_UP, which lets
        // the remaining finger pan straight away.
        if (isZooming && scaleEnded && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            scaleEnded = false;
            isZooming = false;

        }
        // Claiming every event keeps the later moves and pointer-ups coming to this method and to
        // the detector.
        return true;
    }

    /**
     * Writes the bitmap as a PNG named abc.png in a Temp folder under the external storage root,
     * replacing any earlier file of that name; null or recycled bitmaps are skipped. Errors while
     * opening or closing the stream are caught without any report, so the caller cannot tell
     * whether the file was written.
     */
    public void saveTempBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory());
            // The doubled slash is harmless, because java.io.File collapses repeated separators
            // when it builds the path.
            sb.append("/dcim//Temp");
            File file = new File(sb.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            File tempFile = new File(file, "abc.png");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e) {
            }
            if (fileOutputStream != null) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            Uri.fromFile(tempFile.getAbsoluteFile());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.mainBackgroundImage.getWidth();
        this.mainBackgroundImage.getHeight();
    }



    /**
     * Opens the Xpqetrasajd1 screen with request code 300; its answer comes back to
     * onActivityResult as a "path" extra.
     */
    public void picoperns(View view) {
        startActivityForResult(new Intent(this, Xpqetrasajd1.class), 300);
    }

    /**
     * Handles two request codes. resultCode is never read, so a non-null returned intent is the
     * only condition for changing the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 100 reads AdsEnabledChecker.pickedBitmap rather than anything inside the intent;
        // the intent only has to be non-null.
        if(requestCode == 100) {
            if(intent!=null) {
                try {
                    this.mainBackgroundImage.setImageBitmap(AdsEnabledChecker.pickedBitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        if (intent != null) {
            if (requestCode == 300) {
                String imagePath = intent.getStringExtra("path");
                // The picked file is decoded with the screen width and height from onCreate as
                // arguments, kept in AdsEnabledChecker.backgroundBitmap, and shown as the main
                // background.
                Bitmap decoded = AdMobHelper.decodeBitmap(this,screenSize.x,screenSize.y,true,null, imagePath);
                AdsEnabledChecker.backgroundBitmap = decoded;
                this.mainBackgroundImage.setImageBitmap(AdsEnabledChecker.backgroundBitmap);
            }
        }

    }

    /**
     * Puts the current scaledBitmap into every frame ImageView, then builds two tinted copies for
     * the last four views of frame11. Run it again whenever scaledBitmap is replaced, as
     * FlipListener does.
     */
    public void setPreviewImages() {
        this.frame1_1.setImageBitmap(scaledBitmap);
        this.frame1_2.setImageBitmap(scaledBitmap);
        this.frame1_3.setImageBitmap(scaledBitmap);
        this.frame1_4.setImageBitmap(scaledBitmap);

        this.frame2_1.setImageBitmap(scaledBitmap);
        this.frame2_2.setImageBitmap(scaledBitmap);
        this.frame2_3.setImageBitmap(scaledBitmap);

        this.frame3_1.setImageBitmap(scaledBitmap);
        this.frame3_2.setImageBitmap(scaledBitmap);
        this.frame3_3.setImageBitmap(scaledBitmap);

        this.frame4_1.setImageBitmap(scaledBitmap);
        this.frame4_2.setImageBitmap(scaledBitmap);
        this.frame4_3.setImageBitmap(scaledBitmap);

        this.frame5_1.setImageBitmap(scaledBitmap);
        this.frame5_2.setImageBitmap(scaledBitmap);
        this.frame5_3.setImageBitmap(scaledBitmap);
        this.frame5_4.setImageBitmap(scaledBitmap);

        this.frame6_1.setImageBitmap(scaledBitmap);
        this.frame6_2.setImageBitmap(scaledBitmap);
        this.frame6_3.setImageBitmap(scaledBitmap);

        this.frame7_1.setImageBitmap(scaledBitmap);
        this.frame7_2.setImageBitmap(scaledBitmap);
        this.frame7_3.setImageBitmap(scaledBitmap);
        this.frame7_4.setImageBitmap(scaledBitmap);

        this.frame8_1.setImageBitmap(scaledBitmap);
        this.frame8_2.setImageBitmap(scaledBitmap);
        this.frame8_3.setImageBitmap(scaledBitmap);
        this.frame8_4.setImageBitmap(scaledBitmap);
        this.frame8_5.setImageBitmap(scaledBitmap);

        this.frame9_1.setImageBitmap(scaledBitmap);

        this.frame10_1.setImageBitmap(scaledBitmap);
        this.frame10_2.setImageBitmap(scaledBitmap);

        this.frame11_1.setImageBitmap(scaledBitmap);
        this.frame11_2.setImageBitmap(scaledBitmap);
        this.frame11_3.setImageBitmap(scaledBitmap);
        this.frame11_4.setImageBitmap(scaledBitmap);
        this.frame11_5.setImageBitmap(scaledBitmap);

        this.frame12_1.setImageBitmap(scaledBitmap);
        this.frame12_2.setImageBitmap(scaledBitmap);
        this.frame12_3.setImageBitmap(scaledBitmap);
        this.frame12_4.setImageBitmap(scaledBitmap);
        this.frame12_5.setImageBitmap(scaledBitmap);

        this.frame13_1.setImageBitmap(scaledBitmap);
        this.frame13_2.setImageBitmap(scaledBitmap);

        this.frame14_1.setImageBitmap(scaledBitmap);
        this.frame14_2.setImageBitmap(scaledBitmap);
        this.frame14_3.setImageBitmap(scaledBitmap);
        this.frame14_4.setImageBitmap(scaledBitmap);
        this.frame14_5.setImageBitmap(scaledBitmap);

        this.frame15_1.setImageBitmap(scaledBitmap);
        this.frame15_2.setImageBitmap(scaledBitmap);
        this.frame15_3.setImageBitmap(scaledBitmap);

        this.frame17_1.setImageBitmap(scaledBitmap);
        this.frame17_2.setImageBitmap(scaledBitmap);
        this.frame17_3.setImageBitmap(scaledBitmap);
        this.frame17_4.setImageBitmap(scaledBitmap);
        this.frame17_5.setImageBitmap(scaledBitmap);
        this.frame17_6.setImageBitmap(scaledBitmap);
        this.frame18_1.setImageBitmap(scaledBitmap);
        this.frame18_2.setImageBitmap(scaledBitmap);
        this.frame18_3.setImageBitmap(scaledBitmap);
        this.frame18_4.setImageBitmap(scaledBitmap);
        this.frame18_5.setImageBitmap(scaledBitmap);
        this.frame18_6.setImageBitmap(scaledBitmap);
        this.frame18_7.setImageBitmap(scaledBitmap);
        this.frame19_1.setImageBitmap(scaledBitmap);
        this.frame19_2.setImageBitmap(scaledBitmap);
        this.frame19_3.setImageBitmap(scaledBitmap);
        this.frame19_4.setImageBitmap(scaledBitmap);
        this.frame19_5.setImageBitmap(scaledBitmap);
        this.frame19_6.setImageBitmap(scaledBitmap);
        this.frame19_7.setImageBitmap(scaledBitmap);
        this.frame19_8.setImageBitmap(scaledBitmap);
        this.frame20_1.setImageBitmap(scaledBitmap);
        this.frame20_2.setImageBitmap(scaledBitmap);
        this.frame20_3.setImageBitmap(scaledBitmap);
        this.frame20_4.setImageBitmap(scaledBitmap);
        this.frame20_5.setImageBitmap(scaledBitmap);
        this.frame20_6.setImageBitmap(scaledBitmap);
        this.frame21_1.setImageBitmap(scaledBitmap);
        this.frame21_2.setImageBitmap(scaledBitmap);
        this.frame21_3.setImageBitmap(scaledBitmap);
        this.frame21_4.setImageBitmap(scaledBitmap);
        this.frame21_5.setImageBitmap(scaledBitmap);
        // LightingColorFilter multiplies each RGB channel by the matching channel of the given
        // color, taken as a fraction of 255, then adds 1, and leaves alpha alone; a red value of
        // 200 under a multiplier channel of 128 becomes about 100 + 1 = 101.
        int firstTintColor = Color.parseColor("#4FC3F7");
        int secondTintColor = Color.parseColor("#FFA726");
        // Each tint gets its own mutable copy, so the shared scaledBitmap shown in the other views
        // is left untouched.
        Bitmap firstTinted = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        Paint paint = new Paint();
        LightingColorFilter filter = new LightingColorFilter(firstTintColor, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(firstTinted);
        canvas.drawBitmap(firstTinted, 0, 0, paint);
        Bitmap secondTinted = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        Paint paint1 = new Paint();
        LightingColorFilter filter1 = new LightingColorFilter(secondTintColor, 1);
        paint1.setColorFilter(filter1);
        Canvas canvas1 = new Canvas(secondTinted);
        canvas1.drawBitmap(secondTinted, 0, 0, paint1);

        // These four calls override the plain bitmap set above: frame11_2 and frame11_3 take the
        // first tint, frame11_4 and frame11_5 the second, and frame11_1 keeps the untinted
        // picture.
        this.frame11_2.setImageBitmap(firstTinted);
        this.frame11_3.setImageBitmap(firstTinted);
        this.frame11_4.setImageBitmap(secondTinted);
        this.frame11_5.setImageBitmap(secondTinted);
    }

    /**
     * Renders saveFrameLayout at its current laid-out size into a new ARGB_8888 bitmap, so the
     * saved image is exactly what that layout draws. Before the first layout pass the size is
     * zero, and createBitmap throws.
     */
    public static Bitmap captureSaveFrame(Echo_mirror activity) {
        Bitmap bitmap = Bitmap.createBitmap(activity.saveFrameLayout.getWidth(), activity.saveFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        activity.saveFrameLayout.draw(canvas);
        return bitmap;
    }

    /**
     * Returns a new, horizontally mirrored bitmap of the same size. preScale(-1, 1) negates x, and
     * createBitmap shifts the result back into positive space, so in a 900 px wide image the pixel
     * at x = 0 lands at x = 899. The density is then set to the platform default of 160 dpi.
     */
    public Bitmap flipBitmap(Bitmap original){
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        // Smoothing is off, which a pure mirror does not need because every pixel maps to exactly
        // one pixel.
        Bitmap out = Bitmap.createBitmap(original,0,0, original.getWidth(), original.getHeight(),matrix,false);
        out.setDensity(DisplayMetrics.DENSITY_DEFAULT);
        return out;
    }

    /**
     * Runs savePng off the UI thread with a progress dialog around it. Input and output pass
     * through the activity's savedBitmap and savedPath fields, not through the task's parameters
     * or return value.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {
        public int bitmapHeight;
        public int bitmapWidth;
        public Context context;
        /**
         * Stores the bitmap on the activity for savePng and keeps its size for the check in
         * doInBackground.
         */
        public SaveTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            savedBitmap = bitmap;
        }

        @Override
        public Void doInBackground(Void... params) {
           // With a zero width or height nothing is written, and savedPath keeps whatever value it
           // had before.
           if(bitmapWidth!=0&&bitmapHeight!=0) {
               savedPath = savePng();
           }
            return null;
        }

        /**
         * The new dialog is stored on the activity before it is shown, so that onPostExecute can
         * find and hide the same instance; the message line is filled in only when the dialog has
         * one.
         */
        @Override
        public void onPreExecute() {
            setProgressDialog(Echo_mirror.this, new LoadingDialog(this.context));
            LoadingDialog dialog = getProgressDialog(Echo_mirror.this);
            if(dialog.messageView!=null) {
                dialog.messageView.setVisibility(View.VISIBLE);
                dialog.messageView.setText("Save Photo...");
            }
            LoadingDialog shownDialog = getProgressDialog(Echo_mirror.this);
            shownDialog.showLoading();
            super.onPreExecute();
        }

        /**
         * On a null path the user gets a retry toast and nothing else happens; on success the path
         * goes to Echo_sahare as intent data, and then showAdOrReload runs.
         */
        @Override
        public void onPostExecute(Void v) {
            if(getProgressDialog(Echo_mirror.this)!= null) {
              LoadingDialog dialog = getProgressDialog(Echo_mirror.this);
             dialog.hideLoading();
            }

            if (getSavedPath(Echo_mirror.this) == null) {
                Toast.makeText(this.context, "Please try again...", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.context, "Save photo in your Creations", Toast.LENGTH_SHORT).show();
            Intent sharing = new Intent(context, Echo_sahare.class);
            // The plain file path is parsed as a Uri with no scheme, and Echo_sahare receives it
            // through getData.
            sharing.setData(Uri.parse(getSavedPath(Echo_mirror.this)));
            this.context.startActivity(sharing);
            showAdOrReload(Echo_mirror.this);
            super.onPostExecute(v);
        }
    }

    /**
     * Switches on the clicked thumbnail's id to put a built-in drawable on the main background.
     * Numbered ids map to the drawable with the same number, the bare smalbgmains id selects 05,
     * and an id without a case leaves the background as it is.
     */
    public void bgchngerview(View v) {
        switch (v.getId()) {
            case R.id.smalbgmains:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota05);
                break;
            case R.id.smalbgmains1:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota01);
                break;
            case R.id.smalbgmains10:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota10);
                break;
            case R.id.smalbgmains11:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota11);
                break;
            case R.id.smalbgmains12:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota12);
                break;
            case R.id.smalbgmains13:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota13);
                break;
            case R.id.smalbgmains14:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota14);
                break;
            case R.id.smalbgmains15:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota15);
                break;
            case R.id.smalbgmains16:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota16);
                break;
            case R.id.smalbgmains17:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota17);
                break;
            case R.id.smalbgmains18:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota18);
                break;
            case R.id.smalbgmains19:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota19);
                break;
            case R.id.smalbgmains2:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota02);
                break;
            case R.id.smalbgmains20:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota20);
                break;
            case R.id.smalbgmains21:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota21);
                break;
            case R.id.smalbgmains22:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota22);
                break;
            case R.id.smalbgmains23:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota23);
                break;
            case R.id.smalbgmains24:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota24);
                break;
            case R.id.smalbgmains25:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota25);
                break;
            case R.id.smalbgmains3:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota03);
                break;
            case R.id.smalbgmains4:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota04);
                break;
            case R.id.smalbgmains6:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota06);
                break;
            case R.id.smalbgmains7:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota07);
                break;
            case R.id.smalbgmains8:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota08);
                break;
            case R.id.smalbgmains9:
                this.mainBackgroundImage.setImageResource(R.drawable.backgroundmota09);
                break;
        }
    }

    /**
     * Shows the frame layout that matches the clicked id and hides the other nineteen, so after
     * any matched click exactly one frame is visible. There is no case for 16, and ids without a
     * case leave every frame as it was.
     */
    public void bgmainselctore(View v) {
        switch (v.getId()) {
            case R.id.bagrounds1:
                this.frame1.setVisibility(View.VISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds10:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.VISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds11:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.VISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds12:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.VISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds13:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.VISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds14:

                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.VISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds15:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.VISIBLE);
                break;
            case R.id.bagrounds17:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.VISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds18:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.VISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds19:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.VISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds2:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.VISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds20:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.VISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds21:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.VISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds3:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.VISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds4:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.VISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds5:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.VISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds6:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.VISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds7:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.VISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds8:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.VISIBLE);
                this.frame9.setVisibility(View.INVISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                break;
            case R.id.bagrounds9:
                this.frame1.setVisibility(View.INVISIBLE);
                this.frame2.setVisibility(View.INVISIBLE);
                this.frame3.setVisibility(View.INVISIBLE);
                this.frame4.setVisibility(View.INVISIBLE);
                this.frame5.setVisibility(View.INVISIBLE);
                this.frame6.setVisibility(View.INVISIBLE);
                this.frame7.setVisibility(View.INVISIBLE);
                this.frame8.setVisibility(View.INVISIBLE);
                this.frame9.setVisibility(View.VISIBLE);
                this.frame10.setVisibility(View.INVISIBLE);
                this.frame11.setVisibility(View.INVISIBLE);
                this.frame12.setVisibility(View.INVISIBLE);
                this.frame17.setVisibility(View.INVISIBLE);
                this.frame18.setVisibility(View.INVISIBLE);
                this.frame19.setVisibility(View.INVISIBLE);
                this.frame20.setVisibility(View.INVISIBLE);
                this.frame21.setVisibility(View.INVISIBLE);
                this.frame13.setVisibility(View.INVISIBLE);
                this.frame14.setVisibility(View.INVISIBLE);
                this.frame15.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Static accessor that SaveTask uses to reach the dialog stored by setProgressDialog; it
     * returns null until the first save has started.
     */
    public static LoadingDialog getProgressDialog(Echo_mirror activity) {
        return activity.progressDialog;
    }

    /**
     * Starts a new SaveTask on each call; SaveClickListener calls it from onClick, on the UI
     * thread, which AsyncTask requires for execute.
     */
    public final void saveInBackground(Bitmap bitmap) {
        new SaveTask(this, bitmap).execute(new Void[0]);
    }

    /**
     * Builds a fresh path from the external storage root, a path string resource and the current
     * time in milliseconds. It then crops savedBitmap to its non-empty pixels and writes the
     * result as a PNG. It returns that path, or null when opening, writing or closing the file
     * fails.
     */
    public final String savePng() {
        String savedImagePath = Environment.getExternalStorageDirectory().toString() + getString(R.string.savepaths_name)+ System.currentTimeMillis()+".png";

        File imageFile = new File(savedImagePath);

        // Creates whatever folders the resource part of the path names; the result is not checked,
        // so a folder that cannot be made shows up as the FileNotFoundException below.
        imageFile.getParentFile().mkdirs();

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(imageFile);
            Bitmap bitmap = this.savedBitmap;
            // The bounds start inverted, with each minimum at the far edge and each maximum at 0,
            // so the first non-empty pixel sets all four.
            int minL = bitmap.getWidth();
            int maxL = 0;
            int minT = bitmap.getHeight();
            int maxT = 0;
            // bounds of the non-transparent pixels, used to crop the saved image
            for(int i= 0;i<bitmap.getWidth();i++){
                for(int j = 0;j<bitmap.getHeight();j++) {
                    // Only a pixel whose ARGB value is exactly 0 counts as empty; opaque black
                    // (0xFF000000) is kept. For a 4 x 3 bitmap with non-empty pixels at (1, 0) and
                    // (2, 2), the bounds are x 1 to 2 and y 0 to 2, which gives a 2 x 3 crop
                    // starting at (1, 0).
                    if(bitmap.getPixel(i, j)!=0){
                        if(minT>j)minT=j;
                        if(maxT<j)maxT=j;
                        if(minL>i)minL=i;
                        if(maxL<i)maxL=i;
                    }
                }
            }
            // If no pixel is non-empty, maxL stays 0 and minL stays at the width W, so width is 1
            // - W; that is not positive for any W of at least 1, and the uncropped bitmap is
            // saved.
            int width = maxL - minL + 1;
            int height = maxT - minT + 1;
            if (width>0&&height>0)bitmap = Bitmap.createBitmap(bitmap, minL, minT, width, height);
            // The quality value 90 does not change a PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            savedImagePath = null;
        } catch (IOException e) {
            e.printStackTrace();
            savedImagePath = null;
        }
        // A failed write returns null, so that the caller does not share a missing file.
        return savedImagePath;
    }

    /**
     * Does nothing when interstitialAd.a() returns true; otherwise it builds a request through
     * d_2.a_2 and passes it on through interstitialAd.a_5. onCreate calls it once after the
     * listener is attached, and showAdOrReload calls it again on its fallback branch.
     */
    public final void requestAd() {
        if (!this.interstitialAd.a()) {
            d_2.a_2 builder = new d_2.a_2();
            builder.a.n = 1;
            d_2 adRequest = builder.a();
            this.interstitialAd.a_5.a(adRequest.a);
        }
    }

    /**
     * Runs after a successful save. When interstitialAd is non-null and a() returns true, it calls
     * a_5.c(); otherwise it falls back to requestAd, which checks a() again.
     */
    public static void showAdOrReload(Echo_mirror activity) {
        h_2 ad = activity.interstitialAd;
        if (ad!=null&&ad.a()) activity.interstitialAd.a_5.c();
        else activity.requestAd();
    }

    /**
     * Toggles the background strip and always hides the frame strip, so at most one strip is
     * open. Any visibility other than INVISIBLE counts as open and becomes INVISIBLE.
     */
    class BagChangerListener implements View.OnClickListener {
        BagChangerListener() {

        }

        @Override
        public void onClick(View view) {
            Echo_mirror.this.framesScroll.setVisibility(View.INVISIBLE);
            Echo_mirror.this.backgroundsScroll.setVisibility(Echo_mirror.this.backgroundsScroll.getVisibility()==View.INVISIBLE?View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * Opens Echo_ANimal_echos on top of this activity without finishing it. The preview here is
     * built from resultBitmap only in onCreate, so coming back to this same instance shows the
     * picture it already had.
     */
    class EditorOpenListener implements View.OnClickListener {
        EditorOpenListener() {

        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Echo_mirror.this, Echo_ANimal_echos.class);
            Echo_mirror.this.startActivity(intent);
        }
    }

    /**
     * Mirrors both bitmaps horizontally and refreshes every preview; two clicks bring back the
     * original orientation.
     */
    class FlipListener implements View.OnClickListener {
        FlipListener() {

        }


        @Override
        public void onClick(View view) {

            // The mirror replaces scaledBitmap before setPreviewImages reads it, so the tinted
            // frame11 copies are rebuilt from the flipped picture as well.
            scaledBitmap = flipBitmap(scaledBitmap);
            flippedBitmap = flipBitmap(flippedBitmap);
            setPreviewImages();
        }


    }

    /**
     * Counterpart of BagChangerListener for the frame strip: it hides the background strip and
     * switches the frame strip between INVISIBLE and VISIBLE, and any state other than INVISIBLE
     * counts as open and becomes INVISIBLE.
     */
    class ToggleBagListener implements View.OnClickListener {
        ToggleBagListener() {
            
        }

        @Override
        public void onClick(View view) {
            Echo_mirror.this.backgroundsScroll.setVisibility(View.INVISIBLE);
            Echo_mirror.this.framesScroll.setVisibility(Echo_mirror.this.framesScroll.getVisibility()==View.INVISIBLE?View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * Drives zoomScale from pinch gestures and sets the zoom flags that onTouchEvent reads to hold
     * off panning.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            setZooming(Echo_mirror.this, true);
            setScaleEnded(Echo_mirror.this, false);
            // The step is a fixed 0.02 per callback, whatever the size of the detector's factor,
            // and a factor of exactly 1 leaves the scale alone; three shrinking callbacks starting
            // from 1.0 give 0.94.
            if (detector.getScaleFactor() < 1.0F) {
                setZoomScale(Echo_mirror.this, getZoomScale(Echo_mirror.this) - 0.02F);
            } else if (detector.getScaleFactor() > 1.0F) {
                setZoomScale(Echo_mirror.this, getZoomScale(Echo_mirror.this) + 0.02F);
            }
            applyZoomTo(Echo_mirror.this);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The pivot moves to the pinch focus at the start of each gesture, so scaling grows
            // around the fingers rather than around the corner set in onCreate.
            applyPivot(Echo_mirror.this, detector.getFocusX(), detector.getFocusY());
            setZooming(Echo_mirror.this, true);
            setScaleEnded(Echo_mirror.this, false);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Only records the end of the gesture; isZooming is cleared later, in onTouchEvent, on
            // ACTION_POINTER_UP.
            setScaleEnded(Echo_mirror.this, true);
        }
    }

    /**
     * Static helpers that ScaleListener uses to read and write the activity's zoom fields; each
     * setter returns the value it stored.
     */
    public static float setZoomScale(Echo_mirror activity, float zoomScale) {
        activity.zoomScale = zoomScale;
        return zoomScale;
    }

    public static float getZoomScale(Echo_mirror activity) {
        return activity.zoomScale;
    }

    /**
     * Same effect as setPivot, with the activity passed in explicitly.
     */
    public static void applyPivot(Echo_mirror activity, float pivotX, float pivotY) {
        activity.zoomLayout.setPivotX(pivotX);
        activity.zoomLayout.setPivotY(pivotY);
    }

    /**
     * Same effect as applyZoom, reading zoomScale from the given activity.
     */
    public static void applyZoomTo(Echo_mirror activity) {
        activity.zoomLayout.setScaleX(activity.zoomScale);
        activity.zoomLayout.setScaleY(activity.zoomScale);
    }

    /**
     * Written true by onScaleEnd and false at each scale callback.
     */
    public static boolean setScaleEnded(Echo_mirror activity, boolean scaleEnded) {
        activity.scaleEnded = scaleEnded;
        return scaleEnded;
    }

    /**
     * Written true by onScaleBegin and onScale; onTouchEvent clears the field directly.
     */
    public static boolean setZooming(Echo_mirror activity, boolean isZooming) {
        activity.isZooming = isZooming;
        return isZooming;
    }

    /**
     * Static forward to requestAd, so it keeps the same check on interstitialAd.a().
     */
    public static void requestAdFor(Echo_mirror activity) {
        activity.requestAd();
    }

    /**
     * Static setter for the path slot that savePng's result normally fills through doInBackground.
     */
    public static String setSavedPath(Echo_mirror activity, String savedPath) {
        activity.savedPath = savedPath;
        return savedPath;
    }

    /**
     * Read by SaveTask.onPostExecute to decide between the retry toast and the share screen.
     */
    public static String getSavedPath(Echo_mirror activity) {
        return activity.savedPath;
    }

    /**
     * Static forward to savePng; it crops and writes whatever savedBitmap holds at the moment of
     * the call.
     */
    public static String savePngFor(Echo_mirror activity) {
        return activity.savePng();
    }

    /**
     * SaveTask stores each new dialog here in onPreExecute, so getProgressDialog returns the one
     * currently shown.
     */
    public static LoadingDialog setProgressDialog(Echo_mirror activity, LoadingDialog progressDialog) {
        activity.progressDialog = progressDialog;
        return progressDialog;
    }

    /**
     * Static forward to saveInBackground, so it too must be called on the UI thread.
     */
    public static void startSaveTask(Echo_mirror activity, Bitmap savedBitmap) {
        activity.saveInBackground(savedBitmap);
    }


}
