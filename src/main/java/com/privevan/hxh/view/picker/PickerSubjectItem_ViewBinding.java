/*
 * Binds and clears the tv_name field of a PickerSubjectItem for ButterKnife. The constructor fails
 * if the layout lacks that view or if it is not a TextView; unbind clears the field and may run
 * only once.
 */
package com.privevan.hxh.view.picker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class PickerSubjectItem_ViewBinding implements Unbinder {
  private PickerSubjectItem target;

  public PickerSubjectItem_ViewBinding(PickerSubjectItem target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    PickerSubjectItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
