/*
 * Robolectric tests that start at the first page and follow each browsing path, checking which
 * names reach the boy and girl lists. Each test starts from the page built in setUp. It clicks a
 * tile, pager page or list row, takes the activity started next, and reads the name rows of that
 * activity's boy and girl pages. The counts and names asserted (four religions, four Mesha boys,
 * ten lucky boys, twenty-five popular boys) depend on the data the requests answer with. The last
 * test holds requests back, destroys both screens, then releases them and collects whatever any
 * thread throws.
 */
package com.raldera.babynames;

import static com.raldera.babynames.AppTestHelper.await;
import static com.raldera.babynames.AppTestHelper.awaitRequests;
import static com.raldera.babynames.AppTestHelper.holdRequests;
import static com.raldera.babynames.AppTestHelper.names;
import static com.raldera.babynames.AppTestHelper.next;
import static com.raldera.babynames.AppTestHelper.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import com.raldera.babynames.Activity.Athlete_Cat;
import com.raldera.babynames.Activity.BoyGirl;
import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Activity.Home;
import com.raldera.babynames.Fragment.AlphabetFragment;
import com.raldera.babynames.Fragment.BoyFragment;
import com.raldera.babynames.Fragment.GirlFragment;
import com.raldera.babynames.Fragment.RashiFragment;
import com.raldera.babynames.Fragment.ReligionFragment;
import com.raldera.babynames.Model.RowName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Browsing from the home screen's tiles: by religion, rashi and letter, popular names, athletes and
 * celebrities.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Rebuilt before every test, so no test reuses another's activities; tests that need Home open
     * it from here.
     */
    First_Page firstPage;

    @Before
    public void setUp() throws Exception {
        firstPage = AppTestHelper.launchHome();
    }

    @Test
    public void religionOpensItsBoyAndGirlNames() throws Exception {
        Home home = AppTestHelper.openHome(firstPage);
        ReligionFragment religions = page(home, ReligionFragment.class);
        // The religion adapter is set only once its list has loaded, so reading it before this
        // wait could hit null.
        await(() -> religions.getListAdapter() != null);
        assertEquals(4, religions.getListAdapter().getCount());
        assertEquals("Hindu", religions.getListAdapter().getItem(0));

        ListView list = religions.getListView();
        // Position 1 is the second religion; the started BoyGirl carries selid "2" for it, and
        // every boy and girl row must then be Muslim.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        BoyGirl boyGirl = next(home, BoyGirl.class);
        assertEquals("2", boyGirl.getIntent().getStringExtra("selid"));
        List<RowName> boys = names(page(boyGirl, BoyFragment.class));
        List<RowName> girls = names(page(boyGirl, GirlFragment.class));
        assertFalse(boys.isEmpty());
        assertFalse(girls.isEmpty());
        // Gender and category are joined with a space so one assertion checks both fields of each
        // row.
        for (RowName name : boys) assertEquals("Boy Muslim", name.getGender() + " " + name.getCategoryName());
        for (RowName name : girls) assertEquals("Girl Muslim", name.getGender() + " " + name.getCategoryName());
    }

    @Test
    public void rashiAndLuckyOpenNames() throws Exception {
        Home home = AppTestHelper.openHome(firstPage);
        RashiFragment rashi = page(home, RashiFragment.class);
        // The Aries tile yields rows whose rashi reads "Mesha", not the tile's id name.
        rashi.getView().findViewById(R.id.Aries).performClick();
        BoyGirl boyGirl = next(home, BoyGirl.class);
        List<RowName> boys = names(page(boyGirl, BoyFragment.class));
        assertEquals(4, boys.size());
        for (RowName name : boys) assertEquals("Mesha", name.getRashi());
        for (RowName name : names(page(boyGirl, GirlFragment.class))) assertEquals("Mesha", name.getRashi());

        // The same RashiFragment stays on Home's pager, so a second tile click starts a new
        // BoyGirl; for lucky the rows have no common rashi, so only the girls' gender is checked.
        rashi.getView().findViewById(R.id.lucky).performClick();
        boyGirl = next(home, BoyGirl.class);
        assertEquals("random", boyGirl.getIntent().getStringExtra("selrashi"));
        assertEquals(10, names(page(boyGirl, BoyFragment.class)).size());
        for (RowName name : names(page(boyGirl, GirlFragment.class))) assertEquals("Girl", name.getGender());
    }

    @Test
    public void letterOpensNamesStartingWithIt() throws Exception {
        Home home = AppTestHelper.openHome(firstPage);
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(2);
        AlphabetFragment alphabet = page(home, AlphabetFragment.class);
        alphabet.getView().findViewById(R.id.K).performClick();
        BoyGirl boyGirl = next(home, BoyGirl.class);
        List<RowName> boys = names(page(boyGirl, BoyFragment.class));
        List<RowName> girls = names(page(boyGirl, GirlFragment.class));
        // namesOf keeps list order, so these assertions also fix the order: Kabir, Karan, Kunal.
        assertEquals("[Kabir, Karan, Kunal]", namesOf(boys));
        assertEquals("[Kavya, Kiara]", namesOf(girls));
        alphabet.getView().findViewById(R.id.X).performClick();
        // Only the started intent is read here, not a built BoyGirl, so the X list is never
        // loaded; the letter travels as "selalpha".
        assertEquals("X", shadowOf(home).getNextStartedActivity().getStringExtra("selalpha"));
    }

    @Test
    public void popularNamesComeMostLikedFirst() throws Exception {
        // The second tile on the first page opens popular names directly, without Home.
        firstPage.findViewById(R.id.secondlayout).performClick();
        BoyGirl boyGirl = next(firstPage, BoyGirl.class);
        List<RowName> boys = names(page(boyGirl, BoyFragment.class));
        assertEquals(25, boys.size());
        assertEquals("Arjun", boys.get(0).getName());
        for (int i = 1; i < boys.size(); i++) {
            // Likes are compared as parsed integers, so 9 followed by 10 fails here even though
            // the strings "9" and "10" would pass a text comparison.
            assertTrue(Integer.parseInt(boys.get(i - 1).getLikes()) >= Integer.parseInt(boys.get(i).getLikes()));
        }
        assertEquals("Priya", names(page(boyGirl, GirlFragment.class)).get(0).getName());
        // The sort-by-likes item is hidden because this list already comes most liked first.
        assertFalse(shadowOf(boyGirl).getOptionsMenu().findItem(R.id.action_sortByLikes).isVisible());
    }

    @Test
    public void athletesAndCelebritiesOpenTheirNames() throws Exception {
        firstPage.findViewById(R.id.thirdlayout).performClick();
        Athlete_Cat people = next(firstPage, Athlete_Cat.class);
        ListView athletes = people.findViewById(R.id.athleteList);
        ListView celebs = people.findViewById(R.id.celebList);
        // The athlete and celebrity lists load separately, so the wait covers both adapters.
        await(() -> athletes.getAdapter() != null && celebs.getAdapter() != null);
        assertEquals(4, athletes.getAdapter().getCount());
        assertEquals(4, celebs.getAdapter().getCount());
        ImageView picture = athletes.getAdapter().getView(0, null, athletes).findViewById(R.id.list_item_image);
        // The row's picture is set after the row is built, hence a second wait.
        await(() -> picture.getDrawable() != null);

        // A null view is passed; the click handler works from position and id alone.
        athletes.performItemClick(null, 0, 0);
        BoyGirl boyGirl = next(people, BoyGirl.class);
        assertEquals("[Arjun]", namesOf(names(page(boyGirl, BoyFragment.class))));
        assertEquals("[Aanya]", namesOf(names(page(boyGirl, GirlFragment.class))));

        celebs.performItemClick(null, 0, 0);
        boyGirl = next(people, BoyGirl.class);
        // Celebrities pass a serializable "idceleb" extra, not a string.
        assertNotNull(boyGirl.getIntent().getSerializableExtra("idceleb"));
        assertEquals("[Rahul]", namesOf(names(page(boyGirl, BoyFragment.class))));
        assertEquals("[Tara]", namesOf(names(page(boyGirl, GirlFragment.class))));
    }

    /** Leaving the religions and a name list while their requests are out: the late answers fail nowhere. */
    @Test
    public void leavingWhileListsLoadFailsNowhere() throws Exception {
        List<Throwable> failures = new ArrayList<>();
        // The previous handler is kept so the finally block can put it back for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception thrown on any thread without its own handler lands in failures instead of
        // ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        // Counting this latch down is what lets the held requests answer, so both screens are torn
        // down while their lists are still loading.
        CountDownLatch gate = holdRequests();
        try {
            firstPage.findViewById(R.id.firstlayout).performClick();
            // Built through a controller, not next(), so the test can later drive it through
            // pause, stop and destroy itself.
            ActivityController<Home> home = Robolectric.buildActivity(Home.class, shadowOf(firstPage).getNextStartedActivity()).setup();
            // Looked up only so that the religion page exists and its request is out.
            page(home.get(), ReligionFragment.class);
            firstPage.findViewById(R.id.secondlayout).performClick();
            ActivityController<BoyGirl> names = Robolectric.buildActivity(BoyGirl.class, shadowOf(firstPage).getNextStartedActivity()).setup();
            page(names.get(), GirlFragment.class);
            home.pause().stop().destroy();
            names.pause().stop().destroy();
            // Released only after both screens are destroyed, so every answer arrives late.
            gate.countDown();
            awaitRequests();
            // The sleep gives background callbacks time to run, and idling the main looper runs
            // what they posted; a failure in either lands in failures.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Counting down again covers an exception before the first countDown; on a latch
            // already at zero it does nothing.
            gate.countDown();
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the list's text to "[]" puts any caught failures into the assertion message.
        assertEquals("[]", failures.toString());
    }

    /**
     * Joins row names as "[A, B, C]"; an empty list gives "[]". NameListTest uses it too.
     */
    static String namesOf(List<RowName> rows) {
        StringBuilder names = new StringBuilder();
        // The separator goes in front of every name but the first, since the builder is empty only
        // before the first one.
        for (RowName row : rows) names.append(names.length() == 0 ? "" : ", ").append(row.getName());
        return "[" + names + "]";
    }
}
