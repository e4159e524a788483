/*
 * Binds NavigationBar's back button and title from a source view and gives the button a debounced
 * listener that calls onViewClicked. The button is also kept in backView so unbind can remove that
 * listener after clearing both fields. unbind throws if called twice.
 */
package com.privevan.hxh.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class NavigationBar_ViewBinding implements Unbinder {
  private NavigationBar target;

  private View backView;

  public NavigationBar_ViewBinding(final NavigationBar target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.nav_btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.nav_btn_back, "field 'btn_back'", ImageButton.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.nav_tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
