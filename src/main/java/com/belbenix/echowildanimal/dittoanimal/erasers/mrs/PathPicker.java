/*
 * Builds the photo picker's thumbnail list in the constructor, on the calling thread.
 * collectPhotos walks external storage into a list, NewestFirst orders it by modification time,
 * and each decodable photo becomes a square ImageView added to the given layout. Each thumbnail's
 * ThumbnailClickListener keeps its absolute path and passes it to the callback when the thumbnail
 * is tapped.
 */
package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import imaging.util.bitmap.decode.AdMobHelper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Fills a layout with thumbnails of the photos under external storage, newest first. Tapping one
 * hands its path to the callback.
 */
public class PathPicker {
    public final PathCallback callback;

    public interface PathCallback {
        void setPath(String path);
    }

    public PathPicker(Activity activity, LinearLayout photoViewLayout, PathCallback callback) {
        this.callback = callback;
        List<File> photos = new ArrayList<File>();
        collectPhotos(Environment.getExternalStorageDirectory(), photos);
        Collections.sort(photos, new NewestFirst());
        // One side of a thumbnail, 96 dp in pixels: at density 2.0 that is 192. It is used both as
        // the decode target and as the view's width and height.
        int size = (int) (96 * activity.getResources().getDisplayMetrics().density);
        for (File photo : photos) {
            // Thumbnails are decoded sampled down, so that many photos fit in memory.
            Bitmap thumbnail = AdMobHelper.decodeBitmap(activity, size, size, true, null, photo.getAbsolutePath());
            // Photos that can't be decoded are skipped, so the layout may hold fewer thumbnails
            // than files found.
            if (thumbnail == null) {
                continue;
            }
            ImageView thumbnailView = new ImageView(activity);
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbnailView.setImageBitmap(thumbnail);
            thumbnailView.setOnClickListener(new ThumbnailClickListener(photo.getAbsolutePath()));
            photoViewLayout.addView(thumbnailView, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Adds the .jpg, .jpeg and .png files under the folder, in all its subfolders, to the list.
     */
    private static void collectPhotos(File folder, List<File> photos) {
        File[] files = folder.listFiles();
        // listFiles gives null for a folder that can't be read, which ends this branch of the walk
        // instead of failing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so "PHOTO.JPG"
            // still matches ".jpg".
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isDirectory()) {
                collectPhotos(file, photos);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file);
            }
        }
    }

    static class NewestFirst implements Comparator<File> {
        @Override
        public int compare(File first, File second) {
            // The arguments are swapped to give descending order, so a photo modified later sorts
            // first.
            return Long.compare(second.lastModified(), first.lastModified());
        }
    }

    class ThumbnailClickListener implements View.OnClickListener {
        public final String path;

        public ThumbnailClickListener(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            PathPicker.this.callback.setPath(this.path);
        }
    }
}
