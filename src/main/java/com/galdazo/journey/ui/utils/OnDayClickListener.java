package com.galdazo.journey.ui.utils;

import android.view.View;

/**
 * Callback for a tapped day, giving its start in milliseconds and whether it has events.
 */
public interface OnDayClickListener {
    void onDayClick(long dayInMillis, boolean isEventDay, View view);
}
