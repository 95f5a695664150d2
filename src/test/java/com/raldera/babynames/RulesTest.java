package com.raldera.babynames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdView;
import com.raldera.babynames.Activity.About_us;
import com.raldera.babynames.Activity.FavouriteNamesActivity;
import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Extra.SharedPref;
import com.raldera.babynames.Extra.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ads, and the rules that the app rests on: favourites in the database, the saved
 * sort order and Util's helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void bannerShowsAndEveryThirdNavigationTriesAnAd() throws Exception {
        // before any screen has made the interstitial, a navigation still opens its screen
        AdClass.instance = null;
        About_us about = Robolectric.buildActivity(About_us.class).setup().get();
        AdClass.getInstance().AdShow(about, "INTENT_FavouriteNamesActivity", "", 0);
        assertEquals(FavouriteNamesActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        First_Page firstPage = AppTestHelper.launchHome();
        FavouriteNamesActivity favourites = Robolectric.buildActivity(FavouriteNamesActivity.class).setup().get();
        assertTrue(favourites.findViewById(R.id.ad_view) instanceof AdView);

        AdClass ads = AdClass.getInstance();
        ads.adClickCounter = 0;
        for (int call = 1; call <= 4; call++) {
            ads.AdShow(firstPage, "INTENT_ABOUTUS", "", 0);
            // with no ad loaded, even the third call opens the screen at once
            assertEquals(About_us.class.getName(), shadowOf(firstPage).getNextStartedActivity().getComponent().getClassName());
            assertEquals(call, ads.adClickCounter);
        }
    }

    @Test
    public void favouritesAreAddedFoundAndRemoved() {
        DBHelper db = new DBHelper(Robolectric.buildActivity(About_us.class).get());
        assertTrue(db.addFavourite("Priya", "Girl", "45"));
        assertTrue(db.addFavourite("Karan", "Boy", "8"));
        assertTrue(db.isNameExistsInFavourite("Priya"));
        assertFalse(db.isNameExistsInFavourite("priya"));
        db.removeFavourite("Priya");
        assertFalse(db.isNameExistsInFavourite("Priya"));
        assertTrue(db.isNameExistsInFavourite("Karan"));
        db.addFavourite("Diya", "Girl", "37");
        db.removeFavourite(null);
        assertEquals(0, db.getFavourite().size());
    }

    @Test
    public void sortOrderDefaultsToName() {
        SharedPref pref = new SharedPref(Robolectric.buildActivity(About_us.class).get());
        assertEquals("Name", pref.getSortBy());
        pref.putSortBy("likes");
        assertEquals("likes", pref.getSortBy());
    }

    @Test
    public void utilTimesProgressAndHashes() {
        assertEquals("1:2:05", Util.milliSecondsToTimer(3725000));
        assertEquals("1:05", Util.milliSecondsToTimer(65000));
        assertEquals(25, Util.getProgressPercentage(45900, 180000));
        assertEquals(0, Util.getProgressPercentage(0, 999));
        assertEquals(90000, Util.progressToTimer(50, 181500));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Util.md5("abc"));
        assertEquals("", Util.md5(null));
    }
}
