/*
 * Closes the activity's control switcher if it is open, so repeated calls after it has closed do
 * nothing.
 */
package com.valreren.flashlight.pro;

final class SwitcherAutoCollapse implements CloseCallback {
    final MainActivity activity;

    SwitcherAutoCollapse(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        if (activity.controlSwitcher.isOpen()) {
            activity.controlSwitcher.close();
        }
    }
}
