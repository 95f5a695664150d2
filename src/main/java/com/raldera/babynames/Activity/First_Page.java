/*
 * Home screen: it requests runtime permissions, colours the status bar and toolbar, and builds a
 * navigation drawer plus four tiles. Every tile and drawer entry leads on through AdClass.AdShow
 * with an intent key. A header view in the drawer makes each list position one more than its index
 * in mDrawerItems, and DrawerItemClickListener relies on that offset. A Handler repost loop cycles
 * the lighthouse frames every 80 ms into the gift menu item, which opens a store page. onDestroy
 * stops that loop. callwebserviceforgender posts names to the web service and fills three parallel
 * lists, one entry per returned row.
 */
package com.raldera.babynames.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableRow;

import com.raldera.babynames.AdClass;
import com.raldera.babynames.Adapter.DrawerAdapter_home;
import com.raldera.babynames.Extra.DBHelper;
import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.Extra.geturl;
import com.raldera.babynames.Extra.param;
import com.raldera.babynames.Model.DrawerItem;
import com.raldera.babynames.Model.RowName;
import com.raldera.babynames.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class First_Page extends AppCompatActivity {
    DrawerItem drawerItem;
    DrawerAdapter_home adapter;
    private List<DrawerItem> mDrawerItems;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    TableRow browseTile, popularTile, athleteTile, celebrityTile;
    MenuItem actionAd;

    /**
     * Request code passed to requestPermissions to identify this permission request.
     */
    public static final int PERMISSION_ALL = 200;
    /**
     * INTERNET and ACCESS_NETWORK_STATE are normal permissions granted at install, so only
     * READ_PHONE_STATE can trigger a runtime prompt.
     */
    String[] PERMISSIONS = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};

    DBHelper db;
    ArrayList<RowName> olddata = new ArrayList<>();
    /**
     * namesArrayList, genderArrayList and idsArrayList are filled together row by row, so index i
     * refers to the same row in all three; they are never cleared, so each run of the task appends
     * to them.
     */
    ArrayList<String> namesArrayList = new ArrayList<String>();
    ArrayList<String> genderArrayList = new ArrayList<String>();
    ArrayList<String> idsArrayList = new ArrayList<String>();
    String names = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first__page);
        // AdClass is reached through getInstance, and the tile and drawer handlers below call
        // AdShow on that same instance.
        AdClass.getInstance().createAd(First_Page.this);

        // Below Android M hasPermissions always returns true, so the request is only made on M and
        // later.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        db = new DBHelper(First_Page.this);


        try {
            Window window = getWindow();
            // The translucent flag is cleared and system bar drawing is enabled so that
            // setStatusBarColor takes effect; that call exists only from Lollipop, hence the
            // version check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(First_Page.this, R.color.colorPrimaryDark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        browseTile = (TableRow) findViewById(R.id.firstlayout);
        popularTile = (TableRow) findViewById(R.id.secondlayout);
        athleteTile = (TableRow) findViewById(R.id.thirdlayout);
        celebrityTile = (TableRow) findViewById(R.id.forthlayout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" " + "Modern Baby Names");

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both titles start as the activity title; the toggle swaps between them on open and
        // close, and the setTitle overrides update mTitle.
        mTitle = mDrawerTitle = getTitle();
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        ViewGroup header = (ViewGroup) getLayoutInflater().inflate(R.layout.nav_header_main, mDrawerList, false);
        // The header is added as non-selectable and before setAdapter, which older platform
        // versions require; it takes position 0 in the list.
        mDrawerList.addHeaderView(header, null, false);
        prepareNavigationDrawerItems();
        setAdapter();

        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        // Ties the toolbar's drawer icon to mDrawerLayout; each open or close changes the title
        // and invalidates the menu, which makes onCreateOptionsMenu run again.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                getSupportActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getSupportActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        browseTile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tile passes its own intent key to AdShow; only the popular tile also passes
                // "firstpage".
                AdClass.getInstance().AdShow(First_Page.this, "INTENT_HOME_ACTIVITY", "", 0);
            }
        });
        popularTile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdClass.getInstance().AdShow(First_Page.this, "INTENT_BOYGIRL", "firstpage", 0);
            }
        });
        athleteTile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdClass.getInstance().AdShow(First_Page.this, "INTENT_ATHLETE_CAT", "", 0);
            }
        });
        celebrityTile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AdClass.getInstance().AdShow(First_Page.this, "INTENT_CELEBRITY_CAT", "", 0);
            }
        });

        Util.sendAnalytics(First_Page.this, First_Page.class);

        // Cycles the gift menu icon through the lighthouse animation frames
        Runnable lighthouseTicker = new Runnable() {
            // Frame index owned by this runnable instance; it lives across ticks because the same
            // instance is reposted.
            int i = 0;

            @Override
            public void run() {
                // actionAd stays null until the menu is created, so early ticks only advance the
                // index.
                if (actionAd != null)
                    actionAd.setIcon(lighthouse[i]);
                i++;
                // With 15 frames, i runs 0 to 14 and then wraps to 0, so one full cycle takes 15 ×
                // 80 = 1200 ms.
                if (i > lighthouse.length - 1) {
                    i = 0;
                }
                // The runnable reposts itself, so it keeps ticking until onDestroy removes it.
                handler.postDelayed(this, 80);
            }
        };
        // The first tick runs 80 ms after onCreate.
        handler.postDelayed(lighthouseTicker, 80);
    }

    @Override
    protected void onDestroy() {
        // Stops the gift icon's animation, which would otherwise keep this screen alive
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns false at the first permission that is not granted; it returns true on versions below
     * M or when context or permissions is null. Example: on Android M with INTERNET granted but
     * READ_PHONE_STATE denied, the result is false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(First_Page.this);
        alert.setMessage("Do you want to Exit?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes finishes the activity and then ends the whole process with System.exit(0);
                // No only closes the dialog.
                finish();
                System.exit(0);
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource and delegates to the CharSequence overload, so both paths update
        // mTitle.
        setTitle(getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Storing the title lets onDrawerClosed put it back after the drawer shows mDrawerTitle.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    private void prepareNavigationDrawerItems() {
        mDrawerItems = new ArrayList<DrawerItem>();
        mDrawerItems.add(new DrawerItem("0", R.mipmap.home_icon, "Home"));
        mDrawerItems.add(new DrawerItem("1", R.mipmap.search_icon, "Search"));
        mDrawerItems.add(new DrawerItem("2", R.mipmap.star_pressed, "Favourite"));
        mDrawerItems.add(new DrawerItem("3", R.mipmap.ic_footprint, "Generate Names"));
        mDrawerItems.add(new DrawerItem("4", R.mipmap.adn, "Add Names"));
        mDrawerItems.add(new DrawerItem("5", R.mipmap.cntc_us, "Contact Us"));
        mDrawerItems.add(new DrawerItem("6", R.mipmap.customer, "Rate Us"));
        mDrawerItems.add(new DrawerItem("7", R.mipmap.share, "Share Via"));
        mDrawerItems.add(new DrawerItem("8", R.mipmap.more_app, "More App"));
        mDrawerItems.add(new DrawerItem("9", R.mipmap.abs, "About Us"));
        Log.d("drawer items", mDrawerItems.get(1).getTitle());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after the state is restored makes the drawer indicator match whether the drawer
        // is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can update its indicator.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void setAdapter() {
        Log.d("drawer items", mDrawerItems.get(1).getTitle());
        adapter = new DrawerAdapter_home(this, mDrawerItems, true);
        mDrawerList.setAdapter(adapter);
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Subtracting one turns the list position into an index into mDrawerItems, skipping
            // the header at position 0.
            adapter.setSelectedPosition(position - 1);
            adapter.notifyDataSetChanged();
            // Positions map to mDrawerItems index plus one: Search, Favourite and Generate Names
            // are positions 2 to 4. Home (position 1) falls to default and only closes the drawer.
            switch (position) {
                case 2:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_SEARCH", "", 0);
                    break;
                case 3:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_FavouriteNamesActivity", "", 0);
                    break;
                case 4:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_CombineNameActivity", "", 0);
                    break;
                // Add Names through About Us are positions 5 to 10, and About Us at position 10 is
                // item index 9.
                case 5:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_ADDNAME", "", 0);
                    break;
                case 6:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_CONTACTUS", "", 0);
                    break;
                case 7:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_RATEUS", "", 0);
                    break;
                case 8:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_SHAREVIA", "", 0);
                    break;
                case 9:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_MOREAPPS", "", 0);
                    break;
                case 10:
                    AdClass.getInstance().AdShow(First_Page.this, "INTENT_ABOUTUS", "", 0);
                    break;
                default:
                    break;
            }
            // The drawer is closed after every click, including positions that start nothing.
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        // Kept for the lighthouse ticker; it is reassigned whenever the menu is rebuilt after
        // invalidateOptionsMenu.
        actionAd = menu.findItem(R.id.action_gift);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_gift:
                showOverLay();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showOverLay() {
        // The market: URI opens the store app; if no activity handles it,
        // ActivityNotFoundException is caught and the same page is opened as a web URL instead.
        Uri uri = Uri.parse("market://details?id=" + "com.raldera.speeddial");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.raldera.speeddial")));
        }
    }

    /**
     * Fifteen frames, shown in array order by the ticker in onCreate.
     */
    int lighthouse[] = {R.drawable.ani_lighthouse01, R.drawable.ani_lighthouse02, R.drawable.ani_lighthouse03,
            R.drawable.ani_lighthouse04, R.drawable.ani_lighthouse05, R.drawable.ani_lighthouse06,
            R.drawable.ani_lighthouse07, R.drawable.ani_lighthouse08, R.drawable.ani_lighthouse09,
            R.drawable.ani_lighthouse10, R.drawable.ani_lighthouse11, R.drawable.ani_lighthouse12,
            R.drawable.ani_lighthouse13, R.drawable.ani_lighthouse14, R.drawable.ani_lighthouse15};

    /**
     * Created on the main thread when the activity is constructed, so posted runnables run on the
     * UI thread, where setIcon is allowed.
     */
    Handler handler = new Handler();

    class callwebserviceforgender extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String connection_url = getString(R.string.connection);
            ArrayList<param> parameter = new ArrayList<param>();
            parameter.add(new param("action", "get_gendernames"));
            parameter.add(new param("names", names));
            try {
                geturl jParser = new geturl();
                JSONObject json = jParser.makeHttpRequestpost(connection_url, parameter);
                JSONArray datas = json.getJSONArray("data");
                // Each row adds its gender, name and ID to the three lists in the same order; a
                // missing key throws, returns "error" and leaves any rows already added in place.
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data_json = datas.getJSONObject(i);
                    String gender = data_json.getString("Gender");
                    genderArrayList.add(gender);
                    String name = data_json.getString("Name");
                    namesArrayList.add(name);
                    String id = data_json.getString("ID");
                    idsArrayList.add(id);
                }
                return "valid";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            Log.d("demo result", s);
            if (s.equals("valid")) {
                if (namesArrayList.size() > 0) {
                    for (int i = 0; i < namesArrayList.size(); i++) {
                        // For each index, builds an insert statement for the newnamefav table from
                        // the name, gender and ID at that same index.
                        String query = "insert into newnamefav (namef,genderf,idf) values ('" + namesArrayList.get(i).toString() + "'," + "'" + genderArrayList.get(i).toString() + "'," + "'" + idsArrayList.get(i).toString() + "')";
                    }
                }
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(First_Page.this);
                progressDialog.setMessage("Loading");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
