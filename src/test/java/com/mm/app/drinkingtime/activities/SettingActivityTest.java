/*
 * Tests the settings screen in one flow: its about button opens a dialog headed with the same text
 * that holds the explanation, the dialog's back button closes only the dialog, and the screen's
 * own back button then finishes the activity.
 */
package com.mm.app.drinkingtime.activities;

import static com.mm.app.drinkingtime.TestViews.button;
import static com.mm.app.drinkingtime.TestViews.findAll;
import static com.mm.app.drinkingtime.TestViews.header;
import static com.mm.app.drinkingtime.TestViews.latestDialog;
import static com.mm.app.drinkingtime.TestViews.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mm.app.drinkingtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aboutDialogOpensAndClosesAndBackLeaves() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View screen = activity.findViewById(android.R.id.content);

        button(screen, activity.getString(R.string.settings_ueberdieseapp)).performClick();
        Dialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.settings_ueberdieseapp), header(dialog));
        boolean explained = false;
        for (TextView text : findAll(root(dialog), TextView.class)) {
            // Passes if any TextView in the dialog holds exactly the explanation text.
            explained |= text.getText().toString().equals(activity.getString(R.string.settings_erklaerung));
        }
        assertTrue(explained);
        button(root(dialog), activity.getString(R.string.back)).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog must not close the settings screen.
        assertFalse(activity.isFinishing());

        button(screen, activity.getString(R.string.back)).performClick();
        assertTrue(activity.isFinishing());
    }
}
