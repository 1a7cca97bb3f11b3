/*
 * A Robolectric test of SpieldatenService.getDummySpielernamen, which must give placeholder names
 * "Spieler n" numbered from 1 up to the requested count.
 */
package com.mm.app.drinkingtime.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpieldatenServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dummyNamesCountFromOneAndNoneForZero() {
        assertEquals(List.of("Spieler 1", "Spieler 2"), SpieldatenService.getDummySpielernamen(context, 2));
        // A count of zero must yield an empty list, not an error.
        assertTrue(SpieldatenService.getDummySpielernamen(context, 0).isEmpty());
    }
}
