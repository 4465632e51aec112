package com.sd.xsp.sdworld.view;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PieView: rotate(i) stops on sector i and then reports i + 1, once. */
@RunWith(RobolectricTestRunner.class)
public class PieViewTest {

    @Test
    public void rotateEndsWithValueOfTheNextNumber() {
        PieView pie = new PieView(RuntimeEnvironment.getApplication());
        final List<Integer> values = new ArrayList<>();
        pie.setListener(new PieView.RotateListener() {
            @Override
            public void value(int s) {
                values.add(s);
            }
        });
        pie.rotate(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Collections.singletonList(3), values);
        assertEquals(270f, pie.getRotation() % 360, 0.01f);
    }
}
