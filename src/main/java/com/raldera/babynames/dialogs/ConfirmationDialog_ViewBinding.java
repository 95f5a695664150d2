/*
 * Fills the four TextView fields of a ConfirmationDialog with views found by ID, and clears them
 * again in unbind. The one-argument constructor searches the dialog's window decor view, and
 * findRequiredViewAsType throws if a view is missing or has a different type.
 */
package com.raldera.babynames.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.babynames.R;

public class ConfirmationDialog_ViewBinding implements Unbinder {
  private ConfirmationDialog target;

  @UiThread
  public ConfirmationDialog_ViewBinding(ConfirmationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationDialog_ViewBinding(ConfirmationDialog target, View source) {
    this.target = target;

    target.txtNegative = Utils.findRequiredViewAsType(source, R.id.txtNegative, "field 'txtNegative'", TextView.class);
    target.txtPositive = Utils.findRequiredViewAsType(source, R.id.txtPositive, "field 'txtPositive'", TextView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.txtDetail = Utils.findRequiredViewAsType(source, R.id.txtDetail, "field 'txtDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationDialog target = this.target;
    // unbind can run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNegative = null;
    target.txtPositive = null;
    target.txtHeader = null;
    target.txtDetail = null;
  }
}
