/*
 * Loads an image from the "path" intent extra, scales it to the screen and shows it in a
 * CropImageView with a free aspect ratio. The flip buttons replace sourceBitmap with a mirrored
 * copy and show it again, and the done button stores the cropped image in
 * Echo_ANimal_echos.resultBitmap and opens Echo_mirror. The nested listeners reach the activity's
 * fields through its static accessors.
 */
package com.belbenix.echowildanimal.dittoanimal.extraerrors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.crops.CropImageView;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

public class Echo_lands_actis extends Activity
{
    /**
     * Each flip replaces this with a new mirrored copy, so flips add up: two vertical flips
     * restore the original orientation.
     */
    public Bitmap sourceBitmap;
    public CropImageView cropImageView;
    public Button verticalFlipButton;
    public Button horizontalFlipButton;
    public Button doneButton;

    public static Bitmap getSourceBitmap(Echo_lands_actis activity) {
        return activity.sourceBitmap;
    }

    public static CropImageView getCropImageView(Echo_lands_actis activity) {
        return activity.cropImageView;
    }

    public static Bitmap setSourceBitmap(Echo_lands_actis activity, Bitmap bitmap) {
        activity.sourceBitmap = bitmap;
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_crop2);

        // decodeFile returns null for a missing or undecodable file, and fitToScreen dereferences
        // its argument, so such a file closes the screen.
        sourceBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
        if (sourceBitmap == null) {
            finish();
            return;
        }

        sourceBitmap = fitToScreen(sourceBitmap);

        cropImageView = (CropImageView) findViewById(R.id.picropers);
        // False lets the crop rectangle take any width-to-height ratio.
        cropImageView.setFixedAspectRatio(false);

        cropImageView.setImageBitmap(sourceBitmap);

        verticalFlipButton = (Button) findViewById(R.id.vertiflips);
        horizontalFlipButton = (Button) findViewById(R.id.horidflips);
        doneButton = (Button) findViewById(R.id.buttondones);

        verticalFlipButton.setOnClickListener(new VerticalFlipListener());
        horizontalFlipButton.setOnClickListener(new HorizontalFlipListener());
        doneButton.setOnClickListener(new DoneClickListener());
    }

    /**
     * @param bmp image to fit the screen
     */
    public Bitmap fitToScreen(Bitmap bmp) {
        // Two branches: the bitmap's width becomes the screen height and its height follows the
        // aspect ratio, or its height becomes the screen width and its width follows. On a
        // 1080x1920 screen, a 4000x3000 image is wider than 1920 and becomes 1920x1440; a 500x1000
        // image fails every test and becomes 540x1080.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        float screenHeight = displaymetrics.heightPixels;
        float screenWidth = displaymetrics.widthPixels;

        float bitmapWidth = bmp.getWidth();
        float bitmapHeight = bmp.getHeight();

        float widthRatio = bitmapWidth / bitmapHeight;
        float heightRatio = bitmapHeight / bitmapWidth;

        float targetWidth = screenHeight;
        float targetHeight = screenWidth;

        // scale one side from the screen size and keep the bitmap's aspect ratio
        if (bitmapWidth > screenHeight || !(bitmapHeight > screenWidth) && (widthRatio > 0.75F || !(heightRatio > 1.5F))) {
            targetHeight = screenHeight * heightRatio;
        } else {
            targetWidth = screenWidth * widthRatio;
        }

        // The int casts truncate, and a target that truncates to 0 makes createScaledBitmap throw.
        return Bitmap.createScaledBitmap(bmp, (int) targetWidth, (int) targetHeight, false);
    }

    class VerticalFlipListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            final Matrix matrix = new Matrix();
            // A y scale of -1 mirrors rows top to bottom; createBitmap with this matrix returns a
            // new bitmap of the same size, filtered.
            matrix.preScale(1.0f, -1.0f);
            Echo_lands_actis.setSourceBitmap(Echo_lands_actis.this, Bitmap.createBitmap(Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this), 0, 0, Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this).getWidth(), Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this).getHeight(), matrix, true));
            Echo_lands_actis.getCropImageView(Echo_lands_actis.this).setImageBitmap(Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this));
        }
    }

    class HorizontalFlipListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            final Matrix matrix = new Matrix();
            // An x scale of -1 mirrors columns left to right.
            matrix.preScale(-1.0f, 1.0f);
            Echo_lands_actis.setSourceBitmap(Echo_lands_actis.this, Bitmap.createBitmap(Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this), 0, 0, Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this).getWidth(), Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this).getHeight(), matrix, true));
            Echo_lands_actis.getCropImageView(Echo_lands_actis.this).setImageBitmap(Echo_lands_actis.getSourceBitmap(Echo_lands_actis.this));
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            // This activity is not finished, so it stays on the back stack under Echo_mirror.
            Echo_ANimal_echos.resultBitmap = Echo_lands_actis.getCropImageView(Echo_lands_actis.this).getCroppedImage();
            final Intent intent = new Intent(Echo_lands_actis.this, Echo_mirror.class);
                    Echo_lands_actis.this.startActivity(intent);
        }
    }
}
