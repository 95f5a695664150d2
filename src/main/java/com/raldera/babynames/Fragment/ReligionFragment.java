/*
 * Lists religion categories fetched from a web service and opens the one the user picks.
 * onCreateView binds the views, loads a banner ad and sends analytics. onActivityCreated empties
 * the two lists and starts callwebservice, whose background step fills listid and listdata
 * together and whose onPostExecute attaches a Religion_adapter over the names. A tap reads the ID
 * at the same position, stores it in the static selectedid and passes it to AdClass. Both lists
 * are written on the task's background thread and read on the UI thread, and their indexes must
 * stay aligned.
 */
package com.raldera.babynames.Fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.raldera.babynames.AdClass;
import com.raldera.babynames.Adapter.Religion_adapter;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReligionFragment extends ListFragment implements AdapterView.OnItemClickListener {

    /**
     * Names shown by the adapter; entry i belongs to the same row as listid entry i.
     */
    ArrayList<String> listdata = new ArrayList<String>();
    ArrayList<String> listid = new ArrayList<String>();
    ListView lv;
    /**
     * Static, so it holds the last tapped ID across all instances and can be read without a
     * reference to the fragment.
     */
    public static String selectedid;
    TextView empty_religion;
    private AdView mAdView;

    public ReligionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_religion, container, false);
        empty_religion = (TextView) rootView.findViewById(R.id.empty_religion);
        mAdView = (AdView)rootView.findViewById(R.id.ad_view);
        lv = (ListView) rootView.findViewById(android.R.id.list);
        // Runs after mAdView is found on the line above, since it loads the ad into that view.
        ad_configuration();
        Util.sendAnalytics(getContext(),getActivity().getClass());
        return rootView;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The lists are filled on a background thread, so they are emptied before it starts. The
        // adapter is only attached in onPostExecute.
        listid.clear();
        listdata.clear();
        new callwebservice().execute();

        // The listener can be set before any adapter exists, because taps only arrive once rows
        // are shown.
        lv.setOnItemClickListener(this);
    }

    private void ad_configuration(){


        // Any adtype value other than "TEST" or "ON" sends no request, so no ad loads.
        if(getString(R.string.adtype).equals("TEST")) {
            String android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            // The device's ANDROID_ID is hashed with Util.md5 and upper-cased to form its
            // test-device ID, which is registered beside one fixed ID.
            String deviceId = Util.md5(android_id).toUpperCase();
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(deviceId).build();
            mAdView.loadAd(adRequest);
        } else if(getString(R.string.adtype).equals("ON")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // position indexes listid directly, which works because the adapter was built from listdata
       // in the same order; tapping the third row reads listid.get(2).
       selectedid = listid.get(position);

        // Passes the "INTENT_RELIGIONFRAGMENT" key, the selected ID and 0; what happens next is up
        // to AdClass.
        AdClass.getInstance().AdShow(getActivity(),"INTENT_RELIGIONFRAGMENT", selectedid,0);

    }

    class callwebservice extends AsyncTask<String, Void, String> {


        ProgressDialog progressDialog;
        // Read when the task is made: the background thread may run after the fragment has gone
        String url = getString(R.string.connection);
        @Override
        protected String doInBackground(String... params) {
            geturl jParser = new geturl();

            ArrayList<param> nameValuePairs = new ArrayList<param>();
            // The request carries a single parameter, action=category.
            nameValuePairs.add(new param("action", "category"));
            try {
                JSONObject json = jParser.makeHttpRequestpost(url, nameValuePairs);
                // A response without a "data" array, or an entry without "Name" or "ID", throws
                // into the catch and gives "error"; rows added before the failure stay in the
                // lists, but no adapter is set.
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jObject = jsonArray.getJSONObject(i);
                    String name = jObject.getString("Name");
                    String id = jObject.getString("ID");

                    // Both adds happen together for each entry, so the two lists grow in step.
                    listid.add(id);
                    listdata.add(name);
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Once the screen has gone, its dialog went with it; a page moved off screen has no
            // list, and loads again when it comes back.
            if (getActivity() == null) return;
            progressDialog.dismiss();
            if (getView() == null) return;
            // On "error" no adapter is set and a toast says so. A valid but empty result shows
            // empty_religion instead.
            if(!result.equals("error")){
                if (listdata.isEmpty()) {
                    getListView().setEmptyView(empty_religion);
                } else {
                    Religion_adapter adapter = new Religion_adapter(getContext(), listdata);
                    setListAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Loading");
                // A touch outside the dialog closes it, but the task keeps running and
                // onPostExecute still fires.
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }


    }

}
