package com.privevan.hxh.view.actionsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevan.hxh.app.R;

public class ActionSheet extends LinearLayout {

  @BindView(R.id.v_action_content)
  LinearLayout v_action_content;
  @BindView(R.id.btn_cancel)
  Button       btn_cancel;

  private Unbinder unbinder;


  /**
   * Only buttons made in setAction carry this listener, and each holds its index as an Integer
   * tag, so the cast gets that index.
   */
  private final View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (actionListener != null) {
        actionListener.onActionClick((Integer) view.getTag());
      }
    }
  };

  private OnActionClickListener actionListener;

  private OnCancelClickListener cancelListener;

  public ActionSheet(Context context) {
    super(context);
    setupUI(context);
  }

  public ActionSheet(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupUI(context);
  }

  public ActionSheet(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupUI(context);
  }

  public ActionSheet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setupUI(context);
  }

  private void setupUI(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final View inflate = inflater.inflate(R.layout.view_action_sheet, this);
    unbinder = ButterKnife.bind(this, inflate);
  }

  /**
   * Buttons are appended to any already present, each full width and dimen_44_dp high. Tags start
   * again at 0 on every call, so two calls give repeated positions. Call this while bound, because
   * unbind nulls v_action_content until the sheet is attached again.
   */
  public void setAction(String... btnText) {
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dimen_44_dp));
    for (int i = 0; i < btnText.length; i++) {
      Button button = new Button(getContext());
      // white with zero alpha
      button.setBackgroundColor(0x00FFFFFF);
      button.setTag(i);
      button.setText(btnText[i]);
      button.setOnClickListener(itemClickListener);
      v_action_content.addView(button, params);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (unbinder == null) {
      unbinder = ButterKnife.bind(this);
    }
  }

  /**
   * Unbind nulls the bound views and removes the cancel listener, until the sheet is attached
   * again and binds them anew.
   */
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  /**
   * With no cancel listener set, a cancel tap does nothing.
   */
  @OnClick(R.id.btn_cancel)
  public void onViewClicked() {
    if (cancelListener != null) {
      cancelListener.onCancel();
    }
  }

  public void setOnCancelClickListener(OnCancelClickListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setOnActionClickListener(OnActionClickListener actionListener) {
    this.actionListener = actionListener;
  }

  public interface OnActionClickListener {

    void onActionClick(int position);
  }

  public interface OnCancelClickListener {

    void onCancel();
  }
}
