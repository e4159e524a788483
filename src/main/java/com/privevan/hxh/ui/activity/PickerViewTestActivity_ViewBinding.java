/*
 * Sets pkv_address to the PickerView with id pkv_adress in the source view and nulls it on unbind.
 * A second unbind throws because the target is dropped after the first.
 */
package com.privevan.hxh.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.picker.PickerView;

public class PickerViewTestActivity_ViewBinding implements Unbinder {
  private PickerViewTestActivity target;

  public PickerViewTestActivity_ViewBinding(PickerViewTestActivity target, View source) {
    this.target = target;

    target.pkv_address = Utils.findRequiredViewAsType(source, R.id.pkv_adress, "field 'pkv_address'", PickerView.class);
  }

  @Override
  public void unbind() {
    PickerViewTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkv_address = null;
  }
}
