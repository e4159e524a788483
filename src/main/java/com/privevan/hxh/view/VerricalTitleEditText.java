/*
 * Input widget that inflates a layout holding a title text and an edit text into itself and binds
 * them to tv_title and et_input. The binding lasts from construction until the view is detached.
 * It is made again on each later attach, so both fields are null while the view is detached.
 */
package com.privevan.hxh.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevan.hxh.app.R;

public class VerricalTitleEditText extends ConstraintLayout {
  @BindView(R.id.vtet_title)
  public TextView tv_title;
  @BindView(R.id.vtet_input)
  public EditText et_input;

  private Unbinder unbinder;

  public VerricalTitleEditText(Context context) {
    super(context);
    setupUI(context);
  }

  public VerricalTitleEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupUI(context);
  }

  public VerricalTitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupUI(context);
  }

  private void setupUI(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    // Passing this as root adds the layout's views under this widget and returns this widget,
    // which then becomes the bind source.
    final View inflate = inflater.inflate(R.layout.view_verrical_title_edit_text, this);
    unbinder = ButterKnife.bind(this, inflate);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Null only after a detach, so the constructor's binding is kept on the first attach.
    if (unbinder == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  /**
   * After unbind, tv_title and et_input are null until the view is attached again, which binds
   * them anew.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

}
