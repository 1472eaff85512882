/*
 * Handles a tap on one of the five mode buttons: records the matching mode on the ControlSwitcher,
 * toggles its slide layout, then passes the mode to ControlSwitcher.notifyModeChanged.
 */
package com.valreren.flashlight.pro;

import android.view.View;

final class ModeSelectListener implements View.OnClickListener {
    final ControlSwitcher switcher;

    ModeSelectListener(ControlSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btn_flashlight_mode:
                switcher.mode = LightMode.flashlight;
                break;
            case R.id.btn_screenlight_mode:
                switcher.mode = LightMode.screenlight;
                break;
            case R.id.btn_lamplight_mode:
                switcher.mode = LightMode.lamplight;
                break;
            case R.id.btn_police_light_mode:
                switcher.mode = LightMode.policelight;
                break;
            case R.id.btn_traffic_light_mode:
                switcher.mode = LightMode.trafficlight;
                break;
        }
        // Runs for any clicked view. An unlisted id keeps the previous mode, so the layout still
        // toggles and that earlier mode is passed on again.
        switcher.slideLayout.toggle();
        ControlSwitcher.notifyModeChanged(switcher, switcher.mode);
    }
}
