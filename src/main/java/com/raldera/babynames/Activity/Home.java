package com.raldera.babynames.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.raldera.babynames.Adapter.PagesAdapter;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Fragment.AlphabetFragment;
import com.raldera.babynames.Fragment.RashiFragment;
import com.raldera.babynames.Fragment.ReligionFragment;
import com.raldera.babynames.R;

/**
 * Browses names three ways, one titled page each: by religion, by rashi and by first letter.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pages());
        Util.sendAnalytics(this, getClass());
    }

    PagesAdapter pages() {
        return new PagesAdapter(getSupportFragmentManager(),
                new Fragment[]{new ReligionFragment(), new RashiFragment(), new AlphabetFragment()},
                new String[]{"Religion", "Rashi", "Alphabet"});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
