package com.raldera.babynames.Activity;

import android.support.v4.app.Fragment;

import com.raldera.babynames.Adapter.PagesAdapter;
import com.raldera.babynames.Fragment.BoyFragment;
import com.raldera.babynames.Fragment.GirlFragment;

/**
 * Boy and girl names of one choice, one page each, on Home's paged screen. The fragments read the
 * choice from this activity's intent extras (selrashi, selalpha, selid, idath, idceleb).
 */
public class BoyGirl extends Home {

    @Override
    PagesAdapter pages() {
        return new PagesAdapter(getSupportFragmentManager(),
                new Fragment[]{new BoyFragment(), new GirlFragment()},
                new String[]{"Boy", "Girl"});
    }
}
