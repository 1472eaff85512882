/*
 * Matches the screen frame to the slide layout's current state: shown when expanded, and hidden
 * with the button panel reset to its tip background when collapsed.
 */
package com.valreren.flashlight.pro;

import android.view.View;

final class SwitcherSlideListener implements ActionCallback {
    final ControlSwitcher switcher;

    SwitcherSlideListener(ControlSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public final void execute() {
        if (switcher.slideLayout.isExpanded()) {
            switcher.screenFrame.setVisibility(View.VISIBLE);
        } else {
            switcher.buttonPanel.setBackgroundResource(R.drawable.rc_button_tip);
            switcher.screenFrame.setVisibility(View.GONE);
        }
    }
}
