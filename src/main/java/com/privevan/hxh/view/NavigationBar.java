/*
 * Title bar widget that inflates a back button and a title text into itself and binds them.
 * NavigationBar_ViewBinding routes the back click to onViewClicked. Each constructor makes the
 * binding. It is released when the bar leaves the window and renewed on the next attach, so
 * btn_back and tv_title are null in between.
 */
package com.privevan.hxh.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.privevan.hxh.app.R;

public class NavigationBar extends ConstraintLayout
{

    @BindView(R.id.nav_btn_back)
    public ImageButton btn_back;
    @BindView(R.id.nav_tv_title)
    public TextView    tv_title;

    private Unbinder unbinder;

    public NavigationBar(Context context)
    {
        super(context);
        setupUI(context);
    }

    public NavigationBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupUI(context);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setupUI(context);
    }

    private void setupUI(Context context)
    {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View inflate = inflater.inflate(R.layout.view_navigator_bar, this);
        unbinder = ButterKnife.bind(this, inflate);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Skips the first attach, which is still bound from the constructor, and rebinds only
        // after a detach has cleared unbinder.
        if (unbinder == null)
        {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Unbinding nulls btn_back and tv_title and removes the back listener, until the bar is
     * attached again and binds them anew.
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

    @OnClick(R.id.nav_btn_back)
    public void onViewClicked()
    {
        // Finishes whichever activity ActivityUtils reports as topmost, which is not tied to the
        // activity that holds this bar.
        ActivityUtils.getTopActivity().finish();
    }
}
