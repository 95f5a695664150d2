/*
 * Tests on the Mesha boy list reached through Home's rashi page: a row's like, favourite and share
 * buttons, filtering through the search view, the sort menu and the detail dialog of a tapped
 * name. Like counts are checked against the server through likesOnServer, and the row tests press
 * each heart twice so the count ends where it began. One test holds requests back to check what
 * typing and reloading do before a list arrives. The last test builds the detail dialog from plain
 * values, with no list behind it.
 */
package com.raldera.babynames;

import static com.raldera.babynames.AppTestHelper.ask;
import static com.raldera.babynames.AppTestHelper.await;
import static com.raldera.babynames.AppTestHelper.awaitRequests;
import static com.raldera.babynames.AppTestHelper.holdRequests;
import static com.raldera.babynames.AppTestHelper.chosen;
import static com.raldera.babynames.AppTestHelper.names;
import static com.raldera.babynames.AppTestHelper.next;
import static com.raldera.babynames.AppTestHelper.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldera.babynames.Activity.About_us;
import com.raldera.babynames.Activity.BoyGirl;
import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Activity.Home;
import com.raldera.babynames.Activity.Meaning;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Fragment.BoyFragment;
import com.raldera.babynames.Fragment.RashiFragment;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.dialogs.NameDetailDialog;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A name list and the detail of a name tapped in it.
 */
@RunWith(RobolectricTestRunner.class)
public class NameListTest {
    First_Page firstPage;

    @Before
    public void setUp() throws Exception {
        firstPage = AppTestHelper.launchHome();
    }

    /** The boy names of Mesha, reached through Home's rashi page. */
    BoyGirl meshaNames() throws Exception {
        // Home's rashi page is fetched and its Aries tile clicked; the result is that tile's
        // BoyGirl.
        Home home = AppTestHelper.openHome(firstPage);
        page(home, RashiFragment.class).getView().findViewById(R.id.Aries).performClick();
        return next(home, BoyGirl.class);
    }

    static String likesOnServer(String name) throws Exception {
        // Asks the server for the name and reads likes of the first match as text; if no name
        // matches, getJSONObject(0) throws a JSONException.
        return ask("action", "getNames", "name", name).getJSONArray("data").getJSONObject(0).getString("likes");
    }

    @Test
    public void rowLikesFavouritesSharesAndFilters() throws Exception {
        BoyGirl boyGirl = meshaNames();
        BoyFragment boys = page(boyGirl, BoyFragment.class);
        List<RowName> rows = names(boys);
        ListView list = boys.getListView();
        View row = list.getAdapter().getView(0, null, list);
        String name = rows.get(0).getName();
        // Read before clicking so the expected counts can be derived: from 7, the first click must
        // show 8 and the second 7 again.
        int likes = Integer.parseInt(likesOnServer(name));

        row.findViewById(R.id.imageView).performClick();
        TextView count = row.findViewById(R.id.textView7);
        // The row's count changes only after the server answers, hence the wait.
        await(() -> count.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), likesOnServer(name));
        row.findViewById(R.id.imageView).performClick();
        await(() -> count.getText().toString().equals(String.valueOf(likes)));
        assertEquals(String.valueOf(likes), likesOnServer(name));

        row.findViewById(R.id.add_list).performClick();
        // The favourite button toggles the name in the local favourites table; a second click
        // removes it.
        assertTrue(new DBHelper(boyGirl).isNameExistsInFavourite(name));
        assertEquals(name + " Is Added As Favourite", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.add_list).performClick();
        assertFalse(new DBHelper(boyGirl).isNameExistsInFavourite(name));

        row.findViewById(R.id.share).performClick();
        // The shared text lists the name after a "Names:" line.
        assertTrue(chosen(boyGirl).getStringExtra(android.content.Intent.EXTRA_TEXT).contains("Names:\n" + name));

        Menu menu = shadowOf(boyGirl).getOptionsMenu();
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // "rju" sits in the middle of Arjun, so the filter matches anywhere in a name, not only at
        // its start.
        search.setQuery("rju", false);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Arjun", ((RowName) list.getAdapter().getItem(0)).getName());
        list.performItemClick(null, 0, 0);
        // Row 0 of the filtered list starts the detail for Arjun's own id "2", not for the name
        // that was row 0 before filtering.
        assertEquals("2", shadowOf(boyGirl).getNextStartedActivity().getStringExtra("babynameid"));
        search.setQuery("", false);
        // An empty query brings back every row.
        assertEquals(rows.size(), list.getAdapter().getCount());
    }

    /** While a filter is typed, each row's heart keeps that row's own like state. */
    @Test
    public void filteredRowsKeepTheirOwnLikes() throws Exception {
        BoyGirl boyGirl = meshaNames();
        ListView list = page(boyGirl, BoyFragment.class).getListView();
        SearchView search = (SearchView) shadowOf(boyGirl).getOptionsMenu().findItem(R.id.action_search).getActionView();
        int aarav = Integer.parseInt(likesOnServer("Aarav"));
        int imran = Integer.parseInt(likesOnServer("Imran"));
        // Unfiltered, row 0 is Aarav.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView).performClick();
        await(() -> likesOnServer("Aarav").equals(String.valueOf(aarav + 1)));

        search.setQuery("mra", false);
        // "mra" leaves only Imran, now at row 0, so this heart must like Imran and not Aarav, who
        // held row 0 before.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView).performClick();
        await(() -> likesOnServer("Imran").equals(String.valueOf(imran + 1)));

        search.setQuery("", false);
        // After clearing, row 0 is Aarav again and row 3 is Imran; both are already liked, so
        // these clicks take both back to their starting counts.
        list.getAdapter().getView(0, null, list).findViewById(R.id.imageView).performClick();
        list.getAdapter().getView(3, null, list).findViewById(R.id.imageView).performClick();
        await(() -> likesOnServer("Aarav").equals(String.valueOf(aarav)) && likesOnServer("Imran").equals(String.valueOf(imran)));
    }

    /** Typing a filter before the list has come does nothing; a reload leaves the rows on screen alone until its own list comes. */
    @Test
    public void typingBeforeTheListAndReloadingKeepTheShownRows() throws Exception {
        // Requests stay unanswered until this gate opens, so the typing below happens before any
        // list has arrived.
        CountDownLatch gate = holdRequests();
        BoyGirl boyGirl = meshaNames();
        ViewPager pager = boyGirl.findViewById(R.id.pager);
        // Types "a" and switches pages twice, to the girl page and back to the boy page, all
        // before any list arrives.
        for (int page : new int[]{1, 0}) {
            ((SearchView) shadowOf(boyGirl).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("a", false);
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        gate.countDown();
        BoyFragment boys = page(boyGirl, BoyFragment.class);
        // Once released, the boy list must show all four names in name order.
        assertEquals("[Aarav, Arjun, Ayaan, Imran]", BrowseTest.namesOf(names(boys)));

        // The adapter on screen before the reload, kept to compare with later.
        ListAdapter shown = boys.getListAdapter();
        shadowOf(boyGirl).clickMenuItem(R.id.action_sortByLikes);
        awaitRequests();
        // Even after the reload's requests are answered, the old adapter still has Aarav first: it
        // is not reordered in place.
        assertEquals("Aarav", ((RowName) shown.getItem(0)).getName());
        // Compared by reference: the reload's list arrives as a new adapter.
        await(() -> boys.getListAdapter() != shown);
        assertEquals("Arjun", names(boys).get(0).getName());
    }

    @Test
    public void sortMenuReordersTheList() throws Exception {
        BoyGirl boyGirl = meshaNames();
        BoyFragment boys = page(boyGirl, BoyFragment.class);
        assertEquals("[Aarav, Arjun, Ayaan, Imran]", BrowseTest.namesOf(names(boys)));

        shadowOf(boyGirl).clickMenuItem(R.id.action_sortByLikes);
        await(() -> names(boys).get(0).getName().equals("Arjun"));
        // By likes the order is Arjun, Ayaan, Aarav, Imran; sorting by name puts Aarav first
        // again.
        assertEquals("[Arjun, Ayaan, Aarav, Imran]", BrowseTest.namesOf(names(boys)));
        shadowOf(boyGirl).clickMenuItem(R.id.action_sortByName);
        await(() -> names(boys).get(0).getName().equals("Aarav"));
    }

    @Test
    public void tappedNameShowsItsDetail() throws Exception {
        BoyGirl boyGirl = meshaNames();
        BoyFragment boys = page(boyGirl, BoyFragment.class);
        String name = names(boys).get(1).getName();
        ListView list = boys.getListView();
        // Tapping row 1 starts Meaning, which shows the detail of that name in a NameDetailDialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Meaning meaning = next(boyGirl, Meaning.class);

        NameDetailDialog dialog = (NameDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals(name, ((TextView) dialog.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Bright and shining", ((TextView) dialog.findViewById(R.id.txtMeaning)).getText().toString());
        assertEquals("Mesha", ((TextView) dialog.findViewById(R.id.txtRashi)).getText().toString());
        assertEquals("Hindu", ((TextView) dialog.findViewById(R.id.txtReligion)).getText().toString());

        int likes = Integer.parseInt(likesOnServer(name));
        dialog.findViewById(R.id.btnLike).performClick();
        // The like from the dialog is not taken back in this test.
        await(() -> likesOnServer(name).equals(String.valueOf(likes + 1)));
        dialog.findViewById(R.id.btnFavourite).performClick();
        assertTrue(new DBHelper(meaning).isNameExistsInFavourite(name));
        dialog.findViewById(R.id.btnShare).performClick();
        assertTrue(chosen(meaning).getStringExtra(android.content.Intent.EXTRA_TEXT).contains(name));

        dialog.onBackPressed();
        // Back on the dialog ends the Meaning activity too, so its finishing is awaited.
        await(meaning::isFinishing);
    }

    @Test
    public void detailGivenAsValuesShowsThem() throws Exception {
        // About_us serves only as a host activity: the dialog is filled from the values passed
        // here, with its meaning set before show.
        NameDetailDialog dialog = new NameDetailDialog(Robolectric.buildActivity(About_us.class).setup().get(),
                "Riya", "Singer", "Hindu", "Girl", "Mithun", "Diya,Priya");
        dialog.setMeaning("Melody");
        dialog.show();
        assertEquals("Riya", ((TextView) dialog.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Melody", ((TextView) dialog.findViewById(R.id.txtMeaning)).getText().toString());
        assertEquals("Mithun", ((TextView) dialog.findViewById(R.id.txtRashi)).getText().toString());
        assertEquals("Hindu", ((TextView) dialog.findViewById(R.id.txtReligion)).getText().toString());
        assertEquals("Diya,Priya", ((TextView) dialog.findViewById(R.id.txtRhymingNames)).getText().toString());
        // The rhyming row is visible when rhyming names are given.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layRhymingNames).getVisibility());
    }
}
