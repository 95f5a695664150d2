package com.raldera.babynames.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Lists the names made of two names. A tap opens Addname with that name filled in.
 */
public class GenerateNameListActivity extends AppCompatActivity {
    ArrayList<String> names;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_name_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        names = generateNames(getIntent().getStringExtra(Util.FIRST_NAME), getIntent().getStringExtra(Util.SECOND_NAME));
        ListView listView = (ListView) findViewById(R.id.generatedList);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GenerateNameListActivity.this, Addname.class);
                intent.putExtra("IntentFromGenerateName", true);
                intent.putExtra("generateName", names.get(position));
                startActivity(intent);
            }
        });
        Util.sendAnalytics(this, GenerateNameListActivity.class);
    }

    /**
     * Every name made of a leading part of one name and a trailing part of the other, in both
     * orders. Each part has at least 2 letters and is shorter than its whole name. The names come
     * with the first letter upper case and the rest lower case, each once.
     */
    static ArrayList<String> generateNames(String first, String second) {
        Set<String> names = new LinkedHashSet<>();
        String[][] orders = {{first, second}, {second, first}};
        for (String[] order : orders) {
            String lead = order[0].toLowerCase();
            String tail = order[1].toLowerCase();
            for (int i = 2; i < lead.length(); i++) {
                for (int j = 2; j < tail.length(); j++) {
                    String name = lead.substring(0, i) + tail.substring(tail.length() - j);
                    names.add(name.substring(0, 1).toUpperCase() + name.substring(1));
                }
            }
        }
        return new ArrayList<>(names);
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
}
