/*
 * Shows a searchable, sortable list of boy names fetched from a web service, and opens a detail
 * screen for a tapped name. onCreateView reads the intent extras and the device id, loads the
 * banner ad and calls getData, which starts one AsyncTask for each selection extra that is set.
 * Each task builds a POST parameter list and, on a background thread, parses the "data" array into
 * the shared rowName, ids and liked fields. Back on the main thread it wraps rowName and liked in
 * a new CustomAdapter. The sort menu items write an order to SharedPref and call getData again,
 * and the search box passes its text to the current adapter's filter.
 */
package com.raldera.babynames.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.Activity.Meaning;
import com.raldera.babynames.Adapter.CustomAdapter;
import com.raldera.babynames.Extra.SharedPref;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.Model.SubdataModel;
import com.raldera.babynames.R;
import com.raldera.babynames.dialogs.NameDetailDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Boy-name list. The request or requests it runs depend on the "selrashi", "selalpha" and "selid"
 * intent extras. Every request fills three new lists, so whichever finishes last sets what is
 * shown. A request that comes back after the screen has gone shows nothing.
 */
public class BoyFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * rowName, ids and liked are parallel lists: index i in each describes the same row. Each load
     * replaces them together with new lists, so the lists on screen never change under it.
     */
    private List<RowName> rowName = new ArrayList<>();
    /**
     * Replaced by every successful load and null until the first one finishes, which is why the
     * search listener checks it before filtering.
     */
    CustomAdapter adapter;
    /**
     * listType comes from the "selrashi" extra and picks which one of five requests runs.
     * selectedAlpha and selectedId only decide whether their requests run at all, because those
     * requests send values read from other fragments' static fields, not these.
     */
    String listType, selectedAlpha, selectedId;
    SharedPref pref;
    private AdView mAdView;

    /**
     * Holds the row most recently built by whichever task parsed last; each task writes it from
     * its background thread.
     */
    RowName currentRow;
    /**
     * Static, so every instance of this class shares it. It is empty until a row is tapped, and
     * getNameDetail sends it as the "ids" parameter.
     */
    public static String babynameid = "";
    /**
     * Static and rewritten in each onCreateView. Every task that sends "user" uses it, and every
     * task compares each row's "user" value with it to mark liked rows.
     */
    public static String deviceid;
    ArrayList<String> ids = new ArrayList<>();
    // "Yes" where the name was liked from this device, "No" otherwise
    ArrayList<String> liked = new ArrayList<>();

    /**
     * Serializable extras naming the celebrity and the athlete whose names are wanted. Only the
     * celeb and athlete requests read them, and only their getId values are sent.
     */
    SubdataModel athlete, celeb;

    /**
     * All state is read before getData runs, because each task's onPreExecute runs at once on this
     * thread and its doInBackground then reads pref, deviceid and the extras. No result can arrive
     * too early: onPostExecute runs in a later main-thread message, after this method has returned
     * the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_boy, container, false);
        pref = new SharedPref(getContext());
        mAdView = (AdView) view.findViewById(R.id.ad_view);

        TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // String.valueOf turns a null device id into the text "null", and that same text is what
        // gets sent as "user" and compared with each row's "user" value.
        deviceid = String.valueOf(tManager.getDeviceId());

        // Any of the three keys may be absent and give null. getData treats null as "do not run
        // that request", so a screen opened with only one of them runs only that load.
        listType = getActivity().getIntent().getExtras().getString("selrashi");
        selectedAlpha = getActivity().getIntent().getExtras().getString("selalpha");
        selectedId = getActivity().getIntent().getExtras().getString("selid");

        athlete = (SubdataModel) getActivity().getIntent().getSerializableExtra("idath");
        celeb = (SubdataModel) getActivity().getIntent().getSerializableExtra("idceleb");

        ad_configuration();
        // Without this call onCreateOptionsMenu is never invoked, and neither search nor sorting
        // is offered.
        setHasOptionsMenu(true);

        getData();
        // Reports the host activity's class, so every fragment inside the same activity reports
        // under one name.
        Util.sendAnalytics(getContext(), getActivity().getClass());
        return view;
    }

    /**
     * The click listener is attached here and not in onCreateView because getListView needs the
     * fragment's view, which exists only after onCreateView has returned it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnItemClickListener(BoyFragment.this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The id is read from the clicked row itself, which the search box's filter may have moved,
        // as the list shows it while a reload fills new lists. It is stored in the static field
        // before Meaning starts.
        RowName row = (RowName) parent.getItemAtPosition(position);
        babynameid = row.getID();
        Intent in = new Intent(getContext(), Meaning.class);
        in.putExtra("babynameid", babynameid);
        // "frag" marks which list the tap came from. The "put" extras copy the tapped row's own
        // fields, so they match what the user touched even if a later load has already replaced
        // rowName.
        in.putExtra("frag", "Boy");
        in.putExtra("putMeaning", row.getMeaning());
        in.putExtra("putName", row.getName());
        in.putExtra("putRashi", row.getRashi());
        in.putExtra("putGender", row.getGender());
        in.putExtra("putReligion", row.getCategoryName());
        startActivity(in);
    }

    /**
     * The adtype string resource picks the mode. "TEST" requests test ads for a fixed device and
     * for this one, "ON" requests live ads, and any other value loads nothing and leaves the
     * AdView empty.
     */
    private void ad_configuration() {

        if (getString(R.string.adtype).equals("TEST")) {
            // The ads library identifies a test device by the upper-case MD5 hex of its
            // ANDROID_ID, so the running device's id is hashed the same way to mark it as a test
            // device.
            String deviceId = Util.md5(Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID)).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice(deviceId)
                    .build();

            mAdView.loadAd(adRequest);
        } else if (getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Nothing is added to the bundle, so the lists are not restored. A recreated fragment runs
     * onCreateView again, which calls getData, and the rows come back from the server.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        final MenuItem sortByName = menu.findItem(R.id.action_sortByName);
        final MenuItem sortByLikes = menu.findItem(R.id.action_sortByLikes);

        SearchView searchView =
                (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning true marks the submit as handled, so the SearchView does nothing more.
                // Filtering has already happened as the text changed.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Both branches pass the query to the adapter unchanged, so an empty query is also
                // sent to filter. Before a list has loaded there is nothing to filter.
                if (adapter == null) return true;
                if (TextUtils.isEmpty(s)) {
                    adapter.filter(s);
                } else {
                    adapter.filter(s);
                }
                return true;
            }
        });

        // The popular request sends no sortBy, so on the first page both sort items are hidden.
        // The null check keeps screens opened only with selalpha or selid from failing here.
        if (listType != null) {
            if (listType.equals("firstpage")) {
                sortByName.setVisible(false);
                sortByLikes.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_search:
                return super.onOptionsItemSelected(item);
            case R.id.action_sortByName:
                // The order is stored before reloading because each task reads pref.getSortBy
                // inside doInBackground, not when it is created. For example, choosing sort by
                // likes writes "likes", and the rashi request that follows posts sortBy=likes.
                pref.putSortBy("Name");
                getData();
                return true;
            case R.id.action_sortByLikes:
                pref.putSortBy("likes");
                getData();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * At most one of the five listType requests runs, but the alpha and id requests are
     * independent of it, so up to three tasks can run together, each with its own dialog. For
     * example, selrashi "random" plus a non-null selid starts the random and id tasks, and
     * whichever finishes second sets the adapter. If all three extras are null, nothing is
     * requested and no adapter is ever set.
     */
    public void getData() {

        if (listType != null) {
            if (listType.equals("random")) {
                new callrandomwebservice().execute();
            } else if (listType.equals("firstpage")) {
                new callpopularwebservice().execute();
            } else if (listType.equals("celeb")) {
                new callcelebwebservice().execute();
            } else if (listType.equals("athlete")) {
                new callathletewebservice().execute();
            } else {
                // Any listType not matched above, which includes an actual rashi value, goes to
                // the rashi request.
                new callrashiwebservice().execute();
            }
        }
        if (selectedAlpha != null) {
            new callalphawebservice().execute();
        }
        if (selectedId != null) {
            new callwebservice().execute();
        }
    }

    /**
     * Loads boy names for the category chosen in ReligionFragment, in the stored sort order, and
     * marks those liked from this device.
     */
    class callwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        // Read when the task is made, as in every task here: the background thread may run after
        // the fragment has gone.
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            // The value sent is ReligionFragment's static selectedid, not this fragment's
            // selectedId extra, which only decides whether the task runs.
            list.add(new param("category", ReligionFragment.selectedid));
            list.add(new param("sortBy", pref.getSortBy()));


            Log.e("mn13 ", Url + "::" + list.toString());
            JSONObject jsonObject;
            try {
                // The lists are replaced only after the response and its "data" array have been
                // obtained. A failed request or a missing "data" key leaves the previous rows in
                // place.
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                // The three lists are replaced before the loop fills them. If a row lacks any key
                // read below, getString throws and the task returns "error". The adapter then
                // keeps showing the earlier lists, while these fields already hold the partly
                // filled new ones.
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                // An empty "data" array leaves three empty lists and a "valid" result, so the
                // screen is cleared rather than left as it was.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);

                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");


                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    // Compared with the same text that was sent as "user", so a row counts as
                    // liked only when the server returns this device's id in that field.
                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                // onPostExecute tests for this exact text, so any other return value, here only
                // "valid", counts as success.
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                // A failure to build or show the dialog is only printed, and the request still
                // goes ahead.
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                // This blocks only taps outside the dialog. It stays cancelable with Back, since
                // setCancelable is never called.
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                // getActivity is known to be non-null after the check above, so it serves as the
                // adapter's context. The other tasks pass getContext, which gives the same host
                // activity.
                adapter = new CustomAdapter(getActivity(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Asks for a random set of at most ten boy names in the stored order. Unlike the other list
     * requests it sends no "user" and sends the gender in lower case, yet liked is still worked
     * out from each row's "user" field.
     */
    class callrandomwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            list.add(new param("gender", "boy"));
            list.add(new param("random", "kainiapvu"));
            // Sent as text. "10" caps the random set, against "50" for the popular list.
            list.add(new param("limit", "10"));
            list.add(new param("sortBy", pref.getSortBy()));

            Log.e("mn13 ", Url + "::" + list.toString());


            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);

                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                adapter = new CustomAdapter(getContext(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }


    /**
     * Loads up to fifty popular boy names for the first page. It sends the device id but no
     * sortBy, so the stored order has no effect on this list.
     */
    class callpopularwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            list.add(new param("popular", "abc"));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            list.add(new param("limit", "50"));


            Log.e("mn13 ", Url + "::" + list.toString());
            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);

                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                adapter = new CustomAdapter(getContext(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Loads boy names for one rashi in the stored order. The rashi sent is RashiFragment's static
     * selrashi, so the listType extra only routes the request here and its own text is never sent.
     */
    class callrashiwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            list.add(new param("rashi", RashiFragment.selrashi));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            list.add(new param("sortBy", pref.getSortBy()));

            Log.e("mn13 Boy Frag", Url + "::" + list.toString());
            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);

                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);


                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                Log.d("jdoe refreshdata", rowName + "");
                adapter = new CustomAdapter(getContext(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Runs alongside any listType request whenever the selalpha extra is present, and sends
     * AlphabetFragment's static selalpha rather than that extra.
     */
    class callalphawebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            list.add(new param("alpha", AlphabetFragment.selalpha));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            list.add(new param("sortBy", pref.getSortBy()));

            Log.e("mn13 ", Url + "::" + list.toString());


            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                // These fields are shared with any task running at the same time. The fields end
                // up holding whichever parse wrote them last, while the adapter gets whichever
                // onPostExecute ran last, and the two can differ.
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);

                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                adapter = new CustomAdapter(getActivity(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Loads boy names linked to the celebrity from the idceleb extra, in the stored order.
     */
    class callcelebwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            // Here celeb is still the SubdataModel field. Inside the loop below, a local String
            // with the same name hides it and holds the row's celebName.
            list.add(new param("celeb", celeb.getId() + ""));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            list.add(new param("sortBy", pref.getSortBy()));

            Log.e("mn13 ", Url + "::" + list.toString());

            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);


                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {
                adapter = new CustomAdapter(getContext(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Follows the same flow as the celeb task, but is keyed on the athlete from the idath extra
     * and sends it as "athletic".
     */
    class callathletewebservice extends AsyncTask<String, Void, String> {
        ProgressDialog pdialog;
        String Url = getString(R.string.connection);

        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getNames"));
            // The field is not hidden here, because the loop's locals are named athletic and
            // athleticImage.
            list.add(new param("athletic", athlete.getId() + ""));
            list.add(new param("gender", "Boy"));
            list.add(new param("user", deviceid + ""));
            list.add(new param("sortBy", pref.getSortBy()));

            Log.e("mn13", Url + "::\n" + list.toString());
            JSONObject jsonObject;
            try {
                jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray;
                jsonArray = jsonObject.getJSONArray("data");

                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);


                    String getName = data.getString("Name");
                    String getID = data.getString("ID");
                    String getMeaning = data.getString("Meaning");
                    String getRashi = data.getString("Rashi");
                    String getCategory = data.getString("Category");
                    String getGender = data.getString("Gender");
                    String postedBy = data.getString("posted_by");
                    String getCeleb = data.getString("celeb");

                    String getAthletic = data.getString("athletic");
                    String getcategoryName = data.getString("categoryName");
                    String getLikes = data.getString("likes");
                    String user = data.getString("user");
                    String athletic = data.getString("athleticName");
                    String athleticImage = data.getString("athleticImage");
                    String celeb = data.getString("celebName");
                    String celebImage = data.getString("celebImage");

                    currentRow = new RowName(getID, getName, getMeaning, getRashi,
                            getCategory, getGender, postedBy, getCeleb,
                            getAthletic, getcategoryName, getLikes, user, athletic, athleticImage, celeb, celebImage);
                    rowName.add(currentRow);
                    ids.add(getID);


                    if (user.equals(deviceid)) {
                        liked.add("Yes");
                    } else {
                        liked.add("No");
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            return "valid";

        }

        @Override
        protected void onPreExecute() {
            try {
                pdialog = new ProgressDialog(getContext());
                pdialog.setMessage("Loading");
                pdialog.setCanceledOnTouchOutside(false);
                pdialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            if (getActivity() == null) return;
            pdialog.dismiss();

            if (!o.equals("error")) {

                adapter = new CustomAdapter(getContext(), rowName, liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Fetches one name by babynameid, together with its twin names, and shows it in a
     * NameDetailDialog. Its own rowName field hides the fragment's list of the same name, so
     * nothing it does changes the rows on screen.
     */
    class getNameDetail extends AsyncTask<Void, Void, String> {
        ProgressDialog progressDialog;
        String Url = getString(R.string.connection);
        /**
         * Starts empty. If "data" has no entries the task still returns "valid", and the dialog
         * receives this blank row.
         */
        RowName rowName = new RowName();

        @Override
        protected String doInBackground(Void... voids) {

            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getSingleName"));
            list.add(new param("ids", babynameid));
            list.add(new param("user", deviceid + ""));

            try {
                JSONObject jsonObject = new geturl().makeHttpRequestpost(Url, list);
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Every entry writes into the same RowName, so when there are several entries, the
                // dialog shows the fields and twin list of the last one.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String getID = object.getString("ID");
                    String getName = object.getString("Name");
                    String getMeaning = object.getString("Meaning");
                    String getRashi = object.getString("Rashi");
                    String getGender = object.getString("Gender");
                    String getReligion = object.getString("categoryName");
                    String getLikes = object.getString("likes");
                    String getUser = object.getString("user");


                    // A missing "twinName" array throws, which turns the whole lookup into "error"
                    // and shows the Toast instead of the dialog.
                    JSONArray twinArray = object.getJSONArray("twinName");
                    ArrayList<RowName> twinList = new ArrayList<>();
                    for (int x = 0; x < twinArray.length(); x++) {
                        JSONObject row = twinArray.getJSONObject(x);


                        String twinID = row.getString("ID");
                        String twinName = row.getString("Name");
                        String twinMeaning = row.getString("Meaning");
                        String twinRashi = row.getString("Rashi");
                        String twinGender = row.getString("Gender");
                        String twinReligion = row.getString("categoryName");
                        String twinLikes = row.getString("likes");
                        String twinUsers = row.getString("user");

                        // Twins use the eight-value constructor, so they carry no category,
                        // posted-by, celeb or athlete fields.
                        RowName rowName1 = new RowName(twinID, twinName, twinMeaning, twinRashi,
                                twinGender, twinReligion, twinLikes, twinUsers);

                        twinList.add(rowName1);
                    }


                    rowName.setID(getID);
                    rowName.setName(getName);
                    rowName.setMeaning(getMeaning);
                    rowName.setGender(getGender);
                    rowName.setRashi(getRashi);
                    rowName.setCategoryName(getReligion);
                    rowName.setLikes(getLikes);
                    rowName.setUser(getUser);


                    rowName.setTwinList(twinList);


                }
                return "valid";

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!s.equals("error")) {
                // The dialog is built only on success, and the fragment's list is left untouched
                // whichever way the lookup ends.
                NameDetailDialog nameDetailDialog = new NameDetailDialog(getContext(), rowName);
                nameDetailDialog.show();

            } else {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
