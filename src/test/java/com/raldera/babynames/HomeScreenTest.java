/*
 * Robolectric tests for the first page: its title, its four tiles, the animated gift icon, the
 * exit dialog and each drawer entry. drawerItem clicks a drawer row and only peeks at the started
 * intent, so a test can then pass it on to next() or chosen(), or take it with
 * getNextStartedActivity. Drawer positions 2 to 10 are each tied here to one screen or action. The
 * last test registers only a web handler for the rate link to check what the rate entry falls back
 * to.
 */
package com.raldera.babynames;

import static com.raldera.babynames.AppTestHelper.chosen;
import static com.raldera.babynames.AppTestHelper.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.raldera.babynames.Activity.About_us;
import com.raldera.babynames.Activity.Addname;
import com.raldera.babynames.Activity.Athlete_Cat;
import com.raldera.babynames.Activity.BoyGirl;
import com.raldera.babynames.Activity.CombineNameActivity;
import com.raldera.babynames.Activity.FavouriteNamesActivity;
import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Activity.Home;
import com.raldera.babynames.Activity.Moreapps;
import com.raldera.babynames.Activity.Search;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen and what its drawer opens: contact, rate and share, about and the other
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    First_Page firstPage;
    /**
     * The drawer list of the first page, looked up once per test in setUp.
     */
    ListView drawer;

    @Before
    public void setUp() throws Exception {
        firstPage = AppTestHelper.launchHome();
        drawer = firstPage.findViewById(R.id.left_drawer);
    }

    Intent drawerItem(int position) {
        // The position doubles as the row id, and a null view is passed.
        drawer.performItemClick(null, position, position);
        // Peeking leaves the intent queued, so next() or chosen() can still take it afterwards.
        return shadowOf(firstPage).peekNextStartedActivity();
    }

    @Test
    public void tilesGiftAndBackAsk() throws Exception {
        assertEquals(" Modern Baby Names", firstPage.getSupportActionBar().getTitle().toString());
        // Header rows are subtracted, leaving ten real entries.
        assertEquals(10, drawer.getAdapter().getCount() - drawer.getHeaderViewsCount());

        firstPage.findViewById(R.id.firstlayout).performClick();
        next(firstPage, Home.class);
        firstPage.findViewById(R.id.secondlayout).performClick();
        // The popular tile marks its BoyGirl with selrashi "firstpage".
        assertEquals("firstpage", next(firstPage, BoyGirl.class).getIntent().getStringExtra("selrashi"));
        firstPage.findViewById(R.id.thirdlayout).performClick();
        next(firstPage, Athlete_Cat.class);
        // The third and fourth tiles both open Athlete_Cat.
        firstPage.findViewById(R.id.forthlayout).performClick();
        next(firstPage, Athlete_Cat.class);

        MenuItem gift = shadowOf(firstPage).getOptionsMenu().findItem(R.id.action_gift);
        // The gift icon is animated: after 80 ms more, its drawable must come from the next
        // resource id, so the frames have consecutive ids.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        int frame = shadowOf(gift.getIcon()).getCreatedFromResId();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        assertEquals(frame + 1, shadowOf(gift.getIcon()).getCreatedFromResId());
        shadowOf(firstPage).clickMenuItem(R.id.action_gift);
        // The gift item opens the store page of another app.
        assertEquals(Uri.parse("market://details?id=com.raldera.speeddial"), shadowOf(firstPage).getNextStartedActivity().getData());

        // Back does not leave at once; it shows an exit question.
        firstPage.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog; idling the main looper lets that dismissal take
        // effect before isShowing is checked.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        drawerItem(2);
        next(firstPage, Search.class);
        drawerItem(3);
        next(firstPage, FavouriteNamesActivity.class);
        drawerItem(4);
        next(firstPage, CombineNameActivity.class);
        drawerItem(5);
        next(firstPage, Addname.class);

        drawerItem(6);
        Intent mail = chosen(firstPage);
        // Contact builds a mail of type message/rfc822 whose text starts with device details.
        assertEquals("message/rfc822", mail.getType());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Information:\nOs:"));
        drawerItem(7);
        // When the market link can be handled, rate us opens it with hl=en.
        assertEquals(Uri.parse("market://details?id=com.raldera.babynames&hl=en"), shadowOf(firstPage).getNextStartedActivity().getData());
        drawerItem(8);
        // Share goes through a chooser whose text holds the app's pitch.
        assertTrue(chosen(firstPage).getStringExtra(Intent.EXTRA_TEXT).contains("find unique and modern names"));
        drawerItem(9);
        next(firstPage, Moreapps.class);

        drawerItem(10);
        About_us about = next(firstPage, About_us.class);
        // The about screen must show both the app name and the about text.
        assertTrue(AppTestHelper.shows(about, about.getString(R.string.app_name)));
        assertTrue(AppTestHelper.shows(about, about.getString(R.string.about_text)));
    }

    @Test
    public void rateUsOpensTheWebPageWithoutAStore() {
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // market link has no handler here and only the web intent registered below can open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.babynames&hl=en"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);

        // The rate entry must end up opening the same https page.
        assertEquals(web.getData(), drawerItem(7).getData());
    }
}
