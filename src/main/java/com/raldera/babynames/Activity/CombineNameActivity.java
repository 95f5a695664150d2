/*
 * Collects two names, checks that both are filled in and at least three characters long, and opens
 * GenerateNameListActivity with the trimmed names as the firstName and secondName extras. When the
 * check fails, each field that fails gets its own error, so both can be marked in one tap.
 */
package com.raldera.babynames.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldera.babynames.Extra.Util;
import com.raldera.babynames.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CombineNameActivity extends AppCompatActivity {

    @BindView(R.id.edtFirstName)
    MaterialEditText edtFirstName;
    @BindView(R.id.edtSecondName)
    MaterialEditText edtSecondName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combine_name);


        getSupportActionBar().setElevation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Until this binds, the annotated fields are null, so it must come before the listener is
        // attached below.
        ButterKnife.bind(this);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edtFirstName.getText().toString().equals("") && !edtSecondName.getText().toString().equals("")) {
                    // Only reached when both fields are non-empty. A two-character entry such as
                    // "Al" gets the minimum-length error instead of opening the list.
                    if (edtFirstName.getText().toString().length() >= 3 && edtSecondName.getText().toString().length() >= 3) {
                        Intent intent = new Intent(CombineNameActivity.this, GenerateNameListActivity.class);
                        intent.putExtra("firstName", edtFirstName.getText().toString().trim());
                        intent.putExtra("secondName", edtSecondName.getText().toString().trim());
                        startActivity(intent);
                    } else {
                        if (edtSecondName.getText().toString().length() < 3)
                            edtSecondName.setError("Minimum length is 3");

                        if (edtFirstName.getText().toString().length() < 3)
                            edtFirstName.setError("Minimum length is 3");
                    }
                } else {
                    // This pass marks only empty fields. With first "" and second "ab", only the
                    // first field is marked; the short second one is flagged on a later tap.
                    if (edtSecondName.getText().toString().equals(""))
                        edtSecondName.setError("Required field *");

                    if (edtFirstName.getText().toString().equals(""))
                        edtFirstName.setError("Required field *");

                }

            }
        });

        Util.sendAnalytics(this, CombineNameActivity.class);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
