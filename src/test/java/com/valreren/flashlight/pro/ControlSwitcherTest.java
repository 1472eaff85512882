/*
 * Drives the control switcher's slide through the panel button, the mode buttons and touches,
 * checking isOpen and the screenframe mask's visibility. Tests launch in modes 2 or 3, not the
 * flashlight mode, which finishes the activity at launch.
 */
package com.valreren.flashlight.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class ControlSwitcherTest extends AppTest {
	@Test
	public void thePanelOpensAndClosesTheSlide() throws Exception {
		MainActivity activity = launch(2);
		activity.findViewById(R.id.btnpanel).performClick();
		assertTrue(activity.controlSwitcher.isOpen());
		// An open slide shows the screenframe mask; a closed one hides it as GONE, not INVISIBLE.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.screenframe).getVisibility());
		activity.findViewById(R.id.btnpanel).performClick();
		assertFalse(activity.controlSwitcher.isOpen());
		assertEquals(View.GONE, activity.findViewById(R.id.screenframe).getVisibility());
	}

	@Test
	public void eachModeButtonSwapsInItsModeAndClosesTheSlide() throws Exception {
		MainActivity activity = launch(2);
		// Parallel arrays: the button at index i must swap in the view class at index i.
		int[] buttons = { R.id.btn_lamplight_mode, R.id.btn_police_light_mode, R.id.btn_traffic_light_mode,
				R.id.btn_screenlight_mode, R.id.btn_flashlight_mode };
		Class<?>[] views = { ModeLampLightView.class, ModePoliceLight.class, ModeTrafficLight.class,
				ModeScreenLight.class, ModeFlashLightView.class };
		for (int i = 0; i < buttons.length; i++) {
			// The panel is reopened every round because each mode button closes the slide.
			activity.findViewById(R.id.btnpanel).performClick();
			activity.findViewById(buttons[i]).performClick();
			assertEquals(views[i], modeView(activity).getClass());
			assertFalse(activity.controlSwitcher.isOpen());
		}
	}

	@Test
	public void aTouchOnTheMaskOrTheModeViewClosesTheSlide() throws Exception {
		MainActivity activity = launch(3);
		// One ACTION_DOWN at (1, 1) is reused for all three dispatches.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		activity.findViewById(R.id.btnpanel).performClick();
		// The touch goes straight to the mask, with no hit testing from the window.
		activity.findViewById(R.id.screenframe).dispatchTouchEvent(down);
		assertFalse(activity.controlSwitcher.isOpen());
		activity.findViewById(R.id.btnpanel).performClick();
		modeView(activity).dispatchTouchEvent(down);
		assertFalse(activity.controlSwitcher.isOpen());
		// a touch on the closed slide's mode view leaves it closed
		modeView(activity).dispatchTouchEvent(down);
		assertFalse(activity.controlSwitcher.isOpen());
	}
}
