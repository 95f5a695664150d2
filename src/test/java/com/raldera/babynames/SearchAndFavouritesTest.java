package com.raldera.babynames;

import static com.raldera.babynames.AppTestHelper.ask;
import static com.raldera.babynames.AppTestHelper.await;
import static com.raldera.babynames.AppTestHelper.chosen;
import static com.raldera.babynames.AppTestHelper.fromDrawer;
import static com.raldera.babynames.AppTestHelper.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raldera.babynames.Activity.FavouriteNamesActivity;
import com.raldera.babynames.Activity.First_Page;
import com.raldera.babynames.Activity.Meaning;
import com.raldera.babynames.Activity.Search;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.dialogs.NameDetailDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Searching a name on the server and the favourites, each opened from the drawer
 * and each leading to a name's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFavouritesTest {
    First_Page firstPage;

    @Before
    public void setUp() throws Exception {
        firstPage = AppTestHelper.launchHome();
    }

    static void searchFor(Search search, String name) {
        ((EditText) search.findViewById(R.id.name_search)).setText(name);
        search.findViewById(R.id.search).performClick();
    }

    @Test
    public void searchedNameOpensItsDetailWithRhymingNames() throws Exception {
        Search search = fromDrawer(firstPage, 2, Search.class);
        searchFor(search, "ka");
        ListView results = search.findViewById(R.id.searchlist);
        await(() -> results.getAdapter() != null);
        assertEquals("Kabir Karan Kavya", ((RowName) results.getAdapter().getItem(0)).getName() + " "
                + ((RowName) results.getAdapter().getItem(1)).getName() + " " + ((RowName) results.getAdapter().getItem(2)).getName());

        results.performItemClick(null, 1, 1);
        next(search, Meaning.class);
        await(() -> ShadowDialog.getLatestDialog() instanceof NameDetailDialog);
        NameDetailDialog detail = (NameDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals("Karan", ((TextView) detail.findViewById(R.id.txtName)).getText().toString());
        assertEquals("Ayaan,Imran,Ishaan,Rohan,Zayan,Vihaan", ((TextView) detail.findViewById(R.id.txtRhymingNames)).getText().toString());
    }

    @Test
    public void searchRefusesBlankAndOffline() throws Exception {
        Search search = fromDrawer(firstPage, 2, Search.class);
        search.findViewById(R.id.search).performClick();
        assertEquals("Name Cannot be Blank", ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        searchFor(search, "Riya");
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Click yes to exit!", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(search::isFinishing);
    }

    @Test
    public void favouritesListShareClearAndOpen() throws Exception {
        DBHelper db = new DBHelper(firstPage);
        db.addFavourite("Priya", "Girl", "45");
        db.addFavourite("Karan", "Boy", "8");
        FavouriteNamesActivity favourites = fromDrawer(firstPage, 3, FavouriteNamesActivity.class);
        ListView list = favourites.findViewById(R.id.AddToList);
        assertEquals(2, list.getAdapter().getCount());

        favourites.findViewById(R.id.whatsapp).performClick();
        assertTrue(chosen(favourites).getStringExtra(Intent.EXTRA_TEXT).startsWith(" Favourite Names:Priya\nKaran\n"));

        list.performItemClick(null, 0, 0);
        await(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        String priya = ask("action", "getNames", "name", "Priya").getJSONArray("data").getJSONObject(0).getString("ID");
        assertEquals(priya, next(favourites, Meaning.class).getIntent().getStringExtra("searchid"));

        favourites.findViewById(R.id.clear).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getFavourite().size());
        favourites.findViewById(R.id.clear).performClick();
        assertEquals("No Record for clear.", ShadowToast.getTextOfLatestToast());
    }
}
