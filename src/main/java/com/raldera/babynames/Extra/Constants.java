/*
 * Holds string keys that mark which screen or action an intent or caller refers to. Every value
 * equals its constant's name, except INTENT_HOME, so code that compares these keys must use the
 * constants and not retyped literals.
 */
package com.raldera.babynames.Extra;

/**
 * this class is made for constant file,
 * all common object are contained by this variable
 */
public class Constants {
    /**
     * The category and search keys come first, then the home, add-name, gender, rashi, alphabet
     * and religion keys.
     */
    public static final String INTENT_CELEBRITY_CAT = "INTENT_CELEBRITY_CAT";
    public static final String INTENT_ATHLETE_CAT = "INTENT_ATHLETE_CAT";
    public static final String INTENT_SEARCH = "INTENT_SEARCH";

    /**
     * The value is "INTENT_HOME_ACTIVITY", not "INTENT_HOME", so a literal built from the name
     * would not match it.
     */
    public static final String INTENT_HOME = "INTENT_HOME_ACTIVITY";
    public static final String INTENT_FIRSTTOADDNAME = "INTENT_FIRSTTOADDNAME";
    public static final String INTENT_ADDNAME = "INTENT_ADDNAME";
    public static final String INTENT_BOYGIRL = "INTENT_BOYGIRL";
    public static final String INTENT_BOYGIRLRASHI = "INTENT_BOYGIRLRASHI";
    public static final String INTENT_BOYGIRLALPHA = "INTENT_BOYGIRLALPHA";
    public static final String INTENT_RELIGIONFRAGMENT = "INTENT_RELIGIONFRAGMENT";

    public static final String INTENT_FavouriteNamesActivity = "INTENT_FavouriteNamesActivity";
    public static final String INTENT_ABOUTUS = "INTENT_ABOUTUS";


    /**
     * The contact, rate, share and more-apps keys follow the same rule: the value equals the name.
     */
    public static final String INTENT_CONTACTUS = "INTENT_CONTACTUS";
    public static final String INTENT_RATEUS = "INTENT_RATEUS";
    public static final String INTENT_SHARENAME = "INTENT_SHARENAME";
    public static final String INTENT_CombineNameActivity = "INTENT_CombineNameActivity";
    public static final String INTENT_SHAREVIA = "INTENT_SHAREVIA";
    public static final String INTENT_MOREAPPS = "INTENT_MOREAPPS";


}
