package com.braromex.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.speedcleaner.powersaver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoAnimationTest {

    @Test
    public void theScanLightAndItsLayoutSlideTogetherForever() {
        Activity activity = Robolectric.buildActivity(DemoAnimation.class).setup().get();
        Animation animation = activity.findViewById(R.id.light).getAnimation();
        assertTrue(animation instanceof TranslateAnimation);
        assertSame(animation, activity.findViewById(R.id.layout_main).getAnimation());
        assertEquals(Animation.INFINITE, animation.getRepeatCount());
        assertEquals(1000, animation.getDuration());
    }

    @Test
    public void theFrameAnimationRuns() {
        Activity activity = Robolectric.buildActivity(DemoAnimationlist.class).setup().get();
        AnimationDrawable frames = (AnimationDrawable) activity.findViewById(R.id.bgStart).getBackground();
        assertTrue(frames.isRunning());
        assertEquals(3, frames.getNumberOfFrames());
    }
}
