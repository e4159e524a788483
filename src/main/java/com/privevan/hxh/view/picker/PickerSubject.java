/*
 * Shows a horizontal row of subject items supplied by an Adapter, revealing them one at a time.
 * setAdapter adds the first item, and each showNextItem call clears the current highlight and
 * appends the next item. The newest item is kept in selectedItem, gets the active background, and
 * can be relabelled through setSelectItemName. Clicks on any added item go through one shared
 * listener that reads the item's position from its tag and forwards it to the ItemClickListener.
 * The container is bound with ButterKnife at construction, unbound on detach and bound again on
 * reattach.
 */
package com.privevan.hxh.view.picker;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.privevan.hxh.app.R;

/**
 * @desc 科目选择
 */
public class PickerSubject extends ConstraintLayout {

    /**
     * Holds the ButterKnife binding; it is null while detached, which is how onAttachedToWindow
     * knows to bind again.
     */
    private Unbinder unbinder;
    @BindView(R.id.picker_subject)
    LinearLayout v_content;

    private Adapter adapter;
    private ItemClickListener itemClickListener;

    private int currentPosition = 0;//当前需要显示的前一个item
    private PickerSubjectItem selectedItem = null;

    /**
     * Shared by every item; addItemView stores each item's position as an Integer tag, so the cast
     * holds for items added here.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if(itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    };


    public PickerSubject(Context context) {
        super(context);
        setupUI(context);
    }

    public PickerSubject(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI(context);
    }

    public PickerSubject(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI(context);
    }

    private void setupUI(Context context) {
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_picker_subject, this));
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

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populateItems();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void populateItems() {
        if (adapter == null) {
            throw new RuntimeException("adapter为空");
        }

        // An empty adapter adds nothing, which also keeps addItemView from dividing by a zero
        // count.
        if(adapter.getCount() > 0) {
            addItemView(currentPosition);
        }
    }

    private void addItemView(int position) {
        if(position < adapter.getCount()) {
            PickerSubjectItem pickerSubjectItem = adapter.getItemView(currentPosition);
            pickerSubjectItem.setTag(position);
            pickerSubjectItem.setOnClickListener(onClickListener);
            pickerSubjectItem.setBackground(getResources().getDrawable(R.drawable.shape_picker_subject_item_active));
            selectedItem = pickerSubjectItem;

            // Each item gets an equal share of the full screen width, not of this view's width:
            // for 1080 px and 3 items, each is 360 px.
            final int width_p = ScreenUtils.getScreenWidth() / adapter.getCount();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width_p, LinearLayout.LayoutParams.MATCH_PARENT);
            v_content.addView(pickerSubjectItem, layoutParams);
        }
    }

    public void showNextItem() {
        currentPosition ++;
        selectedItem.setBackground(null);
        addItemView(currentPosition);
    }

    public void setSelectItemName(String name) {
        if (selectedItem != null) {
            selectedItem.tv_name.setText(name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public static abstract class Adapter<T> {
        public abstract PickerSubjectItem getItemView(int position);
        public abstract int getCount();
    }
}
