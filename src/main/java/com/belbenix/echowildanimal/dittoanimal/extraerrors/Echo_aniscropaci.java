/*
 * Crops the image left in AdsEnabledChecker.pendingBitmap. It shows the image in a CropImageView
 * and lets the user mirror it vertically or horizontally. Done stores the crop in croppedBitmap
 * and in Echo_ANimal_echos.resultBitmap, then starts that activity. A banner is requested when ads
 * are enabled and collapsed otherwise. An interstitial is created and requested in onCreate, then
 * shown after Done if a() reports it ready, or requested again if not. The banner gets c(), b()
 * and a() on resume, pause and destroy.
 */
package com.belbenix.echowildanimal.dittoanimal.extraerrors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import b.c.b.a.a.d_2;
import b.c.b.a.a.h_2;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.crops.CropImageView;
import com.google.android.gms.ads.AdView;

public class Echo_aniscropaci extends Activity {
    /**
     * The last cropped image, shared across instances; only CropConfirmListener assigns it.
     */
    public static Bitmap croppedBitmap;
    /**
     * A copy of the pending bitmap fitted to the screen. Each flip replaces it, so flips add up:
     * two horizontal flips restore the original orientation.
     */
    public Bitmap sourceBitmap;
    public AdView adView;
    public Button doneButton;
    public Button horizontalFlipButton;
    public h_2 interstitialAd;
    public CropImageView cropView;

    public Button verticalFlipButton;

    public static Bitmap getSourceBitmap(Echo_aniscropaci activity) {
        return activity.sourceBitmap;
    }

    public static CropImageView getCropView(Echo_aniscropaci activity) {
        return activity.cropView;
    }

    /**
     * Shows the ad through a_5.c() when it exists and a() is true; otherwise it requests a new
     * one. CropConfirmListener follows the same rule.
     */
    public static void showInterstitialOrReload(Echo_aniscropaci activity) {
        h_2 interstitialAd = activity.interstitialAd;
        if (interstitialAd != null && interstitialAd.a()) {
            activity.interstitialAd.a_5.c();
        } else {
            activity.requestAd();
        }
    }

    public static void reloadInterstitial(Echo_aniscropaci activity) {
        activity.requestAd();
    }

    public static Bitmap setSourceBitmap(Echo_aniscropaci activity, Bitmap sourceBitmap) {
        activity.sourceBitmap = sourceBitmap;
        return sourceBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_crop1);

        try {
            if (AdsEnabledChecker.isAdsEnabled(getApplicationContext())) {
                // Both branches look up the same view, so adView is non-null even with ads off,
                // and the lifecycle calls below still reach it.
                adView = findViewById(R.id.mainLayout1);
                d_2.a_2 requestBuilder = new d_2.a_2();
                requestBuilder.a.a("B3EEABB8EE11C2BE770B684D95219ECB");
                requestBuilder.a.n = 1;
                d_2 adRequest = requestBuilder.a();
                adView.a(adRequest);
            } else {
                adView = findViewById(R.id.mainLayout1);
                adView.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }


        // The interstitial is created and requested whether or not ads are enabled.
        interstitialAd = new h_2(this);
        interstitialAd.a(getString(R.string.ad_unit_id));

        interstitialAd.a(new InterstitialAdListener(this));
        requestAd();


        // pendingBitmap must already be set when this activity starts, because fitBitmapToScreen
        // reads its size. The crop view first shows the unscaled pending bitmap and only switches
        // to the fitted copy on the first flip.
        sourceBitmap = fitBitmapToScreen(AdsEnabledChecker.pendingBitmap);


        cropView = findViewById(R.id.picropers);
        cropView.setFixedAspectRatio(false);
        cropView.setImageBitmap(AdsEnabledChecker.pendingBitmap);


        verticalFlipButton = findViewById(R.id.vertiflips);
        horizontalFlipButton = findViewById(R.id.horidflips);
        doneButton = findViewById(R.id.buttondones);

        verticalFlipButton.setOnClickListener(new FlipVerticalListener());
        horizontalFlipButton.setOnClickListener(new FlipHorizontalListener());
        doneButton.setOnClickListener(new CropConfirmListener());


    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.c();
        }
    }

    /**
     * Scales to the screen width, keeping the aspect ratio, when the bitmap is wider than the
     * screen, or when it fits the screen's height and is not tall (width/height above 0.75 or
     * height/width at most 1.5). Otherwise it scales to the screen height. Example on a 1080x1920
     * screen: 2000x1000 becomes 1080x540, and 600x1200 (ratios 0.5 and 2.0) falls to the height
     * branch and becomes 960x1920.
     */
    public Bitmap fitBitmapToScreen(Bitmap input) {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;

        float bitmapWidth = input.getWidth();
        float bitmapHeight = input.getHeight();
        float widthRatio = bitmapWidth / bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;

        if (bitmapWidth > screenWidth || !(bitmapHeight > screenHeight) && (widthRatio > 0.75f || !(heightRatio > 1.5f)))
            return Bitmap.createScaledBitmap(input, (int) screenWidth, (int) (screenWidth * heightRatio), false);
        else
            return Bitmap.createScaledBitmap(input, (int) (screenHeight * widthRatio), (int) screenHeight, false);
    }

    public final void requestAd() {
        // A request is issued only when a() on the interstitial is false, so one that is already
        // ready is not replaced.
        if (!this.interstitialAd.a()) {
            d_2.a_2 requestBuilder = new d_2.a_2();
            requestBuilder.a.n = 1;
            d_2 adRequest = requestBuilder.a();
            this.interstitialAd.a_5.a(adRequest.a);
        }
    }


    class FlipHorizontalListener implements View.OnClickListener {
        public FlipHorizontalListener() {
        }

        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 mirrors the image left to right; createBitmap returns a new
            // transformed bitmap, filtered because the last argument is true.
            matrix.preScale(-1.0f, 1.0f);
            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            cropView.setImageBitmap(sourceBitmap);
        }
    }

    class FlipVerticalListener implements View.OnClickListener {
        public FlipVerticalListener() {
        }

        @Override
        public void onClick(View v) {
            Matrix matrix = new Matrix();
            // Scaling y by -1 mirrors the image top to bottom.
            matrix.preScale(1.0f, -1.0f);
            sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            cropView.setImageBitmap(sourceBitmap);
        }
    }

    class CropConfirmListener implements View.OnClickListener {
        public CropConfirmListener() {
        }

        @Override
        public void onClick(View v) {
            // The crop goes to the next activity through its static field, not through the Intent.
            // This activity is not finished, so going back returns here.
            Echo_ANimal_echos.resultBitmap = croppedBitmap = cropView.getCroppedImage();

            Intent intent = new Intent(Echo_aniscropaci.this, Echo_ANimal_echos.class);
            startActivity(intent);

            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.a_5.c();
            } else {
                requestAd();
            }
        }
    }


}
