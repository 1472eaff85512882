/*
 * Consumes every touch on its view by returning true and collapses an expanded slide layout. Once
 * the first event collapses it, later events of the same gesture find it collapsed and do nothing.
 */
package com.valreren.flashlight.pro;

import android.view.MotionEvent;
import android.view.View;

final class SwitcherTouchListener implements View.OnTouchListener {
    final ControlSwitcher switcher;

    SwitcherTouchListener(ControlSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent m) {
        if (switcher.slideLayout.isExpanded()) {
            switcher.slideLayout.toggle();
        }
        return true;
    }
}
