package com.raldera.babynames.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raldera.babynames.Adapter.Subdata_adapter;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.SubdataModel;
import com.raldera.babynames.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Athletes and celebrities from the server. A tap opens the names linked to that person.
 */
public class Athlete_Cat extends AppCompatActivity {
    ListView athleteList, celebList;
    ArrayList<SubdataModel> athletes = new ArrayList<>();
    ArrayList<SubdataModel> celebs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_athlete_cat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        athleteList = (ListView) findViewById(R.id.athleteList);
        celebList = (ListView) findViewById(R.id.celebList);

        athleteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openNames("athlete", "idath", athletes.get(position));
            }
        });
        celebList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openNames("celeb", "idceleb", celebs.get(position));
            }
        });

        new callsubdatawebservice("athletic", athletes, athleteList).execute();
        new callsubdatawebservice("celeb", celebs, celebList).execute();
        Util.sendAnalytics(this, Athlete_Cat.class);
    }

    /**
     * BoyGirl's fragments pick the request by selrashi and read the person from the given extra.
     */
    void openNames(String selrashi, String extra, SubdataModel person) {
        Intent intent = new Intent(this, BoyGirl.class);
        intent.putExtra("selrashi", selrashi);
        intent.putExtra(extra, person);
        startActivity(intent);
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

    /**
     * Loads the people of one action ("athletic" or "celeb") into their list.
     */
    class callsubdatawebservice extends AsyncTask<String, Void, String> {
        String action;
        ArrayList<SubdataModel> people;
        ListView listView;
        ProgressDialog progressDialog;

        callsubdatawebservice(String action, ArrayList<SubdataModel> people, ListView listView) {
            this.action = action;
            this.people = people;
            this.listView = listView;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Athlete_Cat.this);
            progressDialog.setMessage("Loading");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", action));
            try {
                JSONObject json = new geturl().makeHttpRequestpost(getString(R.string.connection), list);
                JSONArray data = json.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject person = data.getJSONObject(i);
                    people.add(new SubdataModel(person.getString("ID"), person.getString("Image")));
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            if (result.equals("valid")) {
                listView.setAdapter(new Subdata_adapter(Athlete_Cat.this, people));
            }
        }
    }
}
