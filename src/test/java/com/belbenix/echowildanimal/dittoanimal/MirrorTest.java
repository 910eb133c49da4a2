/*
 * Robolectric tests of the mirror screen. Each test starts Echo_mirror on a 100 by 80 cut-out and
 * drives it with clicks, synthetic touches and picker round trips from TestSupport. They check
 * which frame and background strips show, that flipping mirrors the copies, and that a pinch zooms
 * while a drag pans. They also check that saving writes a PNG that the share screen sends, or that
 * a toast appears when the PNG cannot be written. The save tests poll with waitUntil, which idles
 * the main looper between checks, because the save finishes some time after the click.
 */
package com.belbenix.echowildanimal.dittoanimal;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_ANimal_echos;
import com.belbenix.echowildanimal.dittoanimal.mirros.acts.Echo_mirror;
import com.belbenix.echowildanimal.dittoanimal.savemethods.Echo_sahare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
    private Echo_mirror mirror;

    @Before
    public void openMirror() {
        // This is set before the activity is built because the test expects the frames to hold
        // copies of this cut-out.
        Echo_ANimal_echos.resultBitmap = TestSupport.cutOut(100, 80);
        this.mirror = Robolectric.buildActivity(Echo_mirror.class).setup().get();
        // Runs the work the activity posted during setup, so the frames and backgrounds are filled
        // before any test reads them.
        shadowOf(getMainLooper()).idle();
    }

    private void click(int id) {
        this.mirror.findViewById(id).performClick();
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable fails the test with
     * ClassCastException.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Decodes the drawable resource and returns its top-left pixel, which is the reference a
     * chosen background is compared against at the same point.
     */
    private int resourceColour(int drawable) {
        return BitmapFactory.decodeResource(this.mirror.getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void stripsChooseTheFrameAndTheBackground() throws Exception {
        // frame17 is the layout shown at start, and its first copy is 90 by 72, nine tenths of the
        // 100 by 80 cut-out on each axis.
        assertEquals(View.VISIBLE, this.mirror.frame17.getVisibility());
        assertEquals(90, bitmapOf(this.mirror.frame17_1).getWidth());
        assertEquals(72, bitmapOf(this.mirror.frame17_1).getHeight());
        // The same button toggles the frame strip: this click shows it, and the second click
        // further down hides it again.
        click(R.id.mirroibtuns);
        assertEquals(View.VISIBLE, this.mirror.framesScroll.getVisibility());
        // Picking frame 5 swaps the visible layout, so frame17 goes invisible, and the new
        // layout's copies show the mirror's scaledBitmap.
        click(R.id.bagrounds5);
        assertEquals(View.VISIBLE, this.mirror.frame5.getVisibility());
        assertEquals(View.INVISIBLE, this.mirror.frame17.getVisibility());
        assertEquals(this.mirror.scaledBitmap, bitmapOf(this.mirror.frame5_4));
        click(R.id.mirroibtuns);
        assertEquals(View.INVISIBLE, this.mirror.framesScroll.getVisibility());

        click(R.id.bagchangerlinyers);
        assertEquals(View.VISIBLE, this.mirror.backgroundsScroll.getVisibility());
        // For a stock background, the top-left pixel must match that of backgroundmota03.
        click(R.id.smalbgmains3);
        assertEquals(resourceColour(R.drawable.backgroundmota03), bitmapOf(this.mirror.mainBackgroundImage).getPixel(0, 0));

        // The strip's first button picks a photo for the background.
        TestSupport.writePhoto("beach.png", TestSupport.twoColourPhoto(64, 48));
        ((ViewGroup) this.mirror.backgroundsScroll.getChildAt(0)).getChildAt(0).performClick();
        // beach.png is the only photo written, so it is the picker's first row. The result sets a
        // 64 pixel wide background whose pixel (1,1) lies in the red left half.
        TestSupport.pickFirstPhoto(this.mirror);
        assertEquals(64, bitmapOf(this.mirror.mainBackgroundImage).getWidth());
        assertEquals(0xFFFF0000, bitmapOf(this.mirror.mainBackgroundImage).getPixel(1, 1));

        // The description button hides itself when tapped.
        click(R.id.clodesctiptions);
        assertEquals(View.INVISIBLE, this.mirror.findViewById(R.id.clodesctiptions).getVisibility());
    }

    @Test
    public void flipMirrorsEveryCopy() {
        Bitmap before = bitmapOf(this.mirror.frame11_1);
        click(R.id.flipimgviebt);
        Bitmap after = bitmapOf(this.mirror.frame11_1);
        // Row 36 is the middle of the 72 pixel high copy. Every seventh column of the flipped copy
        // must equal the column at the mirrored position, width minus one minus x, of the copy
        // taken before the flip.
        for (int x = 0; x < after.getWidth(); x += 7) {
            assertEquals(before.getPixel(before.getWidth() - 1 - x, 36), after.getPixel(x, 36));
        }
        // The copy in frame17 must hold the same flipped bitmap as the one in frame11.
        assertEquals(after, bitmapOf(this.mirror.frame17_6));
    }

    @Test
    public void pinchZoomsAndThenADragPans() {
        View zoomLayout = this.mirror.zoomLayout;
        // Events are dispatched from the window's root, so the activity's own touch routing
        // decides which view handles them.
        View window = this.mirror.getWindow().getDecorView();
        TestSupport.touch(window, MotionEvent.ACTION_DOWN, 110, 150);
        // The fingers start 100 pixels apart, and ten moves each spread them 20 further, to 10 and
        // 310. The span therefore ends at 300, and the scale must grow by more than 5 percent, by
        // the same amount on both axes.
        TestSupport.touch2(window, MotionEvent.ACTION_POINTER_DOWN, 110, 150, 210, 150);
        for (int step = 1; step <= 10; step++) {
            TestSupport.touch2(window, MotionEvent.ACTION_MOVE, 110 - 10 * step, 150, 210 + 10 * step, 150);
        }
        // The second finger lifts first.
        TestSupport.touch2(window, MotionEvent.ACTION_POINTER_UP, 10, 150, 310, 150);
        TestSupport.touch(window, MotionEvent.ACTION_UP, 10, 150);
        assertTrue(zoomLayout.getScaleX() > 1.05f);
        assertEquals(zoomLayout.getScaleX(), zoomLayout.getScaleY(), 0f);

        // A one-finger drag of 30 across and 20 down must move the layout by exactly that amount,
        // within 0.01, even though the layout is zoomed.
        TestSupport.stroke(window, 100, 150, 130, 170);
        assertEquals(30f, zoomLayout.getTranslationX(), 0.01f);
        assertEquals(20f, zoomLayout.getTranslationY(), 0.01f);

        // A second pinch zooms without panning.
        TestSupport.touch(window, MotionEvent.ACTION_DOWN, 110, 150);
        TestSupport.touch2(window, MotionEvent.ACTION_POINTER_DOWN, 110, 150, 210, 150);
        // The fingers' midpoint moves from 160 to 200 across, yet the translation must stay at the
        // 30 left by the drag.
        TestSupport.touch2(window, MotionEvent.ACTION_MOVE, 90, 150, 310, 150);
        assertEquals(30f, zoomLayout.getTranslationX(), 0.01f);
    }

    @Test
    public void saveWritesTheFrameAsAPngThatTheShareScreenSends() throws Exception {
        click(R.id.savelinyerouts);
        // The save completes after the click, so the main looper is idled until the share screen
        // has been started.
        TestSupport.waitUntil(() -> shadowOf(this.mirror).peekNextStartedActivity() != null);
        Intent shareIntent = shadowOf(this.mirror).getNextStartedActivity();
        assertEquals(Echo_sahare.class.getName(), shareIntent.getComponent().getClassName());
        // The share intent's data is a file Uri of the saved PNG, which sits in a MirrorPhoto
        // folder.
        File saved = new File(shareIntent.getData().getPath());
        assertTrue(saved.getPath().endsWith(".png"));
        assertTrue(saved.getParent().endsWith("MirrorPhoto"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // The PNG has the save layout's size. Its pixel (1,1) is backgroundmota01's top-left
        // colour, because this test chooses no other background.
        assertEquals(this.mirror.saveFrameLayout.getWidth(), png.getWidth());
        assertEquals(this.mirror.saveFrameLayout.getHeight(), png.getHeight());
        assertEquals(resourceColour(R.drawable.backgroundmota01), png.getPixel(1, 1));

        // The share screen is built from the same intent and shows an image as wide as the PNG.
        Echo_sahare share = Robolectric.buildActivity(Echo_sahare.class, shareIntent).setup().get();
        assertEquals(png.getWidth(), bitmapOf(share.findViewById(R.id.shareimgview)).getWidth());
        // Share must start a chooser that wraps an ACTION_SEND of type image/png, whose stream is
        // the saved file's Uri.
        share.findViewById(R.id.sharebuttons).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveThatCannotWriteOpensNoShareScreen() throws Exception {
        // A file where the save folder belongs keeps the PNG from being written.
        new File(Environment.getExternalStorageDirectory(), "MirrorPhoto").createNewFile();
        // The failed save must show a toast and start no activity; waitUntil polls for the toast
        // because the save ends after the click.
        click(R.id.savelinyerouts);
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(this.mirror).peekNextStartedActivity());
    }
}
