package com.mm.app.drinkingtime.service;

import android.content.Context;

/**
 * The quick-start picker for the number of players; the platform's NumberPicker does the work.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }
}
