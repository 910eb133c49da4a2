/*
 * Shows a full-screen launcher with two buttons. The erase button opens Olderasactis at once. The
 * crop button opens Xpqetrasajd1 for a result under PICK_FOR_CROP, and onActivityResult passes the
 * returned "path" extra on to Echo_lands_actis.
 */
package com.belbenix.echowildanimal.dittoanimal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;
import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Xpqetrasajd1;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_lands_actis;

/**
 * The launcher screen: leads to the eraser, or through the picker to the crop of a photo.
 */
public class MainActivity extends Activity {
    /**
     * Request code that ties the picker's result back to onActivityResult; a result under any
     * other code is ignored there.
     */
    public static final int PICK_FOR_CROP = 200;
    /**
     * The folder name that the mirror screen builds its storage path from.
     */
    public static String rootFolder = "MirrorPhoto";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this call comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        findViewById(R.id.erasebuttons).setOnClickListener(new EraseClickListener());
        findViewById(R.id.cropbuttons).setOnClickListener(new CropClickListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no intent, opens nothing, so the crop screen
        // starts only after a photo was chosen.
        if (requestCode == PICK_FOR_CROP && resultCode == RESULT_OK && data != null) {
            Intent crop = new Intent(this, Echo_lands_actis.class);
            crop.putExtra("path", data.getStringExtra("path"));
            startActivity(crop);
        }
    }

    class EraseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(MainActivity.this, Olderasactis.class));
        }
    }

    class CropClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivityForResult(new Intent(MainActivity.this, Xpqetrasajd1.class), PICK_FOR_CROP);
        }
    }
}
