/*
 * Receives the newly selected light mode; MainModeListener shows its screen.
 */
package com.valreren.flashlight.pro;

public interface ModeChangeListener {
	public void onModeChanged(final LightMode mode);
}
