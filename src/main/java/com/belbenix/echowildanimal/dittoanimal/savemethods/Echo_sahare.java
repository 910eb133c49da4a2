/*
 * Opens full-screen, takes the picture's file path from the intent's data Uri into savedPath, and
 * shows the decoded picture in the image view. The share button later builds a file Uri from the
 * same savedPath and sends it through an ACTION_SEND chooser.
 */
package com.belbenix.echowildanimal.dittoanimal.savemethods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belbenix.echowildanimal.dittoanimal.R;

import java.io.File;

/**
 * Share screen: shows the saved picture, whose path is the intent's data, and sends it to another
 * app through a chooser.
 */
public class Echo_sahare extends Activity {
    public String savedPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mirror_animal_share);
        // The path is kept in a field because ShareClickListener reads it later, after onCreate
        // has returned.
        this.savedPath = getIntent().getData().getPath();
        ((ImageView) findViewById(R.id.shareimgview)).setImageBitmap(BitmapFactory.decodeFile(this.savedPath));
        findViewById(R.id.sharebuttons).setOnClickListener(new ShareClickListener());
    }

    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Echo_sahare.this.savedPath)));
            // The chooser lists the apps that accept the send, each time, under the share_with
            // title.
            startActivity(Intent.createChooser(send, getString(R.string.share_with)));
        }
    }
}
