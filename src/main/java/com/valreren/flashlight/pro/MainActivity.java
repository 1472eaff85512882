/*
 * Hosts the light modes by inflating one ViewMode at a time into modeContainer, chosen from a
 * launch extra or from the layout id saved last time, and keeps ControlSwitcher's mode in step
 * with the shown view. setView stops and releases the old mode before it inflates the new one and
 * wires in the touch callback, handler and this activity. The lifecycle is forwarded to the
 * current mode: onPause stops it, onResume restarts it, and onDestroy saves its layout id to
 * preferences and releases it. Home, help and start events reach AdController as integer message
 * codes on its handler.
 */
package com.valreren.flashlight.pro;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.talmetec.agent.SessionTracker;
import com.valreren.utils.AdController;
import com.valreren.utils.AdUtils;

public class MainActivity extends Activity {
	public static String appName = "ExampleSoft";
	/**
	 * Starts as invalid, so the first real setView always counts as a change.
	 */
	private LightView currentView = LightView.invalid;
	private boolean paused = false;
	Handler handler = new Handler();
	private ViewMode currentViewMode;
	public int flags = 0;
	public boolean ready = false;
	private ViewGroup modeContainer;
	AdController messageHub;
	ControlSwitcher controlSwitcher;
	private ModeChangeListener modeListener = new MainModeListener(this);
	private CloseCallback callback = new SwitcherAutoCollapse(this);
	// the current view
	final void setView(LightView view) {
		// Passing invalid skips the teardown and inflation, but invalid is still recorded as the
		// current view.
		if (view != LightView.invalid) {
			if (currentView != view) {
				modeContainer.removeAllViews();
				if (currentViewMode != null) {
					currentViewMode.stopMode();
					currentViewMode.release();
					currentViewMode = null;
				}
				getLayoutInflater().inflate(view.layoutId, modeContainer);
				// The root is cast to ViewMode only when the inflated layout yields exactly one
				// child.
				if (modeContainer.getChildCount() == 1) {
					currentViewMode = (ViewMode) modeContainer.getChildAt(0);
					currentViewMode.setTouchCallback(callback);
					currentViewMode.setFlagged();
					currentViewMode.setHandler(handler);
					currentViewMode.setActivity(this);
					currentViewMode.activate();
				}
			}
		}
		// Assigned whether or not the view changed, so a repeated call leaves the state as it was.
		currentView = view;
	}
	@Override
	public void onBackPressed() {
		// From any other view, Back toggles the panel and returns to flashlight; only from
		// flashlight does Back do the default, which leaves the activity.
		if (currentView != LightView.view_flashlight) {
			controlSwitcher.slideLayout.toggle();
			controlSwitcher.setMode(LightMode.flashlight);
			setView(LightView.view_flashlight);
		} else {
			 super.onBackPressed();
		}
	}

	public void onClick(final View v) {
		// The current mode sees every click first, then the Home and Help buttons post codes 5 and
		// 2 to the ad handler.
		currentViewMode.onClick(v);
		switch (v.getId()) {
		case R.id.btnHome:
			messageHub.getHandler().sendEmptyMessage(5);
			break;
		case R.id.btnHelp:
			messageHub.getHandler().sendEmptyMessage(2);
			break;
		}
	}
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		AdUtils.init(this);
		messageHub = new AdController(this);
		controlSwitcher = findViewById(R.id.controlswitcher);
		controlSwitcher.setModeListener(modeListener);
		modeContainer = findViewById(R.id.modeframe);
		// check with extras
		int extras = this.getIntent().getIntExtra("CONTROL_MODEL", 0);
		LightView model = LightView.view_screenlight;
		// Extras 1 to 5 pick a view directly; any other value, including the default 0 when no
		// extra is set, falls back to the saved preference.
		if (extras == 1) {
			model = LightView.view_flashlight;
		} else if (extras == 2) {
			model = LightView.view_screenlight;
		} else if (extras == 3) {
			model = LightView.view_lamplight;
		} else if (extras == 4) {
			model = LightView.view_policelight;
		} else if (extras == 5) {
			model = LightView.view_trafficlight;
		} else {
			final SharedPreferences prefs = this.getSharedPreferences(
					"com.valreren.flashlight.pro", Context.MODE_PRIVATE);
			if (prefs != null) {
				// With nothing saved the lookup gets -1; if fromLayoutId maps that to invalid,
				// flashlight is used.
				model = LightView.fromLayoutId(prefs.getInt("ViewMode", -1));
				if (model == LightView.invalid) {
					model = LightView.view_flashlight;
				}
			} else {
				model = LightView.view_screenlight;
			}
		}
		// set the light mode
		if (LightView.view_flashlight == model) {
			controlSwitcher.setMode(LightMode.flashlight);
		} else if (currentView == LightView.view_screenlight) {
			controlSwitcher.setMode(LightMode.screenlight);
		} else if (currentView == LightView.view_lamplight) {
			controlSwitcher.setMode(LightMode.lamplight);
		} else if (currentView == LightView.view_trafficlight) {
			controlSwitcher.setMode(LightMode.trafficlight);
		} else if(currentView == LightView.view_policelight){
			controlSwitcher.setMode(LightMode.policelight);
		}
		// The switcher mode is set before the view is inflated and activated.
		setView(model);
		// Code 0 is posted once the first view is in place.
		messageHub.getHandler().sendEmptyMessage(0);
	}
	@Override
	protected void onDestroy() {
		// save current view mode to preference
		final SharedPreferences prefs = getSharedPreferences(
				"com.valreren.flashlight.pro", Context.MODE_PRIVATE);
		if (prefs != null) {
			final SharedPreferences.Editor editor = prefs.edit();
			// Stores the layout id that onCreate reads back through fromLayoutId on the next
			// launch.
			editor.putInt("ViewMode", currentView.layoutId);
			// commit writes synchronously, so the value is on disk before teardown goes on.
			editor.commit();
		}

		if (currentViewMode != null) {
			currentViewMode.release();
			currentViewMode = null;
		}
		// Pending messages are cancelled before the static release, so none arrive after the
		// controller is gone.
		messageHub.cancelPendingMessages();
		AdController.release();
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		// Stopping the mode first releases resources such as the camera before the activity
		// pauses.
		currentViewMode.stopMode();
		SessionTracker.stopSession(this);
		paused = true;
		messageHub.resetAdFlag();
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		SessionTracker.startSession(this);
		// refresh mode
		if (currentView == LightView.view_screenlight) {
			controlSwitcher.setMode(LightMode.screenlight);
		} else if (currentView == LightView.view_flashlight) {
			controlSwitcher.setMode(LightMode.flashlight);
		} else if (currentView == LightView.view_lamplight) {
			controlSwitcher.setMode(LightMode.lamplight);
		} else if (currentView == LightView.view_policelight) {
			controlSwitcher.setMode(LightMode.policelight);
		} else if (currentView == LightView.view_trafficlight) {
			controlSwitcher.setMode(LightMode.trafficlight);
		}
		currentViewMode.startMode();
		messageHub.resetShown();
	}

}
