package com.talsalix.translater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import com.talsalix.translater.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mainStarts() {
        ActivityMain a = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English", a.sourceLangView.getText().toString());
        LinearLayout footer = a.findViewById(R.id.linearLayoutFooterAd);
        assertEquals(1, footer.getChildCount());
        System.out.println("target=" + a.targetLangView.getText() + " lang=" + a.languages.size());
    }
}
