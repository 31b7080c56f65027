/*
 * Connects SelectCityActivity's list field to its view in the layout and clears it again. The
 * one-argument constructor searches the activity's whole window through its decor view. unbind
 * nulls the field and drops the target, so a second unbind throws.
 */
package com.test.liushi.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.test.liushi.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a ListView, instead of
    // leaving the field null.
    target.selectCityListView = Utils.findRequiredViewAsType(source, R.id.select_city_list_view, "field 'selectCityListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCityListView = null;
  }
}
