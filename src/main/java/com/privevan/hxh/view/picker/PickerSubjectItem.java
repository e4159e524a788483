/*
 * A single picker entry that inflates its own layout into itself and exposes the bound name label,
 * which PickerSubject sets through setSelectItemName. Like PickerSubject, it binds with
 * ButterKnife in every constructor, releases the binding on detach and binds again on reattach, so
 * tv_name is null only while detached.
 */
package com.privevan.hxh.view.picker;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevan.hxh.app.R;

/**
 * @desc 科目选择item
 */
public class PickerSubjectItem extends ConstraintLayout{
    private Unbinder unbinder;
    /**
     * Public so PickerSubject can relabel the item; PickerSubjectItem_ViewBinding assigns it.
     */
    @BindView(R.id.tv_name)
    public TextView tv_name;

    public PickerSubjectItem(Context context) {
        super(context);
        setupUI(context);
    }

    public PickerSubjectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI(context);
    }

    public PickerSubjectItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI(context);
    }

    private void setupUI(Context context) {
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_picker_subject_item, this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
