/*
 * Robolectric test of the launcher's two buttons. Erase opens the eraser screen directly, while
 * crop goes through the photo picker and passes the chosen path to the crop screen.
 */
package com.belbenix.echowildanimal.dittoanimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belbenix.echowildanimal.dittoanimal.erasers.mrs.Olderasactis;
import com.belbenix.echowildanimal.dittoanimal.extraerrors.Echo_lands_actis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToTheEraserAndThroughThePickerToTheCrop() throws Exception {
        File photo = TestSupport.writePhoto("cat.png", TestSupport.twoColourPhoto(60, 40));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.erasebuttons).performClick();
        assertEquals(Olderasactis.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.cropbuttons).performClick();
        // cat.png is the only photo written, so it is the picker's first row.
        TestSupport.pickFirstPhoto(main);
        // The launcher starts the crop screen only once the picker's result has come back,
        // carrying the path in the "path" extra.
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(Echo_lands_actis.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), crop.getStringExtra("path"));
    }
}
