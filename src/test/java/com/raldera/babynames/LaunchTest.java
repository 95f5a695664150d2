/*
 * A single test that starts the splash, waits for it to hand over to First_Page and builds that
 * page from the handed-over intent. It prints the title, the tile labels and the drawer titles,
 * then saves one PNG of the page and one with the drawer open. Native graphics mode makes draw
 * produce real pixels, which the saved pictures need.
 */
package com.raldera.babynames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Activity.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The launch: the splash hands over to the home screen, which is shown and saved as a picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void splashHandsOverToHomeScreen() throws Exception {
        AppTestHelper.startHost();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the next screen only after some delay, so its intent is polled for.
        AppTestHelper.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(First_Page.class.getName(), next.getComponent().getClassName());

        First_Page home = Robolectric.buildActivity(First_Page.class, next).setup().get();
        StringBuilder shown = new StringBuilder("Title: " + home.getSupportActionBar().getTitle() + "\nTiles:");
        for (int id : new int[]{R.id.firstlayout, R.id.secondlayout, R.id.thirdlayout, R.id.forthlayout}) {
            // Each tile is a TableRow whose first child is its label.
            shown.append("\n  ").append(((TextView) ((TableRow) home.findViewById(id)).getChildAt(0)).getText());
        }
        ListView drawer = home.findViewById(R.id.left_drawer);
        shown.append("\nDrawer:");
        // The loop starts at 1, skipping position 0; with the 11 rows asserted below it prints ten
        // titles.
        for (int i = 1; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            shown.append("\n  ").append(((TextView) row.findViewById(R.id.drawer_title)).getText());
        }
        System.out.println(shown);

        save(home, "target/home.png");
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        // A second of idle time lets the drawer finish sliding open before the second picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(home, "target/home-drawer.png");
        assertEquals(" Modern Baby Names", home.getSupportActionBar().getTitle().toString());
        assertEquals(11, drawer.getAdapter().getCount());
    }

    /**
     * Draws the window's decor view at its current size into an ARGB_8888 bitmap and writes it as
     * PNG; a zero width or height makes createBitmap throw, and the target folder must already
     * exist or FileOutputStream throws.
     */
    static void save(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
