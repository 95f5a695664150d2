package com.raldera.babynames.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldera.babynames.R;

public class Moreapps_ViewBinding implements Unbinder {
  private Moreapps target;

  @UiThread
  public Moreapps_ViewBinding(Moreapps target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Moreapps_ViewBinding(Moreapps target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Moreapps target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
