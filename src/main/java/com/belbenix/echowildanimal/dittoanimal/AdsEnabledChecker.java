package com.belbenix.echowildanimal.dittoanimal;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether ads are requested, and carries the bitmaps and the flag that the screens hand to
 * each other.
 */
public class AdsEnabledChecker {
    /**
     * Set by the eraser before it opens the picker, so that a cancelled first pick closes it.
     */
    public static boolean closeOnCancel;
    public static Bitmap sourceBitmap;
    public static Bitmap pendingBitmap;
    public static Bitmap pickedBitmap;
    public static Bitmap backgroundBitmap;

    /**
     * Ads can load only over a connected network, so they are requested only then.
     */
    public static boolean isAdsEnabled(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
