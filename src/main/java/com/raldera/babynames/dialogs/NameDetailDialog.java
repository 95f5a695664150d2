/*
 * Shows a name's details in a dialog with no title bar and lets the user like, favourite or share
 * it. rowName is read once in onCreate, so the setters must run before the dialog is first shown.
 * Liking goes through doLikeName, which posts to the web service with the device ID, writes the
 * returned status and like count into rowName on the background thread, and redraws the heart in
 * onPostExecute. Favourites are kept locally through DBHelper and looked up by name.
 */
package com.raldera.babynames.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one RowName with like, favourite and share actions. The displayed values come from
 * rowName, which the values constructor and the setters fill too.
 */
public class NameDetailDialog extends Dialog {

    @BindView(R.id.txtRashi)
    TextView txtRashi;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtMeaning)
    TextView txtMeaning;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtReligion)
    TextView txtReligion;
    @BindView(R.id.txtRhymingNames)
    TextView txtRhymingNames;
    @BindView(R.id.layRashi)
    LinearLayout layRashi;
    @BindView(R.id.layGender)
    LinearLayout layGender;
    @BindView(R.id.layMeaning)
    LinearLayout layMeaning;
    @BindView(R.id.layReligion)
    LinearLayout layReligion;
    @BindView(R.id.layRhymingNames)
    LinearLayout layRhymingNames;
    @BindView(R.id.btnLike)
    FloatingActionButton btnLike;
    @BindView(R.id.btnFavourite)
    FloatingActionButton btnFavourite;
    @BindView(R.id.btnShare)
    FloatingActionButton btnShare;


    DBHelper db;
    String id = "";
    String name = "";
    String meaning = "";
    String religion = "";
    String gender = "";
    String rashi = "";
    String rhymingNames = "";
    Context mContext;
    /**
     * Starts as an empty record, so the context-only and id constructors show a blank name with
     * every optional row hidden.
     */
    RowName rowName = new RowName();

    TelephonyManager telephonyManager;
    String deviceid;

    public NameDetailDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.db = new DBHelper(context);
    }

    public NameDetailDialog(@NonNull Context context, RowName rowName) {
        super(context);
        this.mContext = context;
        this.rowName = rowName;
        this.db = new DBHelper(context);
    }

    public NameDetailDialog(@NonNull Context context, @NonNull String id) {
        super(context);
        this.mContext = context;
        this.id = id;
        this.db = new DBHelper(context);
    }

    public NameDetailDialog(@NonNull Context context, @NonNull String name, @NonNull String meaning, @NonNull String religion, @NonNull String gender, @NonNull String rashi, @NonNull String rhymingNames) {
        super(context);
        this.mContext = context;
        this.name = name;
        this.meaning = meaning;
        this.religion = religion;
        this.gender = gender;
        this.rashi = rashi;
        this.rhymingNames = rhymingNames;
        // The religion goes into categoryName, which txtReligion shows; ID, likes and user are
        // left as "".
        this.rowName = new RowName("", name, meaning, rashi, gender, religion, "", "");
        this.db = new DBHelper(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_name_detail);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);

        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission and throws SecurityException without
        // it; String.valueOf turns a null ID into the text "null", which is then sent as the user
        // parameter.
        deviceid = String.valueOf(telephonyManager.getDeviceId());
        Log.e("mn13 ", rowName.toString());
        txtName.setText(rowName.getName());
        txtMeaning.setText(rowName.getMeaning());
        txtRashi.setText(rowName.getRashi());
        txtGender.setText(rowName.getGender());
        txtReligion.setText(rowName.getCategoryName());
        for (int i = 0; i < rowName.getTwinList().size(); i++) {
            // Twin names are appended to any rhymingNames already set, separated by commas with no
            // spaces: an empty start with twins "Ari" and "Avi" gives "Ari,Avi", while a start of
            // "Eli" gives "Eli,Ari,Avi".
            rhymingNames = rhymingNames + (rhymingNames.equals("") ? rowName.getTwinList().get(i).getName() : "," + rowName.getTwinList().get(i).getName());
        }
        txtRhymingNames.setText(rhymingNames);

        //Show Hide Views
        layMeaning.setVisibility(rowName.getMeaning().equals("") ? View.GONE : View.VISIBLE);
        layRashi.setVisibility(rowName.getRashi().equals("") ? View.GONE : View.VISIBLE);
        layGender.setVisibility(rowName.getGender().equals("") ? View.GONE : View.VISIBLE);
        layReligion.setVisibility(rowName.getCategoryName().equals("") ? View.GONE : View.VISIBLE);
        layRhymingNames.setVisibility(rhymingNames.equals("") ? View.GONE : View.VISIBLE);

        // A non-empty user means this device has liked the name, as doLikeName records it.
        if (!rowName.getUser().equals("")) {
            btnLike.setImageResource(R.mipmap.ic_heart_filled);
        }
        // Favourites are matched by name, not by ID.
        if (db.isNameExistsInFavourite(rowName.getName())) {
            btnFavourite.setImageResource(R.mipmap.ic_favourite_filled);
        }

        btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new doLikeName().execute();
            }
        });
        btnFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts as a toggle: an existing favourite is removed by name; otherwise it is
                // added with name, gender and ID, and the filled icon appears only if addFavourite
                // returns true.
                if (db.isNameExistsInFavourite(rowName.getName())) {
                    db.removeFavourite(rowName.name);
                    btnFavourite.setImageResource(R.mipmap.ic_favourite);
                } else {
                    if (db.addFavourite(rowName.getName(), rowName.getGender(), rowName.getID())) {
                        //Added Succes Fully
                        btnFavourite.setImageResource(R.mipmap.ic_favourite_filled);
                    }
                }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "\n" + rowName.getName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The body is the app name, then "Names:" with the name on its own line, followed
                // by fixed store links for each platform.
                String shareBody = mContext.getResources().getString(R.string.app_name) + "\nNames:" + name + "\nFor Android Device:\nhttps://goo.gl/AdHY56\nFor Ios Device:\nhttps://goo.gl/mfJzGH";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n");
                mContext.startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });
    }

    /**
     * Updates rowName as well as the field, because onCreate displays only rowName; the other
     * setters below follow the same pattern.
     */
    public void setName(String name) {
        this.name = name;
        rowName.setName(name);
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
        rowName.setMeaning(meaning);
    }

    public void setReligion(String religion) {
        this.religion = religion;
        rowName.setCategoryName(religion);
    }

    public void setGender(String gender) {
        this.gender = gender;
        rowName.setGender(gender);
    }

    public void setRashi(String rashi) {
        this.rashi = rashi;
        rowName.setRashi(rashi);
    }

    /**
     * Only the string is set; onCreate then appends the twinList names after it.
     */
    public void setRhymingNames(String rhymingNames) {
        this.rhymingNames = rhymingNames;
    }

    private class getNameDetail extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            return null;
        }

    }


    class doLikeName extends
            AsyncTask<String,String,String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(mContext);
                progressDialog.setMessage("Loading");
                // An outside touch does not close this dialog, so the user waits for the reply.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... values) {
            geturl parser = new geturl();
            String url = mContext.getResources().getString(R.string.connection);
            ArrayList<param> params1 = new ArrayList<>();
            params1.add(new param("action", "likes"));
            params1.add(new param("user", deviceid));
            // The request type follows the current state: an empty user sends "addLike", anything
            // else sends "removeLike". The name parameter carries the record's ID, not its name.
            params1.add(new param("type", rowName.getUser().equals("") ? "addLike" : "removeLike"));
            params1.add(new param("name", rowName.getID()));

            try {
                JSONObject json = parser.makeHttpRequestpost(url, params1);
                JSONArray jArray = json.getJSONArray("data");
                // Only the first element of "data" is read. Both keys are read before any field is
                // set, so a missing array or key throws, gives "error" and leaves rowName
                // unchanged.
                JSONObject object = jArray.getJSONObject(0);
                String status = object.getString("status");
                String likes = object.getString("likes");
                // Any status other than "like" clears user. Example: with user "", the request is
                // addLike; a reply status of "like" sets user to deviceid, and the heart turns
                // filled.
                if(status.equals("like")){
                    rowName.setUser(deviceid);
                } else {
                    rowName.setUser("");
                }
                rowName.setLikes(likes);

                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the UI thread after doInBackground returns, so it sees the
            // user value written there.
            progressDialog.dismiss();
            if (result.equals("valid")) {
                btnLike.setImageResource(rowName.getUser().equals("") ? R.mipmap.ic_heart : R.mipmap.ic_heart_filled);
            }else{
                // On "error" the heart icon is left as it was.
                Toast.makeText(mContext, "LIke Call", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
