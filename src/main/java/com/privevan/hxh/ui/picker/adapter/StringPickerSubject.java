/*
 * Feeds a list of strings to a PickerSubject. For each requested index it builds a new
 * PickerSubjectItem that shows that string in tv_name. A null list counts as empty.
 */
package com.privevan.hxh.ui.picker.adapter;

import android.content.Context;

import com.privevan.hxh.view.picker.PickerSubject;
import com.privevan.hxh.view.picker.PickerSubjectItem;

import java.util.List;

/**
 * 字符串选择器适配器
 */

public class StringPickerSubject extends PickerSubject.Adapter<String> {

    private Context      context;
    private List<String> items;

    public StringPickerSubject(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PickerSubjectItem getItemView(int index) {
        // A fresh item is built on every call, and none is reused.
        PickerSubjectItem item = new PickerSubjectItem(context);
        item.tv_name.setText(items.get(index));
        return item;
    }
}
