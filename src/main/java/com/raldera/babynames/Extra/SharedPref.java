/*
 * Wraps the private SharedPreferences file "BabyNamePrf" behind one Editor, created in the
 * constructor and reused by every write. Each write calls commit, so it is saved synchronously
 * before the method returns. A missing key reads as null, except the sort choice, which defaults
 * to SORT_BY_NAME.
 */
package com.raldera.babynames.Extra;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
    /**
     * The sort option values are stored under the SORT_BY key by putSortBy.
     */
    public static final String SORT_BY_NAME = "Name";
    public static final String SORT_BY_LIKES = "likes";
    public static final String SORT_BY_CATEGORY = "categoryName";
    public static final String SORT_BY_RASHI = "Rashi";
    public static final String SORT_BY = "sortBy";

    public static final String prefName = "BabyNamePrf";
    Context mContext;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public SharedPref(Context context) {
        mContext = context;
        pref = mContext.getSharedPreferences(prefName, android.content.Context.MODE_PRIVATE);
        editor = pref.edit();
    }
    public void putStringKey(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    public String getStringKey(String key) {
         return pref.getString(key,null);
    }

    public void removeKey(String key) {
        editor.remove(key);
        editor.commit();
    }
    /**
     * This also clears the sort choice, so getSortBy returns "Name" afterwards.
     */
    public void removeAllKey() {
        editor.clear();
        editor.commit();
    }

    public void putSortBy(String sortBy) {
        editor.putString(SORT_BY, sortBy);
        editor.commit();
    }
    public String getSortBy() {
        return pref.getString(SORT_BY, SORT_BY_NAME);
    }

}
