/*
 * Binds and clears the v_content field of a PickerSubject for ButterKnife. The constructor fails
 * if the layout lacks that view or if it is not a LinearLayout; unbind clears the field and may
 * run only once.
 */
package com.privevan.hxh.view.picker;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class PickerSubject_ViewBinding implements Unbinder {
  private PickerSubject target;

  public PickerSubject_ViewBinding(PickerSubject target, View source) {
    this.target = target;

    target.v_content = Utils.findRequiredViewAsType(source, R.id.picker_subject, "field 'v_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PickerSubject target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_content = null;
  }
}
