/*
 * Lets the user pick a photo path on a full-screen screen and hands that path back to the calling
 * activity as a result. PathPicker fills photoViewLayout and reports the chosen path through
 * setPath, which returns it under the extra "path" with RESULT_OK. Pressing back returns
 * RESULT_CANCELED instead. When AdsEnabledChecker allows ads, onCreate also starts a native ad
 * request, and populateAdView binds a loaded ad's assets into a UnifiedNativeAdView. The static
 * helpers let code holding an instance read or replace nativeAd and run populateAdView. onDestroy
 * calls a() on whatever ad is stored at that point.
 */
package com.belbenix.echowildanimal.dittoanimal.erasers.mrs;

import a.a.d.a.v;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.c.b.a.a.b.c_2;
import b.c.b.a.a.b.j;
import b.c.b.a.a.d_2;
import b.c.b.a.a.k;
import b.c.b.a.a.l;
import b.c.b.a.e.a.BY;
import b.c.b.a.e.a.IY;
import b.c.b.a.e.a.bY;
import b.c.b.a.e.a.i;
import b.c.b.a.e.a.qa;
import b.c.b.a.e.a.wd;
import b.c.b.a.e.a.za;

import com.belbenix.echowildanimal.dittoanimal.AdsEnabledChecker;
import com.belbenix.echowildanimal.dittoanimal.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class Xpqetrasajd1 extends Activity implements PathPicker.PathCallback {
    /**
     * Holds the latest native ad. It stays null when ads are disabled or none has been stored,
     * which is why onDestroy checks it first.
     */
    public j nativeAd;
    public LinearLayout photoViewLayout;

    public static j getNativeAd(Xpqetrasajd1 activity) {
        return activity.nativeAd;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static j setNativeAd(Xpqetrasajd1 activity, j nativeAd) {
        activity.nativeAd = nativeAd;
        return nativeAd;
    }

    public static void populateAdViewOf(Xpqetrasajd1 activity, j nativeAd, UnifiedNativeAdView adView) {
        activity.populateAdView(nativeAd, adView);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loadasdm1);

        // Ad setup is wrapped so that any exception it throws is dropped, and the picker below is
        // still created.
        try {
            RelativeLayout adRelative = findViewById(R.id.adViewarel);
            if (AdsEnabledChecker.isAdsEnabled(getApplicationContext())) {
                v.b(this, getResources().getString(R.string.Admob_AppID));
                requestNativeAd();
            } else {
                // Setting the container's height to zero collapses the ad area but keeps the view
                // in the layout.
                adRelative.getLayoutParams().height = 0;
            }
        } catch (Exception ignored) {
        }

        photoViewLayout = findViewById(R.id.linyerphotoview);

        // This activity is passed both as the context and as the callback, so the selection comes
        // back through setPath.
        new PathPicker(this, photoViewLayout, this);
    }

    @Override
    public void onDestroy() {
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }

    @Override
    public void setPath(String path) {
        // The caller gets the chosen path as the string extra "path" with RESULT_OK; finish then
        // closes the picker.
        Intent intent = new Intent();
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Registers each asset view by its id, then fills each optional asset or hides its view when
     * the value is null. Body, call-to-action, stars and advertiser become INVISIBLE and keep
     * their space, while the icon becomes GONE and its space collapses. setNativeAd runs only
     * after all the views are registered.
     */
    public final void populateAdView(j nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        // The icon is read by casting the ad to qa and using its field c; the drawable shown comes
        // from that field's b_4.
        if (((qa) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((qa) nativeAd).c.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        k videoController = nativeAd.i();
        // The VideoStateListener is attached only when a() on the controller returns true.
        if (videoController.a()) {
            videoController.a(new VideoStateListener(this));
        }
    }

    /**
     * Builds a loader for the unit id in NativeAdVance_Video, adds the loaded-ad listener, the
     * options and the failure listener, then issues a default request. Each step sits in its own
     * try, so a RemoteException in one step is logged and the later steps still run.
     */
    public final void requestNativeAd() {
        String unitId = getResources().getString(R.string.NativeAdvance_Video);
        v.a(this, "context cannot be null");
        IY builder;
        l options;
        c_2 adOptions;
        b.c.b.a.a.c_2 adLoader;
        builder = BY.a.c.a(this, unitId, new wd());
        NativeAdLoadedListener unifiedListener = new NativeAdLoadedListener(this);
        try {
            builder.a(new za(unifiedListener));
        } catch (RemoteException e) {
            v.d("Failed to add google native ad listener", e);
        }
        // The options are built with flag a set and are then nested into the ad options through
        // field e.
        l.a_2 optionsBuilder = new l.a_2();
        optionsBuilder.a = true;
        options = optionsBuilder.a();
        c_2.a_2 adOptionsBuilder = new c_2.a_2();
        adOptionsBuilder.e = options;
        adOptions = adOptionsBuilder.a();
        try {
            builder.a(new i(adOptions));
        } catch (RemoteException e) {
            v.d("Failed to specify native ad options", e);
        }
        try {
            AdFailureListener adListener = new AdFailureListener(this);
            builder.a(new bY(adListener));
        } catch (RemoteException e) {
            v.d("Failed to set AdListener.", e);
        }
        try {
            adLoader = new b.c.b.a.a.c_2(this, builder.oa());
        } catch (RemoteException e) {
            v.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new d_2.a_2().a());
    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller that no path was chosen.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }
}
