/*
 * Shows a confirmation dialog with no title bar, holding a header, a detail line and up to two
 * buttons, and reports the positive choice to the Context it was built with. The setters for
 * button visibility and text are read only in onCreate, so they must be called before the dialog
 * is first shown. The constructor casts the Context to ConfirmDialogFinish, so a Context that does
 * not implement it throws ClassCastException at once.
 */
package com.raldera.babynames.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldera.babynames.R;

public class ConfirmationDialog extends Dialog {

    //Textviews
    @BindView(R.id.txtNegative)
    TextView txtNegative;
    @BindView(R.id.txtPositive)
    TextView txtPositive;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.txtDetail)
    TextView txtDetail;

    //Strings
    String header = "";
    String detail = "";
    String dialogType = "";
    String tablePrimary = "";

    //Flags
    boolean flagNegative = true;
    boolean flagPositive = true;

    //Strings
    private String negativeText = "";
    private String positiveText = "";

    //Other Variables
    Context mContext;
    ConfirmDialogFinish finishListener;
    int listindex;


    public ConfirmationDialog(@NonNull Context context, String dialogType, String header, String detail) {
        super(context);
        mContext = context;
        this.header = header;
        this.detail = detail;
        this.dialogType = dialogType;
        finishListener = (ConfirmDialogFinish) mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which Android enforces.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirmation);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the four TextView fields through ConfirmationDialog_ViewBinding; it must follow
        // setContentView so that the views exist.
        ButterKnife.bind(this);

        txtPositive.setVisibility(flagPositive ? View.VISIBLE : View.GONE);
        txtNegative.setVisibility(flagNegative ? View.VISIBLE : View.GONE);


        txtHeader.setText(header);
        txtDetail.setText(detail);

        // An empty string keeps the button text from the layout.
        if (!positiveText.equals("")) {
            txtPositive.setText(positiveText);
        }
        if (!negativeText.equals("")) {
            txtNegative.setText(negativeText);
        }


        txtPositive.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "exit_dialog" has a case: it calls onFinishConfirmDialog(true,
                // "exit_dialog", 0). For any other dialogType the positive button does nothing and
                // the dialog stays open.
                switch (dialogType) {
                    case "exit_dialog":
                        finishListener.onFinishConfirmDialog(true,dialogType,0);
                        break;
                }
            }

        });

        txtNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keeps the dialog object, so a later show reuses the views without running
                // onCreate again.
                hideDialog();
            }
        });
    }

    public void setListindex(int listindex) {
        this.listindex = listindex;
    }

    public void setTablePrimary(String tablePrimary){
        this.tablePrimary = tablePrimary;
    }

    public interface ConfirmDialogFinish {
        /**
         * The positive button passes true as the first argument and 0 as id.
         */
        void onFinishConfirmDialog(boolean isNegativeSelected, String dialogType, int id);

    }

    public void hideDialog() {
        hide();
    }

    public void setPositiveVisibile(boolean flagPositive) {
        this.flagPositive = flagPositive;
    }

    public void setNegativeVisibile(boolean flagNegative) {
        this.flagNegative = flagNegative;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
}
