package com.braromex.fan;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.speedcleaner.powersaver.R;

public class DemoAnimationlist extends Activity{
    ImageView bgStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_animationlist);

        bgStart = (ImageView) findViewById(R.id.bgStart);
        bgStart.setBackgroundResource(R.drawable.level_list_drawable);

        // The cast holds only while level_list_drawable is an animation-list. The animation is
        // started as soon as the view is created.
        AnimationDrawable animationDrawable = (AnimationDrawable) bgStart.getBackground();
        animationDrawable.start();
    }
}
