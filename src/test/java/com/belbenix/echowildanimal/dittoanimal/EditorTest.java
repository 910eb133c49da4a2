/*
 * Checks the editor screen and the crop and smoothing screens it opens, under Robolectric.
 * Pictures pass between screens through static bitmap fields, not intents. A test seeds those
 * fields, builds a screen, clicks its views by id, then checks which bitmap each static field or
 * image view holds and which screen was started next. Since the fields are static, a test must set
 * the one a screen reads before that screen is built.
 */
package com.belbenix.echowildanimal.dittoanimal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belbenix.echowildanimal.dittoanimal.crops.CropImageView;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_ANimal_echos;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_aniscropaci;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_fetheract;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_lands_actis;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Opaque ARGB colours, compared whole with getPixel results at spots the crops and flips
     * should leave them.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    private static final int GREEN = 0xFF00FF00;

    /**
     * The static field is set before setup because the editor reads it while it is created, which
     * the first test confirms by finding the same bitmap in its image view.
     */
    private static Echo_ANimal_echos openEditor(Bitmap result) {
        Echo_ANimal_echos.resultBitmap = result;
        return Robolectric.buildActivity(Echo_ANimal_echos.class).setup().get();
    }

    /**
     * Idling the main looper runs work the screen posted during setup, so its bitmaps and views
     * are ready before the test touches them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Drags the finger in the crop view from one point of the shown picture to another, both
     * given as fractions of the picture's width and height.
     */
    private static void dragCrop(CropImageView view, Bitmap shown, float fromX, float fromY, float toX, float toY) {
        // This repeats a fit-centre layout: the picture is scaled by the smaller of the two ratios
        // and centred on both axes. For example a 400x300 view and a 200x100 picture give scale
        // min(2, 3) = 2, a 400x200 drawn area, left 0 and top 50, so a fraction of 0.5, 0.5 lands
        // at (200, 150).
        float scale = Math.min((float) view.getWidth() / shown.getWidth(), (float) view.getHeight() / shown.getHeight());
        float left = (view.getWidth() - shown.getWidth() * scale) / 2;
        float top = (view.getHeight() - shown.getHeight() * scale) / 2;
        float width = shown.getWidth() * scale;
        float height = shown.getHeight() * scale;
        TestSupport.stroke(view, left + fromX * width, top + fromY * height, left + toX * width, top + toY * height);
    }

    @Test
    public void editorShowsTheResultAndLeadsToCropSmoothAndMirror() {
        // assertSame, not equality, shows that each step hands on the very same bitmap object
        // rather than a copy.
        Bitmap result = TestSupport.cutOut(100, 80);
        Echo_ANimal_echos editor = openEditor(result);
        assertSame(result, ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.editorimgview)).getDrawable()).getBitmap());
        editor.findViewById(R.id.editorcrops).performClick();
        assertSame(result, AdsEnabledChecker.pendingBitmap);
        assertEquals(Echo_aniscropaci.class.getName(), TestSupport.nextStarted(editor));
        editor.findViewById(R.id.editorsmooths).performClick();
        assertSame(result, Echo_ANimal_echos.overlayBitmap);
        assertEquals(Echo_fetheract.class.getName(), TestSupport.nextStarted(editor));
        editor.findViewById(R.id.editordones).performClick();
        assertEquals(Echo_mirror.class.getName(), TestSupport.nextStarted(editor));
    }

    @Test
    public void cropFlipsAndConfirmHandsTheCropToTheEditor() {
        Echo_ANimal_echos editor = openEditor(TestSupport.quarterPhoto(200, 100));
        editor.findViewById(R.id.editorcrops).performClick();
        // The crop screen is built from the intent the editor started, so it gets whatever the
        // editor put in that intent.
        Echo_aniscropaci crop = open(Echo_aniscropaci.class, shadowOf(editor).getNextStartedActivity());
        // A horizontal and then a vertical flip turn the picture half round, so the colours
        // checked below sit at different corners than in the unflipped photo.
        crop.findViewById(R.id.horidflips).performClick();
        crop.findViewById(R.id.vertiflips).performClick();
        // The left edge is dragged to the middle, which keeps the right half.
        dragCrop(crop.cropView, crop.sourceBitmap, 0, 0.5f, 0.5f, 0.5f);
        crop.findViewById(R.id.buttondones).performClick();

        Bitmap result = Echo_ANimal_echos.resultBitmap;
        assertSame(Echo_aniscropaci.croppedBitmap, result);
        assertEquals(crop.sourceBitmap.getHeight(), result.getHeight());
        // The width may differ by up to 2 pixels, which allows for rounding between the drag's
        // view coordinates and the picture's pixels.
        assertEquals(crop.sourceBitmap.getWidth() / 2f, result.getWidth(), 2);
        assertEquals(GREEN, result.getPixel(3, 3));
        assertEquals(RED, result.getPixel(3, result.getHeight() - 3));
        // Confirming returns to the editor screen, with the crop already placed in the editor's
        // static result.
        assertEquals(Echo_ANimal_echos.class.getName(), TestSupport.nextStarted(crop));
    }

    @Test
    public void cropFromAPathFlipsAndDoneHandsTheCropToTheMirror() throws Exception {
        // The crop is handed to this screen as a file path in the "path" extra, not through a
        // static field.
        Intent intent = new Intent().putExtra("path", TestSupport.writePhoto("dog.png", TestSupport.quarterPhoto(200, 100)).getPath());
        Echo_lands_actis crop = open(Echo_lands_actis.class, intent);
        // One vertical flip and two horizontal ones that cancel out, so the net change is a
        // vertical flip.
        crop.findViewById(R.id.vertiflips).performClick();
        crop.findViewById(R.id.horidflips).performClick();
        crop.findViewById(R.id.horidflips).performClick();
        // The top edge is dragged to the middle, which keeps the bottom half.
        dragCrop(crop.cropImageView, crop.sourceBitmap, 0.5f, 0, 0.5f, 0.5f);
        crop.findViewById(R.id.buttondones).performClick();

        Bitmap result = Echo_ANimal_echos.resultBitmap;
        assertEquals(crop.sourceBitmap.getWidth(), result.getWidth());
        assertEquals(crop.sourceBitmap.getHeight() / 2f, result.getHeight(), 2);
        assertEquals(RED, result.getPixel(3, 3));
        assertEquals(BLUE, result.getPixel(result.getWidth() - 3, result.getHeight() - 3));
        assertEquals(Echo_mirror.class.getName(), TestSupport.nextStarted(crop));
        // A path that holds no picture closes the crop.
        assertTrue(open(Echo_lands_actis.class, new Intent().putExtra("path", "/missing.png")).isFinishing());
    }

    @Test
    public void smoothEdgesFeatherTheEdgeAndSaveOnTheChosenColour() throws Exception {
        Bitmap result = TestSupport.cutOut(100, 80);
        Echo_ANimal_echos editor = openEditor(result);
        editor.findViewById(R.id.editorsmooths).performClick();
        Echo_fetheract smooth = open(Echo_fetheract.class, shadowOf(editor).getNextStartedActivity());
        assertSame(result, ((BitmapDrawable) smooth.mainImageView.getDrawable()).getBitmap());

        // Clicking the smooth tab is what makes the panel holding the blur slider visible.
        smooth.findViewById(R.id.smotthlayouts).performClick();
        assertEquals(View.VISIBLE, smooth.smoothLayout.getVisibility());
        // setProgress by itself does not report a released slider, so the listener's
        // onStopTrackingTouch is called directly to start the feathering.
        smooth.blurSeekBar.setProgress(5);
        shadowOf(smooth.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(smooth.blurSeekBar);
        // Feathering finishes later than the call that starts it, so the test waits until the
        // static current bitmap is no longer the original.
        TestSupport.waitUntil(() -> Echo_fetheract.currentBitmap != result);
        Bitmap feathered = Echo_fetheract.currentBitmap;
        assertSame(feathered, ((BitmapDrawable) smooth.mainImageView.getDrawable()).getBitmap());
        // A pixel 10 in from the left edge becomes partly see-through, while the centre at (50,
        // 40) keeps its opaque red.
        assertTrue(Color.alpha(feathered.getPixel(10, 40)) < 200);
        assertEquals(RED, feathered.getPixel(50, 40));
        // Releasing the slider at 0 brings back the sharp cut-out.
        smooth.blurSeekBar.setProgress(0);
        shadowOf(smooth.blurSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(smooth.blurSeekBar);
        // No wait here: with the slider at 0 the original bitmap comes back at once, and as the
        // same object.
        assertSame(result, Echo_fetheract.currentBitmap);

        smooth.findViewById(R.id.realtivcololayouts).performClick();
        smooth.findViewById(R.id.bgmainthre).performClick();
        // The colour swatch paints the background with 0xFFF44336 directly.
        assertEquals(0xFFF44336, ((ColorDrawable) smooth.backgroundLayout.getBackground()).getColor());
        smooth.findViewById(R.id.colopatelr).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> channels = TestSupport.findAll(picker.getWindow().getDecorView(), SeekBar.class);
        // The picker's first slider starts at 0xF4, the red part of the current background
        // 0xFFF44336.
        assertEquals(0xF4, channels.get(0).getProgress());
        // Red 0, green 0x80 and blue 0xFF, with full alpha, make the 0xFF0080FF checked below.
        channels.get(0).setProgress(0);
        channels.get(1).setProgress(0x80);
        channels.get(2).setProgress(0xFF);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chosen colour is applied only after the main looper has run the work the positive
        // button posted.
        shadowOf(getMainLooper()).idle();
        assertEquals(0xFF0080FF, ((ColorDrawable) smooth.backgroundLayout.getBackground()).getColor());

        smooth.findViewById(R.id.savebuttons).performClick();
        // Saving finishes later than the click, so the test waits until a next screen has been
        // started.
        TestSupport.waitUntil(() -> shadowOf(smooth).peekNextStartedActivity() != null);
        assertEquals(Echo_mirror.class.getName(), TestSupport.nextStarted(smooth));
        Bitmap composite = Echo_ANimal_echos.resultBitmap;
        // The composite matches the background layout's size, not the picture's, and pixel (1, 1)
        // shows the chosen colour.
        assertEquals(smooth.backgroundLayout.getWidth(), composite.getWidth());
        assertEquals(smooth.backgroundLayout.getHeight(), composite.getHeight());
        assertEquals(0xFF0080FF, composite.getPixel(1, 1));
    }
}
