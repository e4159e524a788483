package com.privevan.hxh.view.recycler.listener;

import android.view.View;

/**
 * From RecyclerItemClickListener, position is a layout position and may be -1.
 */
public interface OnItemClickListener
{
    /**
     * 列表元素点击事件
     *
     * @param view     选择的视图
     * @param position 选择的位置
     */
    void onItemClick(View view, int position);
}
