/*
 * Binds baby-name rows to list items with a like heart and count, a favourite star and a share
 * button, and narrows the rows by typed text. Two pairs of parallel lists hold the state, matched
 * by index: rowName with liked for the visible rows, and all_rows with all_liked for every row.
 * getView reads the visible pair by position. filter() saves the visible flags into the full pair
 * and rebuilds the visible pair. A heart tap flips the flag at once and starts callwebservicelike,
 * whose reply updates the row's count or puts the flag back; favourites go straight to DBHelper,
 * keyed by name.
 */
package com.raldera.babynames.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomAdapter extends BaseAdapter {

    /**
     * Set from the telephony device ID on each like request and sent as the user parameter; being
     * static, it is shared by every instance.
     */
    public static String deviceid;
    List<RowName> rowName = new ArrayList<RowName>();
    Context context;
    DBHelper db;
    static public ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> heart = new ArrayList<String>();
    int i = 0;
    int j = 0;
    List<RowName> all_rows = new ArrayList<RowName>();
    ArrayList<String> liked = new ArrayList<String>();
    ArrayList<String> all_liked = new ArrayList<String>();
    String likeafter = "";
    TextView liker;
    List<String> name1;

    /**
     * rowName is kept as the caller's own list, and filter() clears and refills it. all_rows is a
     * separate list holding every row, so the full set can be restored. liked is read by row
     * position and must have an entry for each row; filter() refills it from all_liked, which
     * holds every row's state in all_rows' order.
     */
    public CustomAdapter(Context context, List<RowName> rowName, ArrayList<String> liked) {
        this.context = context;
        this.rowName = rowName;
        all_rows.addAll(rowName);
        this.liked = liked;
        all_liked.addAll(liked);
        db = new DBHelper(context);
    }

    @Override
    public int getCount() {
        return rowName.size();
    }

    @Override
    public Object getItem(int position) {
        return rowName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Gives the first index whose row equals the one at position, which is position itself
        // unless an earlier row compares equal.
        return rowName.indexOf(getItem(position));
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row view is reused when given; otherwise one is inflated without a parent.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.name_list_item, null);
        }
        final TextView name = (TextView) convertView.findViewById(R.id.baby_name);
        final ImageView fav_image = (ImageView) convertView.findViewById(R.id.add_list);
        ImageView shareButton = (ImageView) convertView.findViewById(R.id.share);
        liker = (TextView) convertView.findViewById(R.id.textView7);
        ImageView likee = (ImageView) convertView.findViewById(R.id.imageView);
        name1 = new ArrayList<String>();
        liker.setText("" + rowName.get(position).getLikes());
        // liked must have an entry at position; any value other than exactly "Yes" shows the empty
        // heart.
        if (liked.get(position).equals("Yes")) {
            likee.setImageResource(R.drawable.likee);
        } else {
            likee.setImageResource(R.drawable.notlikee);
        }

        // Tags are set again on every bind, so a recycled view's click reaches the current
        // position through heart, then count label, then position.
        liker.setTag(position);
        likee.setTag(liker);
        likee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView txt = (TextView) view.getTag();
                int pos = (int) txt.getTag();

                ImageView iv = (ImageView) view;

                // The icon and the flag change at once, before the server replies, and change back
                // if it fails. The count changes only when the request succeeds.
                if (liked.get(pos).equals("Yes")) {

                    iv.setImageResource(R.drawable.notlikee);
                    liked.set(pos, "No");
                    // The row's ID goes out as the name parameter, and the label is handed over so
                    // the reply can write the new count into it.
                    new callwebservicelike("removeLike", rowName.get(pos).getID(), txt, pos).execute();

                } else {
                    iv.setImageResource(R.drawable.likee);
                    liked.set(pos, "Yes");
                    new callwebservicelike("addLike", rowName.get(pos).getID(), txt, pos).execute();
                }


            }
        });


        /* show whether the name is already in the favourites */
        if (db.isNameExistsInFavourite(rowName.get(position).getName()))
            fav_image.setImageResource(R.drawable.star1);
        else fav_image.setImageResource(R.drawable.favnotselect);

        name.setText(rowName.get(position).getName());
        // The font is loaded from assets again on every bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "ufonts.com_courier.ttf");
        name.setTypeface(tf);


        name.setTag(position);
        shareButton.setTag(name);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView txt = (TextView) v.getTag();
                int pos = (int) txt.getTag();

                // The leading newline puts the name on its own line after "Names:".
                String text = "\n" + rowName.get(pos).getName();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String sharedBody = "" + context.getResources().getString(R.string.app_name) + "\nNames:" + text + "\nFor Android Device:" + "\nhttps://goo.gl/AdHY56" + "\nFor Ios Device:\nhttps://goo.gl/mfJzGH";
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedBody + "\n");
                context.startActivity(Intent.createChooser(sendIntent, "Share via"));

            }
        });

        fav_image.setTag(position);
        fav_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which row to act on comes from the tag set at this bind. The favourite state is
                // read from the database rather than from the icon, so the toggle follows what is
                // stored.
                int i = (int) view.getTag();

                if (db.isNameExistsInFavourite(rowName.get(i).getName())) {
                    db.removeFavourite(rowName.get(i).getName());
                    fav_image.setImageResource(R.drawable.favnotselect);
                    Toast.makeText(context, rowName.get(i).getName() + " Is Removed From Favourite", Toast.LENGTH_SHORT).show();
                } else {

                    Log.e("unmatch-insert", rowName.get(i).getName());
                    // Stores name, gender and ID, though the removal and the star check above
                    // match on the name alone.
                    db.addFavourite(rowName.get(i).getName(), rowName.get(i).getGender(), rowName.get(i).getID());
                    Toast.makeText(context, rowName.get(i).getName() + " Is Added As Favourite", Toast.LENGTH_SHORT).show();
                    fav_image.setImageResource(R.drawable.star1);
                }
            }
        });

        return convertView;
    }

    /**
     * Sends one like or unlike ("addLike" / "removeLike") for a name. It writes the server's new
     * count into the row model and label; a failed request puts the row's heart back.
     */
    class callwebservicelike extends AsyncTask<String, Void, String> {
        String status;
        String postid;
        int pos;
        // The tapped row itself: a filter typed meanwhile moves it to another position
        RowName row;
        ProgressDialog progressDialog;
        /**
         * Holds the last "likes" value read from the reply's data array; it stays null if that
         * array is empty.
         */
        String no_oflikes;
        TextView liker;

        /**
         * pos must be a valid index into rowName at this moment, because the row object is
         * captured here.
         */
        public callwebservicelike(String status, String postid, TextView txt, int pos) {
            this.status = status;
            this.postid = postid;
            this.pos = pos;
            this.row = rowName.get(pos);
            this.liker = txt;

        }

        @Override
        protected String doInBackground(String... params) {
            final String URL = context.getResources().getString(R.string.connection);
            geturl jParser;

            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // String.valueOf turns a null ID into the text "null" rather than failing.
            deviceid = String.valueOf(tm.getDeviceId());

            ArrayList<param> nameValue = new ArrayList<param>();
            nameValue.add(new param("action", "likes"));
            nameValue.add(new param("user", deviceid));
            nameValue.add(new param("type", status));
            nameValue.add(new param("name", postid));


            try {
                jParser = new geturl();
                // Any failure from here on (the request, a missing "data" array or a missing key)
                // is caught and reported as "error", which rolls the heart back.
                JSONObject json = jParser.makeHttpRequestpost(URL, nameValue);
                JSONArray dataarray = json.getJSONArray("data");
                Log.d("he34 like", dataarray.toString());

                // If several entries come back, the last one's count wins: data
                // [{likes:"4"},{likes:"5"}] leaves "5".
                for (int i = 0; i < dataarray.length(); i++) {

                    JSONObject obj = dataarray.getJSONObject(i);
                    // The value is discarded, but getString throws when the key is absent, so a
                    // reply without "status" counts as an error.
                    obj.getString("status");
                    String like = obj.getString("likes");
                    likeafter = like;
                    no_oflikes = like;
                }


            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }

            return "valid";
        }

        @Override
        protected void onPostExecute(String s) {
            if (s.equals("valid")) {

                Log.d("je56", no_oflikes);
                Log.d("he34 like1", no_oflikes);
                row.setLikes(no_oflikes);
                liker.setText(no_oflikes);
            } else {
                // The flag before the tap is the opposite of the request: a failed addLike means
                // it was "No", and a failed removeLike means it was "Yes".
                String before = status.equals("addLike") ? "No" : "Yes";
                // If the row is still visible, liked is fixed at its current index. Otherwise
                // all_liked is fixed at its index in all_rows, which filter() copies back into
                // liked when the row shows again.
                if (rowName.contains(row)) liked.set(rowName.indexOf(row), before);
                else all_liked.set(all_rows.indexOf(row), before);
            }
            // The label may show another row by now, so every row is drawn again from its model
            notifyDataSetChanged();
        }


        @Override
        protected void onPreExecute() {
            try {
                // Builds a loading dialog that outside touches cannot close; errors while building
                // it are logged and ignored.
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Filters the names by the typed text
    public void filter(String charText) {
        // Lowercasing both sides with the English locale makes the match case-insensitive whatever
        // the device locale is; null text throws here.
        charText = charText.toLowerCase(Locale.ENGLISH);
        // The visible flags are saved first, because the clear() below would otherwise lose hearts
        // toggled since the last filter. Each row is found in all_rows by indexOf.
        for (int k = 0; k < rowName.size(); k++) {
            all_liked.set(all_rows.indexOf(rowName.get(k)), liked.get(k));
        }
        rowName.clear();
        liked.clear();
        if (charText.length() == 0) {
            rowName.addAll(all_rows);
            liked.addAll(all_liked);
        } else {
            // Keeps all_rows order and carries each kept row's flag along: with rows [Aria, Ben,
            // Cara] and text "ar", Aria and Cara stay and liked gets all_liked[0] and
            // all_liked[2].
            for (int k = 0; k < all_rows.size(); k++) {
                RowName wp = all_rows.get(k);
                if (wp.getName().toLowerCase(Locale.ENGLISH)
                        .contains(charText)) {
                    rowName.add(wp);
                    liked.add(all_liked.get(k));
                }
            }
        }
        notifyDataSetChanged();
    }
}
