/*
 * Fills one reusable row per message from the list given to the ArrayAdapter, and writes each tick
 * back into that MySMS. The caller finds the chosen messages by reading isCheck on its own list.
 */
package com.braromex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braromex.model.MySMS;
import com.braromex.utils.DateUtil;
import com.speedcleaner.powersaver.R;

import java.util.List;

/**
 * A row for each message with its number, body, date and a box bound to isCheck; a change of the
 * box sends message 1 to the handler.
 */
public class ListSmsLogPhoneAdapter extends ArrayAdapter<MySMS> {
    private final Handler handler;

    public ListSmsLogPhoneAdapter(Context context, List<MySMS> list, Handler handler) {
        // Resource 0 is never used for inflating, because getView below inflates item_sms_log
        // itself.
        super(context, 0, list);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no row is free for reuse; otherwise an old row is refilled,
        // which is why every field and the listener are set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sms_log, parent, false);
        }
        final MySMS sms = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvNumber)).setText(sms.sNumber);
        ((TextView) convertView.findViewById(R.id.tvBody)).setText(sms.sBody);
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(DateUtil.getDetailDate(sms.sDate));
        CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cbCheck);
        // Detaching the listener first stops setChecked from firing the previous message's
        // listener on a reused row.
        cbCheck.setOnCheckedChangeListener(null);
        cbCheck.setChecked(sms.isCheck);
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                sms.isCheck = isChecked;
                handler.sendEmptyMessage(1);
            }
        });
        return convertView;
    }
}
