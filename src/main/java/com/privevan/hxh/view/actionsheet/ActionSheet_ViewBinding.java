/*
 * Binds ActionSheet's content container and cancel button from a source view and routes cancel
 * clicks through a debounced listener to onViewClicked. The cancel button is also held in
 * cancelView so unbind can remove that listener. unbind clears both fields and throws if repeated.
 */
package com.privevan.hxh.view.actionsheet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class ActionSheet_ViewBinding implements Unbinder {
  private ActionSheet target;

  private View cancelView;

  public ActionSheet_ViewBinding(final ActionSheet target, View source) {
    this.target = target;

    View view;
    // Only the container is bound here, so action buttons that setAction adds to it keep their own
    // listener and unbind leaves them untouched.
    target.v_action_content = Utils.findRequiredViewAsType(source, R.id.v_action_content, "field 'v_action_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActionSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_action_content = null;
    target.btn_cancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
