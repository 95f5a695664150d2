/*
 * Fetches lists of girl names from a web service, shows them in a searchable list with an ad, and
 * opens a details screen for a tapped name. onCreateView reads the hosting activity's intent
 * extras and the device id, loads the ad, and calls getData, which starts one or more AsyncTask
 * subclasses. Each task posts a param list through geturl to the URL in R.string.connection, turns
 * the returned "data" array into RowName objects plus a parallel "Yes"/"No" liked list, and in
 * onPostExecute wraps them in a new CustomAdapter. The sort menu items store a choice in
 * SharedPref and call getData again, and the tasks read that choice when they build their next
 * request.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own row-click listener. The listener can only be attached once the list view exists,
 * so onActivityCreated does it rather than onCreateView.
 */
public class GirlFragment extends ListFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds each row's "ID", index-aligned with rowName and liked.
     */
    ArrayList<String> ids=new ArrayList<String>();
    /**
     * Gets one entry per row: "Yes" when the row's "user" value equals deviceid and "No"
     * otherwise. It is handed to CustomAdapter together with rowName, so the two lists must keep
     * the same length and order.
     */
    ArrayList<String> liked=new ArrayList<String>();
    /**
     * Stays null until the first task succeeds; the search handler checks for that. Each
     * successful task replaces it with a new adapter instead of updating the old one.
     */
    CustomAdapter adapter;
    /**
     * listType comes from the "selrashi" extra, selectedAlpha from "selalpha" and selectedId from
     * "selid". Each one that is non-null makes getData start a request; a null value skips that
     * request.
     */
    String listType,selectedAlpha,selectedId;
    SubdataModel idathlete,idceleb;

    /**
     * Background threads point this at a new list, and onPostExecute reads it on the main thread
     * after doInBackground has returned.
     */
    private List<RowName> rowName=new ArrayList<>();
    private AdView mAdView;
    SharedPref pref;

   /**
    * Static fields are shared by every instance of this class. babynameid keeps the ID of the last
    * tapped row. deviceid is set in onCreateView and compared with each row's "user" value.
    */
   public static String babynameid,deviceid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_girl,container,false);
        TelephonyManager tManager = (TelephonyManager) getActivity()
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // String.valueOf on a String-typed null takes the Object overload and gives the text
            // "null", so a device with no id stores that text and not null. If the call throws,
            // deviceid keeps the value an earlier instance set, or null on first use.
            deviceid =String.valueOf(tManager.getDeviceId());
            Log.d("DD",deviceid+"");
        }catch (Exception e){
            e.printStackTrace();
        }
        // getExtras() is dereferenced directly, so the hosting activity must start with an extras
        // bundle. Keys that are absent make getString return null, and getData then skips the
        // matching request.
        listType=getActivity().getIntent().getExtras().getString("selrashi");
        selectedAlpha=getActivity().getIntent().getExtras().getString("selalpha");
        selectedId=getActivity().getIntent().getExtras().getString("selid");
        // These are only read when listType is "athlete" or "celeb", and the matching task
        // dereferences them with no null check.
        idathlete = (SubdataModel) getActivity().getIntent().getSerializableExtra("idath");
        idceleb = (SubdataModel) getActivity().getIntent().getSerializableExtra("idceleb");

        //AdView admob
        mAdView = (AdView) view.findViewById(R.id.ad_view);
        ad_configuration();
        setHasOptionsMenu(true);
        // pref must exist before getData, because every task except the popular one reads
        // pref.getSortBy() while it builds its parameters.
        pref=new SharedPref(getContext());
        getData();
        // Passes the hosting activity's class to Util.sendAnalytics each time the view is created.
        Util.sendAnalytics(getContext(), getActivity().getClass());
        return view;
    }

    /**
     * Starts a request for each extra that is set. The listType, selectedAlpha and selectedId
     * checks are independent, so more than one task can start. Each task fills three new lists
     * and sets a new adapter over them, so whichever finishes last decides what is shown. A task
     * that comes back after the screen has gone does nothing.
     */
    private void getData() {
        if(listType!=null){
            if(listType.equals("random")){
                new callrandomwebservice().execute();
            }
            else if(listType.equals("firstpage")){
                new callpopularwebservice().execute();
            }
            else if(listType.equals("celeb")){
                new callcelebwebservice().execute();
            }
            else if(listType.equals("athlete")){

                new callathletewebservice().execute();

            }
            else{
                // Any other non-null listType value selects the rashi request. That request sends
                // RashiFragment.selrashi, not listType itself.
                new callrashiwebservice().execute();
            }
        }
        if (selectedAlpha!=null){
            new callalphawebservice().execute();

        }
        if(selectedId!=null){
            new callwebservice().execute();

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ListFragment finds its list in the layout inflated by onCreateView. getListView is
        // therefore only usable from this callback onward.
        getListView().setOnItemClickListener(this);
    }
    /**
     * The adtype string resource picks one of three cases. "TEST" registers the emulator and the
     * running device as test devices. "ON" sends a plain request. Any other value loads nothing,
     * so the AdView stays empty.
     */
    private void ad_configuration() {
        String type=getString(R.string.adtype);
        if(type.equals("TEST")){
            String android_id =Settings.Secure.getString(getActivity().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // The device is identified by Util.md5 of its ANDROID_ID, upper-cased, before being
            // passed to addTestDevice.
            final String deviceId = Util.md5(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(deviceId)
                    .build();
            mAdView.loadAd(adRequest);
        }
        else if (type.equals("ON")){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // babynameid receives the clicked row's ID, read from the row itself, which the search
        // box's filter may have moved, as the list shows it while a reload fills new lists.
        RowName row = (RowName) adapterView.getItemAtPosition(i);
        babynameid= row.getID();
        // The tapped row's fields travel as extras, together with babynameid and a fixed "frag"
        // value of "Girl". "putReligion" carries categoryName, not the Category field.
        Intent intent=new Intent(getContext(), Meaning.class);
        intent.putExtra("babynameid",babynameid);
        intent.putExtra("frag","Girl");
        intent.putExtra("putMeaning", row.getMeaning());
        intent.putExtra("putName", row.getName());
        intent.putExtra("putRashi",row.getRashi());
        intent.putExtra("putGender",row.getGender());
        intent.putExtra("putReligion", row.getCategoryName());
        startActivity(intent);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Android only calls this method because onCreateView called setHasOptionsMenu(true). It
        // inflates R.menu.main, which must contain the search and both sort items looked up below.
        inflater.inflate(R.menu.main,menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem sortByName=menu.findItem(R.id.action_sortByName);
        MenuItem sortByLikes=menu.findItem(R.id.action_sortByLikes);
        // The search item's action view must be a support SearchView; any other class would make
        // this cast throw.
        SearchView searchView = (SearchView)   searchItem.getActionView();

        // Configure the search info and add any event listeners
          searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the submit. Filtering already happens on every text
                // change, so submitting has nothing left to do.
                return true;
            }

              @Override
              public boolean onQueryTextChange(String newText) {
                  // Both branches pass the same text to filter, so empty text reaches the adapter
                  // like any other query. Before a list has loaded there is nothing to filter.
                  if (adapter == null) return true;
                  if (TextUtils.isEmpty(newText)) {
                        adapter.filter(newText);
                  } else {

                      adapter.filter(newText);
                  }
                  return true;
              }

        });
        // The "firstpage" list comes from the popular request, which sends no sortBy parameter.
        // Its sort items are hidden because choosing one would not change that request.
        if(listType!=null){
            if(listType.equals("firstpage")){
                sortByName.setVisible(false);
                sortByLikes.setVisible(false);
            }
        }
}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                // Search is handled by its action view, so the item goes to the default handling,
                // which lets the SearchView expand.
                return super.onOptionsItemSelected(item);
            case R.id.action_sortByLikes:
                // The choice is stored before getData, because each task reads pref.getSortBy()
                // when it builds its params. For example, with listType "celeb" and selectedAlpha
                // both set, tapping sort by likes starts two tasks that both send "likes".
                pref.putSortBy("likes");
                getData();
                return true;
            case R.id.action_sortByName:
                pref.putSortBy("Name");
                getData();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Each task in this class follows the AsyncTask order on its own instance. onPreExecute shows
     * a dialog on the main thread, doInBackground posts and parses off it, and onPostExecute
     * dismisses the dialog and sets the adapter back on the main thread. A task instance runs only
     * once, so getData builds new ones on every call.
     */
    class callrandomwebservice extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute. It stays null if creating it
         * threw.
         */
        ProgressDialog progressDialog;
        // Read when the task is made, while the fragment is attached to its activity; the
        // background thread may run after the fragment has gone.
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {

            // This request asks for "limit" 10 and passes the random parameter with a fixed value.
            // It sends no "user" parameter.
            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            params.add(new param("gender","girl"));
            params.add(new param("random","kainiapvu"));
            params.add(new param("limit","10"));
            params.add(new param("sortBy",pref.getSortBy()));
            try {
                geturl s=new geturl();
                // makeHttpRequestpost returns the parsed JSON reply. If that is null, or the reply
                // has no "data" array, the next line throws and the catch turns it into "error".
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                JSONArray jsonArray = jobj.getJSONArray("data");
                // The lists are replaced only after the request and the "data" lookup succeed. A
                // failure before this point leaves the previous rows in place.
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                // Every key is read with getString, which throws JSONException when a key is
                // missing. If the third of ten rows lacks a key, the new lists keep the first two
                // rows and the task returns "error". No new adapter is set, so the screen keeps
                // showing the old lists.
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    // With deviceid null, equals returns false, so every row is marked "No".
                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                // onPostExecute only compares against "error", so any other return value counts as
                // success.
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            // When the fragment has lost its activity, this returns before dismissing the dialog
            // or touching the list.
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!result.equals("error")){
                // A fresh adapter is built over the lists this task just filled. setListAdapter
                // then swaps it into the list view.
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                // The dialog uses the fragment's context. setCanceledOnTouchOutside(false) stops a
                // tap outside it from closing it, while the back key still can, because
                // ProgressDialog is cancelable by default. Any exception while building it is only
                // printed.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs when listType is "firstpage". It is the only task here that ignores the sort choice.
     */
    class callpopularwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {


            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            // Asks for "limit" 50 with the popular parameter set to a fixed value. Unlike the
            // random request, it sends "user" and leaves out "sortBy".
            params.add(new param("popular","abc"));
            params.add(new param("gender","Girl"));
            // String concatenation turns a null deviceid into the text "null", so the parameter
            // value is never a null reference.
            params.add(new param("user",deviceid+""));
            params.add(new param("limit","50"));
            try {
                geturl s=new geturl();
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            // When the activity has gone, the dialog is left undismissed and the result is
            // dropped.
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!result.equals("error")){
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                // Builds the same dialog as the other tasks, with the same handling if
                // construction fails.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when listType is "athlete" and asks for names tied to the athlete taken from the
     * "idath" extra.
     */
    class callathletewebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {

            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            // idathlete is read here, before the try block. The +"" turns whatever getId returns
            // into text.
            params.add(new param("athletic",idathlete.getId()+""));
            params.add(new param("gender","girl"));
            params.add(new param("user",deviceid+""));
            params.add(new param("sortBy",pref.getSortBy()));
            try {
                geturl s=new geturl();
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                // The lists are replaced only after "data" is found, as in the other tasks.
                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    // A row counts as liked when its "user" value matches this device's id.
                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!result.equals("error")){
                // The new adapter replaces any list an earlier task set, including one from
                // another request started by the same getData call.
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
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
    }
    /**
     * Runs when listType is "celeb" and asks for names tied to the celebrity taken from the
     * "idceleb" extra.
     */
    class callcelebwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {

            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            // idceleb is dereferenced outside the try block, so only failures after this line
            // become an "error" result.
            params.add(new param("celeb",idceleb.getId()+""));
            params.add(new param("gender","girl"));
            params.add(new param("user",deviceid+""));
            params.add(new param("sortBy",pref.getSortBy()));
            try {
                geturl s=new geturl();
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    // A null deviceid never equals a row's user here, so every row is marked "No".
                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!result.equals("error")){
                // ids is not passed to the adapter; only rowName and liked reach it.
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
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
    }
    /**
     * Runs whenever the "selalpha" extra is present. It runs in addition to, not instead of, the
     * listType request.
     */
    class callalphawebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {
            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            // The value sent is the static AlphabetFragment.selalpha, not the selectedAlpha extra.
            // That extra only decides whether this task starts.
            params.add(new param("alpha",AlphabetFragment.selalpha));
            params.add(new param("gender","Girl"));
            params.add(new param("user",deviceid+""));
            params.add(new param("sortBy",pref.getSortBy()));
            try {
                geturl s=new geturl();
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                // The alphabetical request uses the same reply layout as every other task, so the
                // same parsing follows.
                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }

                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();

            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            if (getActivity() == null) return;
            progressDialog.dismiss();
            // Any result other than "error" means all the rows parsed, so the lists are complete
            // before the adapter wraps them.
            if (!result.equals("error")){
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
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
    }
    /**
     * Runs for any non-null listType other than the four named values.
     */
    class callrashiwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {
            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            params.add(new param("rashi",RashiFragment.selrashi));
            params.add(new param("gender","Girl"));
            params.add(new param("user",deviceid+""));
            params.add(new param("sortBy",pref.getSortBy()));
            // Logs the stored sort choice under the tag "DD s" before the request is sent.
            Log.d("DD s",pref.getSortBy());
            try {
                geturl s=new geturl();
                JSONObject jobj= s.makeHttpRequestpost(url,params);
                // A reply without "data" throws here, before the fields are touched, so the
                // earlier lists stay in place.
                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                liked = new ArrayList<>();
                ids = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);
                    ids.add(id);

                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (!result.equals("error")){
                // The adapter keeps references to these lists. A later task that assigns new lists
                // does not change what this adapter shows until that task sets its own adapter.
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();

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
    }

    /**
     * Runs when the "selid" extra is present, alongside any request chosen by listType or
     * selectedAlpha.
     */
    class callwebservice extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        String url=getString(R.string.connection);
        @Override
        protected String doInBackground(String... strings) {

            ArrayList<param> params = new ArrayList<>();
            params.add(new param("action","getNames"));
            params.add(new param("gender","Girl"));
            params.add(new param("user",deviceid+""));
            // The category value comes from the static ReligionFragment.selectedid, not from the
            // selectedId extra. That extra only decides whether this task starts.
            params.add(new param("category",ReligionFragment.selectedid));
            params.add(new param("sortBy",pref.getSortBy()));
            try {
                geturl s=new geturl();
                // Any exception from the request, including one from the parameter list, is caught
                // below and turned into "error".
                JSONObject jobj= s.makeHttpRequestpost(url,params);

                JSONArray jsonArray = jobj.getJSONArray("data");
                rowName = new ArrayList<>();
                // The order differs from the other tasks, but all three lists are replaced before
                // any row is appended, so they stay aligned.
                ids = new ArrayList<>();
                liked = new ArrayList<>();
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject jobj1 = jsonArray.getJSONObject(i);
                    String name = jobj1.getString("Name");
                    String id=jobj1.getString("ID");
                    String meaning=jobj1.getString("Meaning");
                    String rashi=jobj1.getString("Rashi");
                    String category=jobj1.getString("Category");
                    String gender=jobj1.getString("Gender");
                    String posted_by=jobj1.getString("posted_by");
                    String celeb=jobj1.getString("celeb");
                    String athletic=jobj1.getString("athletic");
                    String categoryName=jobj1.getString("categoryName");
                    String likes=jobj1.getString("likes");
                    String user=jobj1.getString("user");
                    String athleticName=jobj1.getString("athleticName");
                    String athleticImage=jobj1.getString("athleticImage");
                    String celebName=jobj1.getString("celebName");
                    String celebImage=jobj1.getString("celebImage");



                    RowName row = new RowName(id,name,meaning,rashi,category,gender,posted_by,celeb,athletic,
                            categoryName,likes,user,athleticName,athleticImage,celebName,celebImage);
                    rowName.add(row);

                    ids.add(id);

                    // The liked entry is appended after ids, in the same pass as rowName, so index
                    // i refers to the same row in all three lists.
                    if(user.equals(deviceid)){
                        liked.add("Yes");
                    }else {
                        liked.add("No");
                    }
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "error";
        }
        @Override
        protected void onPostExecute (String result){
            if (getActivity() == null) return;
            // The dialog shown in onPreExecute is closed whether the request succeeded or not.
            progressDialog.dismiss();
            if (!result.equals("error")){
                adapter = new CustomAdapter(getActivity(),rowName,liked);
                setListAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                // The dialog is built on the main thread when execute is called from getData,
                // while the fragment is still attached.
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
