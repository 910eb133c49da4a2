/*
 * Robolectric tests of the photo picker Xpqetrasajd1. They write image files under external
 * storage, open the picker, and check which files it lists, in what order, and what result a tap
 * or back returns.
 */
package com.belbenix.echowildanimal.dittoanimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.LinearLayout;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Xpqetrasajd1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    @Test
    public void photosAreListedNewestFirstAndATapReturnsItsPath() throws Exception {
        File older = TestSupport.writePhoto("old.jpg", TestSupport.twoColourPhoto(300, 200));
        // new.png sits in a subfolder yet is still listed. The timestamps set below make old.jpg
        // the oldest and new.png the newest, so the rows run new, mid, old.
        File newer = TestSupport.writePhoto("trip/new.png", TestSupport.twoColourPhoto(30, 20));
        File middle = TestSupport.writePhoto("mid.jpeg", TestSupport.twoColourPhoto(30, 20));
        older.setLastModified(1000000L);
        middle.setLastModified(2000000L);
        newer.setLastModified(3000000L);
        // A text file under storage must not be listed, which is why only three rows appear.
        try (FileWriter notes = new FileWriter(new File(Environment.getExternalStorageDirectory(), "notes.txt"))) {
            notes.write("not a photo");
        }
        Xpqetrasajd1 picker = Robolectric.buildActivity(Xpqetrasajd1.class).setup().get();
        LinearLayout list = picker.findViewById(R.id.linyerphotoview);
        assertEquals(3, list.getChildCount());

        // The last row, index 2, is the oldest photo. Tapping it returns RESULT_OK with its
        // absolute path in the "path" extra and finishes the picker.
        list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(older.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withNoPhotosTheListStaysEmptyAndBackCancels() {
        // No photos are written here, so the list has no rows, and back finishes the picker with
        // RESULT_CANCELED.
        Xpqetrasajd1 picker = Robolectric.buildActivity(Xpqetrasajd1.class).setup().get();
        assertEquals(0, ((LinearLayout) picker.findViewById(R.id.linyerphotoview)).getChildCount());
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }
}
