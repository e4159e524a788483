/*
 * Looks up the required act_weex_container FrameLayout in the given view and stores it in
 * WeexActivity.mContainer; unbind clears that field and throws if it is called a second time.
 */
package com.privevan.hxh.weex.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privevan.hxh.app.R;

public class WeexActivity_ViewBinding implements Unbinder {
  private WeexActivity target;

  public WeexActivity_ViewBinding(WeexActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.act_weex_container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WeexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
