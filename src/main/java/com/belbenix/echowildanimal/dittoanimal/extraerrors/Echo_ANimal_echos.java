package com.belbenix.echowildanimal.dittoanimal.extraerrors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

/**
 * Editor screen: shows the current cut-out and leads to the crop, the smooth-edge screen and the
 * mirror. The screens hand the cut-out to each other through resultBitmap.
 */
public class Echo_ANimal_echos extends Activity {
    public static Bitmap resultBitmap;
    /**
     * What the smooth-edge screen fills the feathered edge with.
     */
    public static Bitmap overlayBitmap;
    public static String folderName = "Editor";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_editor);
        ((ImageView) findViewById(R.id.editorimgview)).setImageBitmap(resultBitmap);
        findViewById(R.id.editorcrops).setOnClickListener(new CropClickListener());
        findViewById(R.id.editorsmooths).setOnClickListener(new SmoothClickListener());
        findViewById(R.id.editordones).setOnClickListener(new DoneClickListener());
    }

    class CropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The crop screen reads its bitmap from pendingBitmap in onCreate.
            AdsEnabledChecker.pendingBitmap = resultBitmap;
            startActivity(new Intent(Echo_ANimal_echos.this, Echo_aniscropaci.class));
        }
    }

    class SmoothClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            overlayBitmap = resultBitmap;
            startActivity(new Intent(Echo_ANimal_echos.this, Echo_fetheract.class));
        }
    }

    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(Echo_ANimal_echos.this, Echo_mirror.class));
        }
    }
}
