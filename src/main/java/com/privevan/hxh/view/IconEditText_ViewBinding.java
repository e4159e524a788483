/*
 * Fills IconEditText's two view fields from a source view and clears them again on unbind. A
 * missing id or a wrong view type makes the constructor throw, and a second unbind throws too.
 */
package com.privevan.hxh.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class IconEditText_ViewBinding implements Unbinder {
  private IconEditText target;

  public IconEditText_ViewBinding(IconEditText target, View source) {
    this.target = target;

    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_iet_icon, "field 'iv_icon'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_iet_input, "field 'et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    IconEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches repeated calls.
    this.target = null;

    target.iv_icon = null;
    target.et_input = null;
  }
}
