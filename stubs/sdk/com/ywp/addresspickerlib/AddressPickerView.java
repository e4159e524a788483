// Stand-in for an address picker library (com.ywp.addresspickerlib.AddressPickerView): lists the areas
// level by level (province, then city, then district); choosing an area with children opens the next
// level. "确定" hands the chosen areas to the listener once the choice is complete (a district, or an area
// without children, whose missing lower levels are filled with the last chosen area). Views built in code.
package com.ywp.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressPickerView extends LinearLayout {
    private final TextView mChosenText;
    private final ListView mListView;
    private final List<AddressData.Area> mChosen = new ArrayList<>();
    private List<AddressData.Area> mShown = Collections.emptyList();
    private int mLevel;
    private OnAddressPickerSureListener mListener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        mChosenText = new TextView(context);
        bar.addView(mChosenText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(sure);
        addView(bar);
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(mShown.get(position));
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the area tree and shows its provinces. */
    public void initData(AddressData data) {
        mChosen.clear();
        show(0, data.provinces);
    }

    /** No data: an empty list. */
    public void initData() {
        mChosen.clear();
        show(0, null);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        mListener = listener;
    }

    /** What "确定" does: reports a complete choice, otherwise nothing. */
    public void confirm() {
        if (mListener == null || mChosen.isEmpty()) {
            return;
        }
        AddressData.Area last = mChosen.get(mChosen.size() - 1);
        if (mChosen.size() < 3 && last.children != null && !last.children.isEmpty()) {
            return;
        }
        AddressData.Area province = mChosen.get(0);
        AddressData.Area city = mChosen.size() > 1 ? mChosen.get(1) : province;
        AddressData.Area district = mChosen.size() > 2 ? mChosen.get(2) : city;
        mListener.onSureClick(mChosenText.getText().toString(), province, city, district);
    }

    private void choose(AddressData.Area area) {
        while (mChosen.size() > mLevel) {
            mChosen.remove(mChosen.size() - 1);
        }
        mChosen.add(area);
        StringBuilder text = new StringBuilder();
        for (AddressData.Area chosen : mChosen) {
            text.append(text.length() == 0 ? "" : " ").append(chosen.getName());
        }
        mChosenText.setText(text);
        if (mLevel < 2 && area.children != null && !area.children.isEmpty()) {
            show(mLevel + 1, area.children);
        }
    }

    private void show(int level, List<AddressData.Area> areas) {
        mLevel = level;
        mShown = areas != null ? areas : Collections.<AddressData.Area>emptyList();
        List<String> names = new ArrayList<>();
        for (AddressData.Area area : mShown) {
            names.add(area.getName());
        }
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** Told the chosen address text and areas on confirm; never given null. */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, AddressData.Area province, AddressData.Area city, AddressData.Area district);
    }
}
