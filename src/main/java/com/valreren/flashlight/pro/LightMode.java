/*
 * The five light modes a mode change can select; MainModeListener maps each to a LightView.
 */
package com.valreren.flashlight.pro;

public enum LightMode {
    flashlight,
    screenlight,
    lamplight,
    policelight,
    trafficlight;
}
