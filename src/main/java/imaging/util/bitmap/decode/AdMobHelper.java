package imaging.util.bitmap.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picked photos at about the size they are shown at, and fits bitmaps into a view.
 */
public class AdMobHelper {
    /**
     * Decodes the file at path, sampled down by powers of two while both sides stay at least the
     * given width and height, so that a large photo does not fill the memory. The context and the
     * flag belong to the callers' form of the call; the decode needs neither. Returns null when
     * the file can't be decoded.
     */
    public static Bitmap decodeBitmap(Context context, int width, int height, boolean scale, BitmapFactory.Options options, String path) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap up or down to the largest size that fits inside width by height, keeping
     * its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
    }
}
