package com.raldera.babynames.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;
import com.raldera.babynames.dialogs.NameDetailDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one name in NameDetailDialog. A list passes the row itself ("babynameid" and the put…
 * extras); search and favourites pass only "searchid", and the name is asked from the server.
 * Closing the dialog closes this screen.
 */
public class Meaning extends AppCompatActivity {
    String deviceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceid = String.valueOf(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
        Util.sendAnalytics(this, Meaning.class);

        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("putName")) {
            showName(new RowName(extras.getString("babynameid"), extras.getString("putName"),
                    extras.getString("putMeaning"), extras.getString("putRashi"), extras.getString("putGender"),
                    extras.getString("putReligion"), "", ""));
        } else {
            new getNameDetail(extras.getString("searchid")).execute();
        }
    }

    void showName(RowName rowName) {
        NameDetailDialog dialog = new NameDetailDialog(this, rowName);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    static RowName readName(JSONObject object) throws JSONException {
        return new RowName(object.getString("ID"), object.getString("Name"), object.getString("Meaning"),
                object.getString("Rashi"), object.getString("Gender"), object.getString("categoryName"),
                object.getString("likes"), object.getString("user"));
    }

    /**
     * Asks the server for one name with its twins (action getSingleName).
     */
    class getNameDetail extends AsyncTask<Void, Void, String> {
        String id;
        RowName rowName = new RowName();
        ProgressDialog progressDialog;

        getNameDetail(String id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(Meaning.this);
            progressDialog.setMessage("Loading");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            ArrayList<param> list = new ArrayList<>();
            list.add(new param("action", "getSingleName"));
            list.add(new param("ids", id));
            list.add(new param("user", deviceid));
            try {
                JSONArray data = new geturl().makeHttpRequestpost(getString(R.string.connection), list).getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    rowName = readName(data.getJSONObject(i));
                    JSONArray twins = data.getJSONObject(i).getJSONArray("twinName");
                    for (int x = 0; x < twins.length(); x++) {
                        rowName.getTwinList().add(readName(twins.getJSONObject(x)));
                    }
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
                showName(rowName);
            } else {
                Toast.makeText(Meaning.this, "Error", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
