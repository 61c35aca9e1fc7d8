package com.braromex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.speedcleaner.powersaver.R;

public class ShortcutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.
                fromContext(this, R.drawable.icon);
        Intent resultIntent = new Intent();
        Intent shortcutIntent = new Intent(this, TranperentActivity.class);
        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "abc");
        resultIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }


}
