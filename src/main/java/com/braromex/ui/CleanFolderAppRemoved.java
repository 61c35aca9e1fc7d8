/*
 * The "folder" extra is a path relative to external storage. The screen shows the app name, that
 * path and the folder's total size, and the button deletes the folder with everything in it before
 * closing.
 */
package com.braromex.ui;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.braromex.utils.HistoryUtil;
import com.braromex.utils.StorageUtil;
import com.speedcleaner.powersaver.R;

import java.io.File;

/**
 * Opened after an app is removed: offers to delete the folder it left on external storage.
 */
public class CleanFolderAppRemoved extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_folder_app_removed);
        final File folder = new File(Environment.getExternalStorageDirectory(), getIntent().getStringExtra("folder"));
        ((TextView) findViewById(R.id.tvName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tvFolder)).setText(folder.getPath());
        ((TextView) findViewById(R.id.tvSize)).setText(Formatter.formatFileSize(this, StorageUtil.folderSize(folder)));
        findViewById(R.id.btnClean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteFolderAndFile empties the folder depth-first before removing it, since
                // File.delete fails on a folder that still has entries.
                HistoryUtil.deleteFolderAndFile(CleanFolderAppRemoved.this, folder.getPath());
                finish();
            }
        });
    }
}
