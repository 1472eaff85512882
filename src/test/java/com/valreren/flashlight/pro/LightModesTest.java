/*
 * Checks each light mode's visible effect after launching straight into it: the camera LED and SOS
 * blinking, the screen colour, the lamp drawables, the police and traffic blink timing, and the
 * window brightness. advance runs the main looper's messages due within the given span, so blink
 * intervals can be asserted to the millisecond.
 */
package com.valreren.flashlight.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LightModesTest extends AppTest {
	private static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static int color(View view) {
		// Throws ClassCastException when the mode set a non-colour background, which fails the
		// test.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static float brightness(MainActivity activity) {
		// -1 means the window follows the system brightness; 1 means full brightness.
		return activity.getWindow().getAttributes().screenBrightness;
	}

	@Test
	public void torchAndSosDriveTheCameraLed() throws Exception {
		// Without this feature the torch only toasts, as withoutFlashTheTorchToastsInstead shows.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		MainActivity activity = launch(1);
		ModeFlashLightView flash = (ModeFlashLightView) modeView(activity);
		activity.findViewById(R.id.leftlock).performClick();
		assertTrue(flash.torchOn);
		assertTrue(shadowOf(flash.camera).isPreviewing());
		// assertSame requires the exact "on" drawable instance, not an equal one.
		assertSame(flash.drawableOn, flash.imageView.getBackground());
		// resume lights the torch that pause put out
		last().pause();
		// Pause releases the camera and leaves the field null.
		assertNull(flash.camera);
		last().resume();
		assertTrue(shadowOf(flash.camera).isPreviewing());
		activity.findViewById(R.id.leftlock).performClick();
		assertFalse(flash.torchOn);
		assertNull(flash.camera);

		activity.findViewById(R.id.sos).performClick();
		idle();
		assertTrue(flash.flashing);
		// SOS blinks 100 ms on and 100 ms off: on after idle, off at +100, on again at +200.
		advance(100);
		assertFalse(flash.flashing);
		advance(100);
		assertTrue(flash.flashing);
		activity.findViewById(R.id.sos).performClick();
		// A second press stops SOS: pressed clears, no blink message stays queued, and the camera
		// is released.
		assertFalse(flash.pressed);
		assertFalse(flash.blinkHandler.hasMessages(0));
		assertNull(flash.camera);
	}

	@Test
	public void withoutFlashTheTorchToastsInstead() throws Exception {
		MainActivity activity = launch(1);
		activity.findViewById(R.id.leftlock).performClick();
		assertEquals("Your device has not led flashlight", ShadowToast.getTextOfLatestToast());
		assertFalse(((ModeFlashLightView) modeView(activity)).torchOn);
	}

	@Test
	public void screenLightTogglesWhiteAndBlack() throws Exception {
		MainActivity activity = launch(2);
		View screen = activity.findViewById(R.id.screenlight);
		// Screen light starts opaque white at full window brightness; each tap swaps to opaque
		// black and back.
		assertEquals(0xffffffff, color(screen));
		assertEquals(1f, brightness(activity), 0f);
		screen.performClick();
		assertEquals(0xff000000, color(screen));
		screen.performClick();
		assertEquals(0xffffffff, color(screen));
	}

	@Test
	public void lampTogglesItsImagesAndBrightness() throws Exception {
		MainActivity activity = launch(3);
		ModeLampLightView lamp = (ModeLampLightView) modeView(activity);
		View view = activity.findViewById(R.id.screenlight);
		assertSame(lamp.offDrawable, view.getBackground());
		view.performClick();
		assertSame(lamp.onDrawable, view.getBackground());
		assertEquals(1f, brightness(activity), 0f);
		view.performClick();
		assertSame(lamp.offDrawable, view.getBackground());
	}

	@Test
	public void policeLightFlashesBlueThenRed() throws Exception {
		MainActivity activity = launch(4);
		View light = activity.findViewById(R.id.screenlight);
		assertEquals(0xff000000, color(light));
		// Timeline from launch: black, blue at 200 ms, black at 600 ms, red at 800 ms.
		advance(200);
		assertEquals(0xff0000ff, color(light));
		advance(400);
		assertEquals(0xff000000, color(light));
		advance(200);
		assertEquals(0xffff0000, color(light));
		assertEquals(1f, brightness(activity), 0f);
		// another mode stops the blinking and gives the window its own brightness back
		ModePoliceLight police = (ModePoliceLight) modeView(activity);
		activity.findViewById(R.id.btn_screenlight_mode).performClick();
		assertFalse(police.blinkHandler.hasMessages(0));
		activity.findViewById(R.id.screenlight).performClick();
		assertEquals(-1f, brightness(activity), 0f);
	}

	@Test
	public void trafficLightBlinksEveryHalfSecond() throws Exception {
		MainActivity activity = launch(5);
		ModeTrafficLight traffic = (ModeTrafficLight) modeView(activity);
		assertSame(traffic.onDrawable, traffic.trafficView.getBackground());
		// The traffic light starts on and alternates every 500 ms.
		advance(500);
		assertSame(traffic.offDrawable, traffic.trafficView.getBackground());
		advance(500);
		assertSame(traffic.onDrawable, traffic.trafficView.getBackground());
		// a window with no brightness of its own gets none back
		last().pause();
		assertEquals(-1f, brightness(activity), 0f);
	}
}
