/*
 * Combines a PickerSubject row with a RecyclerView of options to walk the user through a set
 * number of choices. Each tap on an option reports the current column and the tapped row to the
 * OnSelectedListener. It then advances the row to its next item until columnNum columns have been
 * chosen. The cancel button forwards to the OnCancelClickListener. Callers supply both adapters
 * and call setColumnNum. ButterKnife binds the child views at construction, releases them on
 * detach and binds them again on reattach.
 */
package com.privevan.hxh.view.picker;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevan.hxh.app.R;
import com.privevan.hxh.view.recycler.RecyclerItemClickListener;
import com.privevan.hxh.view.recycler.listener.OnItemClickListener;

/**
 * @desc 选择器
 */
public class PickerView extends ConstraintLayout{

    private Unbinder unbinder;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.btn_cancel)
    public Button btn_cancel;

    @BindView(R.id.v_subject_content)
    public PickerSubject picker_view_subject_content;

    @BindView(R.id.rv_subject_selector)
    public RecyclerView rv_subject_selector;

    private PickerSubject.Adapter subjectAdapter;//选项对应的科目信息适配器
    private RecyclerView.Adapter rvAdapter;//选项信息适配器

    private int selectedCount = 0;//当前选择个数
    private int columnNum = 0;//总个数

    private OnSelectedListener onSelectedListener;

    private OnCancelClickListener onCancelClickListener;

    public PickerView(Context context) {
        super(context);
        setupUI(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI(context);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI(context);
    }

    private void setupUI(Context context) {
        // Binding must come before the RecyclerView setup below, because rv_subject_selector is
        // null until then.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_picker, this));
        rv_subject_selector.setLayoutManager(new LinearLayoutManager(context));
        rv_subject_selector.addOnItemTouchListener(new RecyclerItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if(onSelectedListener != null) {
                    // selectedCount is still the index of the column being chosen here, so the
                    // listener sees 0 for the first pick.
                    onSelectedListener.onSelected(selectedCount, position);
                }
                selectedCount ++;
                // With columnNum 3, the first two picks reveal items 1 and 2, and the third
                // reports column 2 without advancing. columnNum defaults to 0, so nothing advances
                // until it is set.
                if(selectedCount < columnNum) {
                    picker_view_subject_content.showNextItem();//为下一个科目选项显示
                }
            }
        }));
    }

    /**
     * The binding class attaches this to btn_cancel through a debouncing listener.
     */
    @OnClick(R.id.btn_cancel)
    public void onBtn_cancelClicked() {
        if(onCancelClickListener != null) {
            onCancelClickListener.onCancel();
        }
    }

    public void setSelectSubjectName(String name) {
        // Relabels the most recently revealed subject item; it does nothing before the subject
        // adapter has added one.
        picker_view_subject_content.setSelectItemName(name);
    }

    public RecyclerView.Adapter getRv_subject_selector_adapter() {
        return rvAdapter;
    }

    public void setPicker_subject_adapter(PickerSubject.Adapter adapter) {
        this.subjectAdapter = adapter;
        // The subject row adds its first item right away and throws if the adapter is null.
        picker_view_subject_content.setAdapter(adapter);
    }

    public void setRv_subject_selector_adapter(RecyclerView.Adapter adapter) {
        this.rvAdapter = adapter;
        rv_subject_selector.setAdapter(adapter);
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener {
        /**
         * subject is the zero-based column index; selectedIndex is the tapped adapter position.
         */
        public void onSelected(int subject, int selectedIndex);
    }

    public interface OnCancelClickListener {
        public void onCancel();
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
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
