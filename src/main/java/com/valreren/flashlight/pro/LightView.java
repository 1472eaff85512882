/*
 * Pairs each light-mode screen with its layout resource and maps a layout id back to its screen.
 * invalid, with layout id -1, stands for any id outside the five.
 */
package com.valreren.flashlight.pro;

enum LightView {
    view_flashlight(R.layout.mode_flashlight_view),
    view_screenlight(R.layout.mode_screenlight_view),
    view_lamplight(R.layout.mode_lamplight_view),
    view_policelight(R.layout.mode_policelight_view),
    view_trafficlight(R.layout.mode_trafficlight_view),
    invalid(-1);

    public int layoutId;

    LightView(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Reverses the constructor's pairing; any id other than the five mode layouts returns invalid
     * rather than failing.
     */
    public static LightView fromLayoutId(int identifier) {
        switch (identifier) {
            case R.layout.mode_flashlight_view:
                return view_flashlight;
            case R.layout.mode_lamplight_view:
                return view_lamplight;
            case R.layout.mode_policelight_view:
                return view_policelight;
            case R.layout.mode_screenlight_view:
                return view_screenlight;
            case R.layout.mode_trafficlight_view:
                return view_trafficlight;
            default:
                return invalid;
        }
    }
}
