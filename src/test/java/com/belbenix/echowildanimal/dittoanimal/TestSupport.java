package com.belbenix.echowildanimal.dittoanimal;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Xpqetrasajd1;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: photos on the device, the picker's round trip, touches and waiting for
 * the app's background work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Writes the bitmap as a photo under external storage, where the picker looks: a PNG, or a
     * JPEG when the name says so.
     */
    public static File writePhoto(String name, Bitmap bitmap) throws Exception {
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return photo;
    }

    /**
     * A photo with a red top left, blue top right, green bottom left and white bottom right.
     */
    public static Bitmap quarterPhoto(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colours = {0xFFFF0000, 0xFF0000FF, 0xFF00FF00, 0xFFFFFFFF};
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, colours[(x < width / 2 ? 0 : 1) + (y < height / 2 ? 0 : 2)]);
            }
        }
        return photo;
    }

    /**
     * A cut-out as the eraser leaves it: an opaque red block in a 10 pixel transparent border.
     */
    public static Bitmap cutOut(int width, int height) {
        Bitmap cutOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 10; x < width - 10; x++) {
            for (int y = 10; y < height - 10; y++) {
                cutOut.setPixel(x, y, 0xFFFF0000);
            }
        }
        return cutOut;
    }

    /**
     * The views of the given type in the tree, in layout order.
     */
    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) root).getChildCount(); n++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(n), type));
            }
        }
        return found;
    }

    /**
     * The class name of the screen that the activity started last, taken off its queue.
     */
    public static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A photo whose left half is red and whose right half is blue.
     */
    public static Bitmap twoColourPhoto(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        for (int x = width / 2; x < width; x++) {
            for (int y = 0; y < height; y++) {
                photo.setPixel(x, y, 0xFF0000FF);
            }
        }
        return photo;
    }

    /**
     * Opens the picker that the caller started for a result, taps its first photo, and hands the
     * picker's result back to the caller.
     */
    public static void pickFirstPhoto(Activity caller) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Xpqetrasajd1 picker = Robolectric.buildActivity(Xpqetrasajd1.class, request.intent).setup().get();
        ((LinearLayout) picker.findViewById(R.id.linyerphotoview)).getChildAt(0).performClick();
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A two-finger event; the pointer actions name the second finger.
     */
    public static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[] xy = {x0, y0, x1, y1};
        for (int n = 0; n < 2; n++) {
            properties[n] = new MotionEvent.PointerProperties();
            properties[n].id = n;
            coords[n] = new MotionEvent.PointerCoords();
            coords[n].x = xy[2 * n];
            coords[n].y = xy[2 * n + 1];
        }
        if (action != MotionEvent.ACTION_MOVE) {
            action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A finger drawn through the points, from the first to the last.
     */
    public static void stroke(View view, float... points) {
        touch(view, MotionEvent.ACTION_DOWN, points[0], points[1]);
        for (int n = 2; n < points.length; n += 2) {
            touch(view, MotionEvent.ACTION_MOVE, points[n], points[n + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
    }

    /**
     * Runs the main looper until the condition holds, while the app's own threads work.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; n < 1000; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }
}
