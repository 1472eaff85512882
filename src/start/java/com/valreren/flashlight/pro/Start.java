/*
 * Holds FeaturedAppsManager's monitor while the activity is built, so that its synchronized load
 * waits until the window is visible. It then alternates real sleeps with main-looper time. Finally
 * it dumps the content view tree, the latest dialog if that is still showing, and whether the
 * activity is finishing.
 */
package com.valreren.flashlight.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valreren.utils.FeaturedAppsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: launches MainActivity under Robolectric as a phone's launcher does (create,
 * start, resume), with the CONTROL_MODEL extra taken from the system property control.model when
 * that is set, lets its main thread run for three seconds and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// A non-numeric property makes parseInt throw, which ends the run before launch.
		if (System.getProperty("control.model") != null) {
			intent.putExtra("CONTROL_MODEL", Integer.parseInt(System.getProperty("control.model")));
		}
		MainActivity activity;
		// the window shows before the featured apps arrive, as on a phone
		synchronized (FeaturedAppsManager.getInstance()) {
			// While this monitor is held, FeaturedAppsManager.load blocks, so nothing it posts
			// reaches the looper before resume and visible.
			activity = Robolectric.buildActivity(MainActivity.class, intent).create().start().resume().visible().get();
		}
		// Each round does a real 100 ms sleep, so background fetches progress, then advances the
		// main looper by 100 ms, running what is due. Thirty rounds pass 3 s on both clocks.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		System.out.println("screen:");
		print(activity.findViewById(android.R.id.content), "  ");
		// The latest dialog may already be dismissed, hence the isShowing check.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog:");
			print(dialog.getWindow().getDecorView(), "  ");
		}
		System.out.println("activity finishing: " + activity.isFinishing());
	}

	// one line a view: class, id, visibility, background colour and text; GONE views' children left out
	static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			try {
				// getResourceEntryName throws for ids missing from resources, so the raw number is
				// printed instead.
				line += " id=" + view.getResources().getResourceEntryName(view.getId());
			} catch (RuntimeException e) {
				line += " id=" + view.getId();
			}
		}
		line += view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible";
		if (view.getBackground() instanceof ColorDrawable) {
			// Prints the ARGB colour as eight hex digits, so opaque white shows as ffffffff.
			line += String.format(" background=#%08x", ((ColorDrawable) view.getBackground()).getColor());
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
