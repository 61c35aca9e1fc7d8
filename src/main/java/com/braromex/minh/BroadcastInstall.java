/*
 * Shows the installed app's name, version and size, and the APK path, all taken from the extras
 * that started this screen. The one button removes the file at that path and closes the screen. A
 * missing "size" extra shows as zero bytes.
 */
package com.braromex.minh;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.speedcleaner.powersaver.R;

import java.io.File;

/**
 * Opened after an app is installed whose APK is on storage: offers to delete that APK.
 */
public class BroadcastInstall extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_install);
        // This is final because the click listener below reads it after onCreate has returned.
        final String path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tvVersion)).setText(getIntent().getStringExtra("version"));
        ((TextView) findViewById(R.id.tvSize)).setText(Formatter.formatFileSize(this, getIntent().getLongExtra("size", 0)));
        ((TextView) findViewById(R.id.tvPath)).setText(path);
        findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // File.delete returns false instead of throwing when nothing is removed, and the
                // screen closes either way.
                new File(path).delete();
                finish();
            }
        });
    }
}
