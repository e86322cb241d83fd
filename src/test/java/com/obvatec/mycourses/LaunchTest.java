/*
 * Finds the app's launcher activity through the package manager, as a phone's launcher would, and
 * builds it from that intent. It then checks that the screen is BitMainSelect with its toolbar
 * title, navigation icon and three buttons showing. Finally it draws the whole window into a
 * bitmap and writes it out as a PNG.
 */
package com.obvatec.mycourses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: opens the app as a phone's launcher does and saves a screenshot of what shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherOpensTheSelectionScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This returns null if no launcher activity is declared, and the next line would then
        // throw NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertTrue(activity instanceof BitMainSelect);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle());
        // A navigation icon must be set on the toolbar.
        assertNotNull(toolbar.getNavigationIcon());
        for (int id : new int[] {R.id.crs1, R.id.crs2, R.id.fabtelech}) {
            assertTrue(activity.findViewById(id).isShown());
        }

        View screen = activity.getWindow().getDecorView();
        // setup has already laid out the decor view, so its size is non-zero. createBitmap rejects
        // a zero width or height.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class runs in NATIVE graphics mode.
        screen.draw(new Canvas(shot));
        // The relative path is resolved against the working directory, and opening the stream
        // fails if the target folder does not exist.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
