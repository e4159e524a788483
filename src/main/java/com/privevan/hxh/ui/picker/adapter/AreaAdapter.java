/*
 * Shows a list of AreaEntity items in a RecyclerView, one row per entry, with its areaName in the
 * tv_name text view. The adapter keeps the list it was given, so later changes to that list show
 * only after the owner notifies the adapter. A null list shows no rows.
 */
package com.privevan.hxh.ui.picker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevan.hxh.app.R;
import com.privevan.hxh.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

    private Context          context;
    private List<AreaEntity> areas;

    public AreaAdapter(Context context, List<AreaEntity> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params set on the XML root are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.vh_picker_sub_selector_item,
                null);
        return new AreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AreaViewHolder holder, int position) {
        holder.nameView.setText(areas.get(position).areaName);
    }

    @Override
    public int getItemCount() {
        return areas == null ? 0 : areas.size();
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public AreaViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
