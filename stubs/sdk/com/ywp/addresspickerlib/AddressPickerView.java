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
    private final List<a_2.a_3> mChosen = new ArrayList<>();
    private List<a_2.a_3> mShown = Collections.emptyList();
    private int mLevel;
    private b_2 mListener;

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
    public void a(a_2 data) {
        mChosen.clear();
        show(0, data.provinces);
    }

    /** No data: an empty list. */
    public void a() {
        mChosen.clear();
        show(0, null);
    }

    public void setOnAddressPickerSure(b_2 listener) {
        mListener = listener;
    }

    /** What "确定" does: reports a complete choice, otherwise nothing. */
    public void confirm() {
        if (mListener == null || mChosen.isEmpty()) {
            return;
        }
        a_2.a_3 last = mChosen.get(mChosen.size() - 1);
        if (mChosen.size() < 3 && last.children != null && !last.children.isEmpty()) {
            return;
        }
        a_2.a_3 province = mChosen.get(0);
        a_2.a_3 city = mChosen.size() > 1 ? mChosen.get(1) : province;
        a_2.a_3 district = mChosen.size() > 2 ? mChosen.get(2) : city;
        mListener.a(mChosenText.getText().toString(), province, city, district);
    }

    private void choose(a_2.a_3 area) {
        while (mChosen.size() > mLevel) {
            mChosen.remove(mChosen.size() - 1);
        }
        mChosen.add(area);
        StringBuilder text = new StringBuilder();
        for (a_2.a_3 chosen : mChosen) {
            text.append(text.length() == 0 ? "" : " ").append(chosen.b());
        }
        mChosenText.setText(text);
        if (mLevel < 2 && area.children != null && !area.children.isEmpty()) {
            show(mLevel + 1, area.children);
        }
    }

    private void show(int level, List<a_2.a_3> areas) {
        mLevel = level;
        mShown = areas != null ? areas : Collections.<a_2.a_3>emptyList();
        List<String> names = new ArrayList<>();
        for (a_2.a_3 area : mShown) {
            names.add(area.b());
        }
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    /** Told the chosen address text and areas on confirm; never given null. */
    public interface b_2 {
        void a(String address, a_2.a_3 province, a_2.a_3 city, a_2.a_3 district);
    }
}
