/*
 * Looks up the dialog's text views, layouts and floating action buttons by resource id under a
 * source view and stores them in the dialog's fields, then nulls those fields on unbind. The
 * one-argument constructor uses the dialog window's decor view as the source, so the dialog's
 * layout should be in place before binding. The holder of this Unbinder calls unbind once when the
 * views are no longer needed.
 */
package com.raldera.babynames.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.raldera.babynames.R;

public class NameDetailDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog while bindings are live; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private NameDetailDialog target;

    @UiThread
    public NameDetailDialog_ViewBinding(NameDetailDialog target) {
        // Searches the whole window hierarchy, so every id below must exist somewhere under the
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameDetailDialog_ViewBinding(NameDetailDialog target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field, such as 'txtName', if the id is
        // missing or the view has a different type.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.txtMeaning, "field 'txtMeaning'", TextView.class);
        target.txtReligion = Utils.findRequiredViewAsType(source, R.id.txtReligion, "field 'txtReligion'", TextView.class);
        target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
        target.txtRashi = Utils.findRequiredViewAsType(source, R.id.txtRashi, "field 'txtRashi'", TextView.class);
        target.txtRhymingNames = Utils.findRequiredViewAsType(source, R.id.txtRhymingNames, "field 'txtRhymingNames'", TextView.class);
        target.layMeaning = Utils.findRequiredViewAsType(source, R.id.layMeaning, "field 'layMeaning'", LinearLayout.class);
        target.layReligion = Utils.findRequiredViewAsType(source, R.id.layReligion, "field 'layReligion'", LinearLayout.class);
        target.layGender = Utils.findRequiredViewAsType(source, R.id.layGender, "field 'layGender'", LinearLayout.class);
        target.layRashi = Utils.findRequiredViewAsType(source, R.id.layRashi, "field 'layRashi'", LinearLayout.class);
        target.layRhymingNames = Utils.findRequiredViewAsType(source, R.id.layRhymingNames, "field 'layRhymingNames'", LinearLayout.class);
        target.btnFavourite = Utils.findRequiredViewAsType(source, R.id.btnFavourite, "field 'btnFavourite'", FloatingActionButton.class);
        target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", FloatingActionButton.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NameDetailDialog target = this.target;
        // A second call to unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the dialog's references to views it no longer displays.
        target.txtName = null;
        target.txtMeaning = null;
        target.txtReligion = null;
        target.txtGender = null;
        target.txtRashi = null;
        target.txtRhymingNames = null;
        target.layMeaning = null;
        target.layReligion = null;
        target.layGender = null;
        target.layRashi = null;
        target.layRhymingNames = null;
        target.btnFavourite = null;
        target.btnLike = null;
        target.btnShare = null;
    }
}
