/*
 * Turns a chosen light mode into the matching screen on MainActivity and counts each such change
 * in the activity's shared flags counter. From the sixth counted change on, every further change
 * also posts a StickeeRunnable to the activity's handler.
 */
package com.valreren.flashlight.pro;

final class MainModeListener implements ModeChangeListener {
    final MainActivity activity;

    MainModeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModeChanged(LightMode mode) {
        // A null or unlisted mode changes neither the screen nor the counter, but the count check
        // below still runs.
        if (mode == LightMode.flashlight) {
            activity.flags++;
            activity.setView(LightView.view_flashlight);
        } else if (mode == LightMode.screenlight) {
            activity.flags++;
            activity.setView(LightView.view_screenlight);
        } else if (mode == LightMode.lamplight) {
            activity.flags++;
            activity.setView(LightView.view_lamplight);
        } else if (mode == LightMode.trafficlight) {
            activity.flags++;
            activity.setView(LightView.view_trafficlight);
        } else if(mode == LightMode.policelight){
            activity.flags++;
            activity.setView(LightView.view_policelight);
        }

        if (activity.flags >= 6) {
            activity.handler.post(new StickeeRunnable(this));
        }
    }
}
