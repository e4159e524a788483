/*
 * Looks up the title and input views by id under a source view and assigns them to
 * VerricalTitleEditText. unbind nulls both and may run only once per binding.
 */
package com.privevan.hxh.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class VerricalTitleEditText_ViewBinding implements Unbinder {
  private VerricalTitleEditText target;

  public VerricalTitleEditText_ViewBinding(VerricalTitleEditText target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view is not a
    // TextView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.vtet_title, "field 'tv_title'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.vtet_input, "field 'et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    VerricalTitleEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_input = null;
  }
}
