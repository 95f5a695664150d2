package com.raldera.babynames.Activity;

import static com.raldera.babynames.AppTestHelper.await;
import static com.raldera.babynames.AppTestHelper.fromDrawer;
import static com.raldera.babynames.AppTestHelper.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raldera.babynames.AppTestHelper;
import com.raldera.babynames.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Generating names from two names and suggesting a name, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerateAndAddNameTest {
    First_Page firstPage;

    @Before
    public void setUp() throws Exception {
        firstPage = AppTestHelper.launchHome();
    }

    @Test
    public void generatedNameOpensAddNamePrefilled() throws Exception {
        CombineNameActivity combine = fromDrawer(firstPage, 4, CombineNameActivity.class);
        combine.edtFirstName.setText("Rahul");
        combine.edtSecondName.setText("Priya");
        combine.btnSubmit.performClick();
        GenerateNameListActivity generated = next(combine, GenerateNameListActivity.class);

        ListView list = generated.findViewById(R.id.generatedList);
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("Rahriya", list.getAdapter().getItem(5));
        list.performItemClick(null, 5, 5);
        Addname addname = next(generated, Addname.class);
        assertEquals("Rahriya", addname.Name.getText().toString());
    }

    @Test
    public void combineNamesMarksEveryFieldInError() throws Exception {
        CombineNameActivity combine = fromDrawer(firstPage, 4, CombineNameActivity.class);
        combine.btnSubmit.performClick();
        assertEquals("Required field *", combine.edtFirstName.getError().toString());
        assertEquals("Required field *", combine.edtSecondName.getError().toString());

        combine.edtFirstName.setText("Al");
        combine.edtSecondName.setText("Priya");
        combine.edtSecondName.setError(null);
        combine.btnSubmit.performClick();
        assertEquals("Minimum length is 3", combine.edtFirstName.getError().toString());
        assertNull(combine.edtSecondName.getError());
        assertNull(shadowOf(combine).getNextStartedActivity());
    }

    @Test
    public void generatorJoinsLeadingAndTrailingPartsBothWays() {
        assertEquals(Arrays.asList("Raya", "Raiya", "Rariya", "Rahya", "Rahiya", "Rahriya", "Rahuya", "Rahuiya", "Rahuriya",
                        "Prul", "Prhul", "Prahul", "Priul", "Prihul", "Priahul", "Priyul", "Priyhul", "Priyahul"),
                GenerateNameListActivity.generateNames("RAHUL", "priya"));
        assertEquals(Arrays.asList("Anna", "Annna", "Annnna"), GenerateNameListActivity.generateNames("Anna", "anna"));
        assertEquals(Arrays.asList("Abyz", "Xybc"), GenerateNameListActivity.generateNames("abc", "xyz"));
    }

    @Test
    public void suggestedNameIsCheckedCapitalisedAndSent() throws Exception {
        Addname addname = fromDrawer(firstPage, 5, Addname.class);
        Spinner religions = addname.religion_Spin;
        await(() -> religions.getAdapter() != null);
        assertEquals(4, religions.getAdapter().getCount());
        religions.setSelection(1);
        await(() -> addname.layRashi.getVisibility() == View.GONE);
        religions.setSelection(0);
        await(() -> addname.layRashi.getVisibility() == View.VISIBLE);

        addname.addname.performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        addname.Name.setText("aRIA");
        addname.addname.performClick();
        assertEquals("Enter Meaning", ShadowToast.getTextOfLatestToast());
        addname.Meaning.setText("Lioness");
        addname.addname.performClick();
        assertEquals("Select Gender", ShadowToast.getTextOfLatestToast());

        addname.Girl.setChecked(true);
        addname.addname.performClick();
        assertEquals("Name Will be added by Administator Permission", ShadowToast.getTextOfLatestToast());
        assertEquals("Aria Girl", addname.name + " " + addname.gender);
        assertEquals("", addname.Name.getText().toString());
        await(() -> addname.success.equals("valid"));

        addname.Name.setText("ARIA");
        addname.Meaning.setText("Lioness");
        addname.Boy.setChecked(true);
        addname.addname.performClick();
        assertEquals("ARIA Boy", addname.name + " " + addname.gender);
    }

    @Test
    public void suggestingOfflineOffersToClose() throws Exception {
        Addname addname = fromDrawer(firstPage, 5, Addname.class);
        shadowOf((ConnectivityManager) addname.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        addname.addname.performClick();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Click yes to exit!", ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        offline.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(addname::isFinishing);
    }
}
