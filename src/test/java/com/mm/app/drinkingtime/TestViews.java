package com.mm.app.drinkingtime;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds views in an activity's or a dialog's view tree, the way a person finds them on screen.
 */
public final class TestViews {

    private TestViews() {
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> result = new ArrayList<>();
        collect(root, type, result);
        return result;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> result) {
        if (type.isInstance(view)) result.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, result);
        }
    }

    /** The button that shows the given text; fails when there is none. */
    public static Button button(View root, String text) {
        for (Button button : findAll(root, Button.class)) {
            if (button.getText().toString().equals(text)) return button;
        }
        throw new AssertionError("no button \"" + text + "\"");
    }

    /** The dialog shown last; fails when it is not showing. */
    public static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        return dialog;
    }

    /** The text of a dialog's header, the tv_header of its layout. */
    public static String header(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_header)).getText().toString();
    }

    public static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
