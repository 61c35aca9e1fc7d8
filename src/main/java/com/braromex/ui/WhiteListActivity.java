/*
 * Reads the ";"-separated "white_list" setting, turns each package into its app label and shows
 * the labels in a plain list. The add button stacks AddWhiteListFragment over the container with a
 * back-stack entry, so Back removes it again. reLoad is public, so the list can be rebuilt from
 * outside after the setting changes.
 */
package com.braromex.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.braromex.fragment.AddWhiteListFragment;
import com.speedcleaner.powersaver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the apps saved under "white_list"; the button opens AddWhiteListFragment on top.
 */
public class WhiteListActivity extends AppCompatActivity {
    private ListView lvWhiteList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_list);
        lvWhiteList = (ListView) findViewById(R.id.lvWhiteList);
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, AddWhiteListFragment.newInstance(null, null))
                        .addToBackStack(null).commit();
            }
        });
        reLoad();
    }

    public void reLoad() {
        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        for (String packageName : PreferenceManager.getDefaultSharedPreferences(this).getString("white_list", "").split(";")) {
            // split drops trailing empty strings but not leading or middle ones: ";a;;b" gives
            // ["", "a", "", "b"], and the empty entries are skipped here.
            if (packageName.isEmpty()) {
                continue;
            }
            try {
                labels.add(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString());
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is no longer installed has no label to look up, so its raw name
                // is shown instead.
                labels.add(packageName);
            }
        }
        lvWhiteList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
    }
}
