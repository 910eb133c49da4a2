/*
 * Checks the eraser screen under Robolectric: loading a picked photo, manual, automatic and lasso
 * erasing, restoring, zoom, undo and redo, the sliding top buttons, and saving. The screen is only
 * created before each test, which makes it ask for a photo; load then writes a file, answers that
 * request and takes the screen through start, resume and visible so its views are laid out and
 * sized. Strokes go through TestSupport and are judged by the alpha of the view's final bitmap, in
 * bitmap pixels. Several steps finish after the click that starts them, so tests idle the main
 * looper or wait for the expected state.
 */
package com.belbenix.echowildanimal.dittoanimal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_ANimal_echos;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import photo.editor.core.common.eraser.views.EraserView;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;
    /**
     * Kept so that load can move the screen on through its lifecycle after the photo has been
     * picked.
     */
    private ActivityController<Olderasactis> controller;
    private Olderasactis eraser;
    /**
     * Set only by load; tests that never load a photo leave it null.
     */
    private EraserView view;

    @Before
    public void startEraser() {
        // The static bitmap is cleared so that each test starts without one left by an earlier
        // test.
        AdsEnabledChecker.sourceBitmap = null;
        // Only create() runs here, so the screen has asked for a photo but is not started or laid
        // out yet.
        this.controller = Robolectric.buildActivity(Olderasactis.class).create();
        this.eraser = this.controller.get();
    }

    /**
     * Picks the photo in the picker that the eraser opened, then shows the eraser.
     */
    private void load(Bitmap photo) throws Exception {
        load("photo.png", photo);
    }

    /**
     * The file name's extension lets a test choose the photo's format, as the restore test does
     * with a JPEG.
     */
    private void load(String name, Bitmap photo) throws Exception {
        TestSupport.writePhoto(name, photo);
        TestSupport.pickFirstPhoto(this.eraser);
        // The lifecycle moves on only after the pick, so the photo is present when the views are
        // first laid out and sized.
        this.controller.start().resume().visible();
        shadowOf(getMainLooper()).idle();
        this.view = this.eraser.mainImageView;
    }

    private void click(int id) {
        this.eraser.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads from the final bitmap, so coordinates are bitmap pixels and not screen positions once
     * the picture is zoomed.
     */
    private int alphaAt(int x, int y) {
        return Color.alpha(this.view.getFinalBitmap().getPixel(x, y));
    }

    @Test
    public void pickedPhotoIsFittedWithItsTintedCopyBeneath() throws Exception {
        // On API 23 a picked photo may arrive before the eraser has made its views.
        Bitmap photo = TestSupport.twoColourPhoto(1600, 1200);
        Intent picked = new Intent().putExtra("path", TestSupport.writePhoto("photo.png", photo).getPath());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set back in finally, so later code in the test runs against the real version
        // even when the early result throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            // The result, with request code 300, arrives before load has run the lifecycle, so it
            // reaches the screen before its views are laid out.
            this.eraser.onActivityResult(300, Activity.RESULT_OK, picked);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        load(photo);
        Bitmap shown = this.view.getFinalBitmap();
        int width = this.eraser.imageContainer.getWidth();
        int height = this.eraser.imageContainer.getHeight();
        // Both sides fit inside the container and at least one fills it: the 1600x1200 photo is
        // scaled down keeping its aspect.
        assertTrue(shown.getWidth() <= width && shown.getHeight() <= height);
        assertTrue(shown.getWidth() == width || shown.getHeight() == height);
        assertEquals(RED, shown.getPixel(5, 5));
        assertEquals(BLUE, shown.getPixel(shown.getWidth() - 5, 5));
        int tinted = this.eraser.overlayImageView.getFinalBitmap().getPixel(5, 5);
        // Under a red pixel the copy has some green and less than full red, so it is tinted and
        // not an exact copy.
        assertTrue(Color.green(tinted) > 0 && Color.red(tinted) < 255);
        // The tinted copy is the first child, drawn beneath the editable view, which is the
        // second.
        assertEquals(this.eraser.overlayImageView, this.eraser.imageContainer.getChildAt(0));
        assertEquals(this.view, this.eraser.imageContainer.getChildAt(1));
    }

    @Test
    public void cancelledFirstPickClosesAndEarlyToolTapShowsAMessage() {
        // Before any photo is loaded a tool tap only shows a message and leaves the screen open.
        this.eraser.findViewById(R.id.autoimgview).performClick();
        assertEquals(this.eraser.getString(R.string.imphotos), ShadowToast.getTextOfLatestToast());
        assertFalse(this.eraser.isFinishing());
        // The picker request is answered with RESULT_CANCELED, so no photo is loaded and the
        // screen finishes.
        shadowOf(this.eraser).receiveResult(shadowOf(this.eraser).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(this.eraser.isFinishing());
    }

    @Test
    public void manualEraseClearsTheBrushOffsetAboveTheFinger() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        click(R.id.imgbuttonrels);
        // The default offset is 200 and the default radius 28.
        TestSupport.stroke(this.view, 40, 230, 60, 230);
        // A stroke at y 230 acts at y 30; (50, 50) is 20 below that, inside 28, while (50, 65) is
        // 35 away and keeps full alpha, as does the point under the finger.
        assertEquals(0, alphaAt(40, 30));
        assertEquals(0, alphaAt(60, 30));
        assertEquals(0, alphaAt(50, 50));
        assertEquals(255, alphaAt(50, 65));
        assertEquals(255, alphaAt(40, 230));
        // The smallest radius is 10.
        this.eraser.radiusSeekBar.setProgress(0);
        TestSupport.stroke(this.view, 120, 230);
        // With radius 10 the centre is at (120, 30), so 8 below it is cleared and 15 below it is
        // not.
        assertEquals(0, alphaAt(120, 38));
        assertEquals(255, alphaAt(120, 45));
    }

    @Test
    public void autoEraseClearsColoursWithinTheThreshold() throws Exception {
        Bitmap photo = TestSupport.twoColourPhoto(320, 240);
        // The top half is red 200 and the bottom half red 150, a gap of 50 on one channel.
        photo.eraseColor(0xFFC80000);
        for (int y = 120; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                photo.setPixel(x, y, 0xFF960000);
            }
        }
        load(photo);
        click(R.id.autoimgview);
        // Touching the upper colour clears it within the brush, not the lower one 50 away.
        TestSupport.stroke(this.view, 60, 315);
        // The brush centre is at y 115 (315 - 200) with radius 28; (60, 110) is the upper colour
        // and is cleared, (60, 125) is the lower colour and stays, (60, 80) is the upper colour
        // but 35 away and stays.
        assertEquals(0, alphaAt(60, 110));
        assertEquals(255, alphaAt(60, 125));
        assertEquals(255, alphaAt(60, 80));
        // A threshold of 60 reaches the lower colour too.
        this.eraser.thresholdSeekBar.setProgress(50);
        // As with the blur slider, the release is reported by hand because setProgress does not do
        // it.
        shadowOf(this.eraser.thresholdSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(this.eraser.thresholdSeekBar);
        TestSupport.stroke(this.view, 160, 315);
        assertEquals(0, alphaAt(160, 110));
        assertEquals(0, alphaAt(160, 125));
    }

    @Test
    public void lassoCutsInsideOrOutsideThePathOnceChosen() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        click(R.id.butnlasoos);
        // The four points outline a square from 20 to 80 on both axes.
        TestSupport.stroke(this.view, 20, 20, 80, 20, 80, 80, 20, 80);
        assertEquals(View.INVISIBLE, this.eraser.seekLayout.getVisibility());
        assertNotNull(this.eraser.insideCutoutLayout.getAnimation());
        // Nothing is cut when the path closes; the sliders hide and the inside-cut button animates
        // until a choice is made.
        assertEquals(255, alphaAt(50, 50));
        click(R.id.insdicutviews);
        assertEquals(0, alphaAt(50, 50));
        assertEquals(255, alphaAt(120, 50));
        assertEquals(View.VISIBLE, this.eraser.seekLayout.getVisibility());
        assertNull(this.eraser.insideCutoutLayout.getAnimation());

        TestSupport.stroke(this.view, 100, 20, 160, 20, 160, 80, 100, 80);
        click(R.id.linyeercutoutsides);
        // Cutting outside the second square keeps its inside and clears what lies beyond it.
        assertEquals(255, alphaAt(130, 50));
        assertEquals(0, alphaAt(200, 100));
    }

    @Test
    public void restoreBringsBackTheOriginalOverTheTintedCopy() throws Exception {
        // A JPEG photo has no alpha of its own; its erased pixels must still show what lies beneath.
        load("photo.jpg", TestSupport.twoColourPhoto(320, 240));
        click(R.id.imgbuttonrels);
        TestSupport.stroke(this.view, 40, 230, 60, 230);
        assertEquals(0, alphaAt(50, 30));
        // Erasing hides the tinted copy; pressing restore shows it again beneath the erased area.
        assertEquals(View.GONE, this.eraser.overlayImageView.getVisibility());
        click(R.id.resetigview);
        assertEquals(View.VISIBLE, this.eraser.overlayImageView.getVisibility());
        View container = this.eraser.imageContainer;
        Bitmap drawn = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(drawn));
        // Drawing the whole container shows the tinted copy's pixel where the photo was erased.
        assertEquals(this.eraser.overlayImageView.getFinalBitmap().getPixel(50, 30), drawn.getPixel(50, 30));
        TestSupport.stroke(this.view, 40, 230, 60, 230);
        int restored = this.view.getFinalBitmap().getPixel(50, 30);
        // The same stroke in restore mode gives back an opaque pixel close to pure red; the
        // margins allow for blending at the brush.
        assertTrue(Color.alpha(restored) == 255 && Color.red(restored) > 240 && Color.blue(restored) < 15);
    }

    @Test
    public void zoomMovesThePictureAndTheBrushFollowsTheScale() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        click(R.id.imgviewbuttons);
        View container = this.eraser.imageContainer;
        TestSupport.touch(container, MotionEvent.ACTION_DOWN, 100, 100);
        // Two fingers start 50 apart and move to 100 apart, which gives a scale of 2.
        TestSupport.touch2(container, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 150, 100);
        TestSupport.touch2(container, MotionEvent.ACTION_MOVE, 75, 100, 175, 100);
        TestSupport.touch2(container, MotionEvent.ACTION_POINTER_UP, 75, 100, 175, 100);
        TestSupport.touch(container, MotionEvent.ACTION_UP, 75, 100);
        assertEquals(2f, container.getScaleX(), 0.01f);
        // A one-finger drag of (10, 20) in zoom mode moves the container by the same amounts and
        // leaves the bitmap untouched.
        TestSupport.stroke(container, 100, 100, 110, 120);
        assertEquals(10f, container.getTranslationX(), 0.01f);
        assertEquals(20f, container.getTranslationY(), 0.01f);
        assertEquals(255, alphaAt(100, 100));

        // At scale 2 the brush acts 100 above the finger with a radius of 14.
        click(R.id.imgbuttonrels);
        TestSupport.stroke(this.view, 60, 160);
        // The finger at (60, 160) puts the centre at (60, 60), as 200 / 2 = 100 and 28 / 2 = 14;
        // 12 below it is cleared, 18 below it is not.
        assertEquals(0, alphaAt(60, 60));
        assertEquals(0, alphaAt(60, 72));
        assertEquals(255, alphaAt(60, 78));
    }

    @Test
    public void undoAndRedoStepThroughStrokesAndSetTheButtons() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        // Before any stroke there is nothing to undo.
        assertFalse(this.eraser.undoButton.isEnabled());
        click(R.id.imgbuttonrels);
        TestSupport.stroke(this.view, 50, 230);
        assertTrue(this.eraser.undoButton.isEnabled());
        assertFalse(this.eraser.redoButton.isEnabled());
        // The backgrounds come from the enabled and disabled drawables that UndoRedoStateListener
        // picks for each button.
        assertEquals(R.drawable.button_enabled, shadowOf(this.eraser.undoButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_disabled, shadowOf(this.eraser.redoButton.getBackground()).getCreatedFromResId());

        click(R.id.butnrailviewouter);
        // Undo finishes later than the click, so the test waits for the erased pixel to be opaque
        // again.
        TestSupport.waitUntil(() -> alphaAt(50, 30) == 255);
        assertFalse(this.eraser.undoButton.isEnabled());
        assertTrue(this.eraser.redoButton.isEnabled());
        click(R.id.redobutimgview);
        TestSupport.waitUntil(() -> alphaAt(50, 30) == 0);
        assertTrue(this.eraser.undoButton.isEnabled());
        assertFalse(this.eraser.redoButton.isEnabled());
        // A new stroke after an undo leaves nothing to redo.
        click(R.id.butnrailviewouter);
        TestSupport.waitUntil(() -> this.eraser.redoButton.isEnabled());
        TestSupport.stroke(this.view, 150, 230);
        // The new stroke drops the undone step, so redo turns off at once.
        assertFalse(this.eraser.redoButton.isEnabled());
    }

    @Test
    public void topButtonsHideAfterAToolIsChosenAndShowAgain() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        assertEquals(View.VISIBLE, this.eraser.topButtonsLayout.getVisibility());
        click(R.id.imgbuttonrels);
        // One second of main-looper time lets the slide-out animation end, after which the hide
        // listener sets the three layouts checked below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, this.eraser.topButtonsLayout.getVisibility());
        assertEquals(View.VISIBLE, this.eraser.showLayout.getVisibility());
        assertEquals(View.GONE, this.eraser.hideLayout.getVisibility());
        click(R.id.bitraltviews);
        // The slide-in also has to end before the show listener swaps the arrows back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, this.eraser.topButtonsLayout.getVisibility());
        assertEquals(View.GONE, this.eraser.showLayout.getVisibility());
        assertEquals(View.VISIBLE, this.eraser.hideLayout.getVisibility());
    }

    @Test
    public void saveHandsTheResultCroppedToItsVisiblePixelsToTheMirror() throws Exception {
        load(TestSupport.twoColourPhoto(320, 240));
        click(R.id.butnlasoos);
        TestSupport.stroke(this.view, 30, 40, 90, 40, 90, 70, 30, 70);
        // Cutting outside the square keeps only the pixels inside the lasso.
        click(R.id.linyeercutoutsides);
        Bitmap edited = this.view.getFinalBitmap();
        int left = edited.getWidth();
        int right = 0;
        int top = edited.getHeight();
        int bottom = 0;
        for (int x = 0; x < edited.getWidth(); x++) {
            for (int y = 0; y < edited.getHeight(); y++) {
                // Only a fully transparent black pixel equals 0, so the bounds take in every pixel
                // left with any colour or alpha.
                if (edited.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Clears the photo request made at creation, so the next started screen seen is the one
        // saving starts.
        shadowOf(this.eraser).clearNextStartedActivities();
        click(R.id.svphtoimgbutton);
        TestSupport.waitUntil(() -> shadowOf(this.eraser).peekNextStartedActivity() != null);
        assertEquals(Echo_mirror.class.getName(), shadowOf(this.eraser).getNextStartedActivity().getComponent().getClassName());
        Bitmap result = Echo_ANimal_echos.resultBitmap;
        // The bounds are inclusive, hence the + 1; the result is the edited bitmap cut down to its
        // visible pixels.
        assertEquals(right - left + 1, result.getWidth());
        assertEquals(bottom - top + 1, result.getHeight());
        assertEquals(RED, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }
}
