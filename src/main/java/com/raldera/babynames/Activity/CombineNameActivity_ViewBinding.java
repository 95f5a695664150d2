/*
 * Connects CombineNameActivity's three annotated fields to their views and clears them again. The
 * one-argument constructor searches the activity's window decor view. Each view is found by id and
 * must exist with the expected type. unbind nulls the fields and the stored target, so calling it
 * a second time throws.
 */
package com.raldera.babynames.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.babynames.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CombineNameActivity_ViewBinding implements Unbinder {
  private CombineNameActivity target;

  @UiThread
  public CombineNameActivity_ViewBinding(CombineNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombineNameActivity_ViewBinding(CombineNameActivity target, View source) {
    this.target = target;

    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", MaterialEditText.class);
    target.edtSecondName = Utils.findRequiredViewAsType(source, R.id.edtSecondName, "field 'edtSecondName'", MaterialEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFirstName = null;
    target.edtSecondName = null;
    target.btnSubmit = null;
  }
}
