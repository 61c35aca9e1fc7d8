/*
 * Reads one store in full through LogCallUtil or SmsUtil and turns each record into a two-line row
 * map for a SimpleAdapter. The keys "title" and "detail" written by row must match the from-array
 * given to the adapter, or the lines stay empty.
 */
package com.braromex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.braromex.model.CallLogPhoneDetail;
import com.braromex.model.MySMS;
import com.braromex.utils.DateUtil;
import com.braromex.utils.LogCallUtil;
import com.braromex.utils.SmsUtil;
import com.speedcleaner.powersaver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole call log (extra "index" 0) or all SMS (1), newest first.
 */
public class LogCall_SmsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_call_sms);
        List<Map<String, String>> rows = new ArrayList<>();
        // A missing extra also gives 0, so this screen shows calls unless told otherwise.
        if (getIntent().getIntExtra("index", 0) == 0) {
            for (CallLogPhoneDetail call : LogCallUtil.getLog(this, -1)) {
                // The cached contact name is null when the number has none, so the row falls back
                // to the number.
                rows.add(row(call.cName == null ? call.cNumber : call.cName, DateUtil.getDetailDate(call.cDate)));
            }
        } else {
            for (MySMS sms : SmsUtil.getAllSms(this, -1)) {
                // The body and the formatted date share the second line, split by a line break.
                rows.add(row(sms.sNumber, sms.sBody + "\n" + DateUtil.getDetailDate(sms.sDate)));
            }
        }
        ((ListView) findViewById(R.id.lvLog)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private static Map<String, String> row(String title, String detail) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title);
        row.put("detail", detail);
        return row;
    }
}
