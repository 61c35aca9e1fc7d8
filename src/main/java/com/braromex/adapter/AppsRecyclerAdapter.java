/*
 * Shows the caller's list of apps and writes each tick back into that app's own item, so the
 * caller reads the choices straight from the list it passed in. The handler is notified after
 * every change.
 */
package com.braromex.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braromex.minh.application.AppsListItem;
import com.speedcleaner.powersaver.R;

import java.util.ArrayList;

/**
 * A row for each app with its icon, label and a box bound to checked; a change of the box sends
 * message 1 to the handler.
 */
public class AppsRecyclerAdapter extends RecyclerView.Adapter<AppsRecyclerAdapter.ViewHolder> {
    /**
     * The caller's own list is held here, not a copy, so the caller must notify the adapter
     * whenever it adds or removes items.
     */
    private final ArrayList<AppsListItem> list;
    private final Handler handler;

    /**
     * Finds the three child views once per inflated row, so binding a recycled row skips the
     * findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvLabel;
        final CheckBox cbCheck;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvLabel = (TextView) view.findViewById(R.id.tvLabel);
            cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);
        }
    }

    public AppsRecyclerAdapter(ArrayList<AppsListItem> list, Handler handler) {
        this.list = list;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AppsListItem item = list.get(position);
        holder.ivIcon.setImageDrawable(item.getIcon());
        holder.tvLabel.setText(item.getLabel());
        // A recycled holder still carries the listener of the item it showed before. Clearing it
        // first keeps setChecked from writing to that old item and sending a stray message.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(item.checked);
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                item.checked = isChecked;
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
