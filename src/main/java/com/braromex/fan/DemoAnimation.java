package com.braromex.fan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.speedcleaner.powersaver.R;

public class DemoAnimation extends Activity {
    private LinearLayout layout_main;
    private ImageView light;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_animation);

        light = (ImageView) findViewById(R.id.light);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);

        // The bitmap is decoded only to measure its height for the slide distance.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.scan_phone);

        // The views slide up by the bitmap height and back down again. This repeats forever,
        // taking 1000 ms for each direction.
        TranslateAnimation animation1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -bitmap.getHeight());
        animation1.setRepeatCount(Animation.INFINITE);
        animation1.setRepeatMode(Animation.REVERSE);
        animation1.setDuration(1000);
        // Both views share one Animation instance, so they move in step.
        light.startAnimation(animation1);
        layout_main.startAnimation(animation1);
    }
}
