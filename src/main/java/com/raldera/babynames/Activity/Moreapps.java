/*
 * Fetches a list of other apps from a web service and opens the tapped one in the app store.
 * onCreate prepares a progress dialog builder and the list's click listener, then starts
 * getMoreApps. The task's onPreExecute shows the dialog. doInBackground posts the app name and
 * parses the reply's "data" array with Gson into moreAppsArrayList. onPostExecute dismisses the
 * dialog and, after a successful load, attaches a MoreAppsAdapter. The adapter and the click
 * listener both read moreAppsArrayList directly, so that field is the state the three parts share.
 */
package com.raldera.babynames.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.MoreAppsModel;
import com.raldera.babynames.R;
import com.raldera.babynames.dialogs.ConfirmationDialog;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public class Moreapps extends AppCompatActivity implements ConfirmationDialog.ConfirmDialogFinish {

    @BindView(R.id.listView)
    ListView listView;
    MaterialDialog dialog;
    MaterialDialog.Builder builder;
    Gson gson = new Gson();
    /**
     * Gson needs the full generic type to build MoreAppsModel elements, and erasure would lose it.
     * The empty anonymous TypeToken subclass captures ArrayList<MoreAppsModel> for the fromJson
     * call in doInBackground.
     */
    Type type = new TypeToken<ArrayList<MoreAppsModel>>() {
    }.getType();
    MoreAppsAdapter adapter;

    /**
     * Starts empty, so getCount is 0 until a load succeeds. doInBackground replaces the reference
     * rather than filling this list.
     */
    ArrayList<MoreAppsModel> moreAppsArrayList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("More Apps");
        ButterKnife.bind(this);
        // Only the builder is made here. onPreExecute builds and shows a fresh indeterminate
        // dialog each time the task runs.
        builder = new MaterialDialog.Builder(this)
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Without a connection a tap shows the warning and opens nothing.
                if (Util.isNetworkConnected(Moreapps.this)) {
                    try {
                        // The stored package value must contain an "=". The store id is the text
                        // after the first one, so "details?id=a.b.c" yields "a.b.c".
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + moreAppsArrayList.get(position).getPackagename().split("=")[1])));
                    } catch (ActivityNotFoundException anfe) {
                        // Runs when no app handles the market: scheme. It opens the stored value
                        // itself as a URI instead.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(moreAppsArrayList.get(position).getPackagename())));
                    }
                } else Util.showNetworkNotConneted(Moreapps.this);

            }
        });

        new getMoreApps().execute();
        Util.sendAnalytics(this, Moreapps.class);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The no-connection warning that a tap may show has no positive button, so it never reports
     * back here.
     */
    @Override
    public void onFinishConfirmDialog(boolean isNegativeSelected, String dialogType, int id) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Caches the row's child views once per inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    class Holder {
        View view;
        TextView primaryText;
        TextView secondaryText;
        ImageView imgCheck;
        ImageView imgImage;

        public Holder(View view) {
            this.view = view;
            primaryText = view.findViewById(R.id.txtPrimary);
            secondaryText = view.findViewById(R.id.txtSecondary);
            imgCheck = view.findViewById(R.id.imgCheck);
            imgImage = view.findViewById(R.id.imgImage);
        }
    }


    class MoreAppsAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public MoreAppsAdapter() {
            inflater = LayoutInflater.from(Moreapps.this);
        }


        @Override
        public int getCount() {
            return moreAppsArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return moreAppsArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each model's id must be numeric text, or Long.parseLong throws
            // NumberFormatException.
            return Long.parseLong(moreAppsArrayList.get(position).getId());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder = null;

            // A null convertView means no row can be reused. A new row is inflated and its Holder
            // stored as the tag; otherwise the tag gives back the cached views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list_general, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.primaryText.setText(moreAppsArrayList.get(position).getTitle());
            // Hidden on every bind, including recycled rows, because only the title is shown.
            holder.secondaryText.setVisibility(View.GONE);
            // Picasso loads asynchronously into the reused ImageView and replaces any earlier
            // request aimed at that same view.
            Picasso.get()
                    .load(moreAppsArrayList.get(position).getImage())
                    .into(holder.imgImage);

            return convertView;
        }
    }


    private class getMoreApps extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = builder.build();
            dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {

            ArrayList<param> params2 = new ArrayList<>();
            // The service is told which app is asking through the "app_name" parameter, taken from
            // the app_name resource.
            params2.add(new param("app_name", getResources().getString(R.string.app_name)));
            try {
                String response = new geturl().run(getResources().getString(R.string.moreAppsUrl), params2);

                JSONObject responseJson = new JSONObject(response);

                // Runs on the background thread but only swaps the reference. The adapter is
                // created later, in onPostExecute, so it sees the new list.
                moreAppsArrayList = gson.fromJson(responseJson.getJSONArray("data").toString(), type);


                // An empty string signals success, and onPostExecute tests for exactly that. Any
                // other value is an error message, never empty: the exception's class comes first.
                return "";
            } catch (Exception e) {
                // A reply without a "data" array or with malformed JSON also ends here. The
                // resulting non-empty text marks the load as failed.
                return e.toString();
            }


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // On failure the message is only logged. No adapter is set, so the list stays blank.
            if (result.equals("")) {
                adapter = new MoreAppsAdapter();
                listView.setAdapter(adapter);
            } else {

                Util.printLog(Util.LOG_ERROR, "moreapps error", result);

            }


        }
    }
}
