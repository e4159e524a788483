/*
 * Compound input widget that inflates an icon-plus-edit-text layout into itself and binds iv_icon
 * and et_input through IconEditText_ViewBinding. Every constructor makes the binding. Detaching
 * from the window releases it, and the next attach makes it again, so the fields are valid only
 * while bound.
 */
package com.privevan.hxh.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.privevan.hxh.app.R;

public class IconEditText extends ConstraintLayout
{
    @BindView(R.id.iv_iet_icon)
    public ImageView iv_icon;
    @BindView(R.id.et_iet_input)
    public EditText  et_input;

    private Unbinder unbinder;

    public IconEditText(Context context)
    {
        super(context);
        setupUI(context);
    }

    public IconEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupUI(context);
    }

    public IconEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupUI(context);
    }

    private void setupUI(Context context)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // the bind below searches the whole widget.
        final View inflate = inflater.inflate(R.layout.view_icon_edittext, this);
        unbinder = ButterKnife.bind(this, inflate);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Null only after a detach, so the first attach after construction keeps the constructor's
        // binding.
        if (unbinder == null)
        {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * After unbind, iv_icon and et_input are null until the view is attached again, which binds
     * them anew.
     */
    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
