/*
 * Builds a compound view from the control_switcher layout: a sliding panel of mode buttons over a
 * touchable screen frame. The five mode buttons and the button panel share one click listener, the
 * frame gets a touch listener and the slide panel gets a callback, and each of these helpers is
 * built with this switcher. The selected LightMode is kept in mode and set by callers, while
 * changes reach the one registered ModeChangeListener through notifyModeChanged. The panel starts
 * collapsed.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ControlSwitcher extends LinearLayout {
	
	public SlideLayout slideLayout;

	private Context context;
	FrameLayout screenFrame;
	LinearLayout buttonPanel;
	
	// currently selected light mode
	LightMode mode = LightMode.screenlight;
	
	// screen mode callback
	ModeChangeListener modeListener ;
	
	// acition to do when user press the toggle button(flashlight,screenlight...)
	private OnClickListener clickListener = new ModeSelectListener(this);
	private OnTouchListener touchListener = new SwitcherTouchListener(this);
	private ActionCallback slideListener = new SwitcherSlideListener(this);
	
	public final void setMode(LightMode modeName) {
		mode = modeName;
	}
	public final void setModeListener(final ModeChangeListener listener) {
		// A null listener is ignored, so whatever listener was set before stays registered.
		if (listener != null) {
			this.modeListener = listener;
		}
	}

	// forwards a mode change to the registered listener, if any
	static void notifyModeChanged(ControlSwitcher switcher, LightMode mode) {
		if (switcher.modeListener != null) {
			switcher.modeListener.onModeChanged(mode);
		}
	}

	public ControlSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	public ControlSwitcher(Context context) {
		super(context);
		initViews(context);
	}

	// init views and imply event listeners,init context
	private void initViews(Context context) {
		this.context = context;
		// The layout is inflated with this view as its parent, so its children become children of
		// this LinearLayout and the findViewById lookups below can find them.
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.control_switcher, this);
		slideLayout = findViewById(R.id.sliding);
		screenFrame = findViewById(R.id.screenframe);
		screenFrame.setOnTouchListener(touchListener);
		buttonPanel = findViewById(R.id.btnpanel);
		slideLayout.collapse();
		slideLayout.setCallback(slideListener);
		findViewById(R.id.btnpanel).setOnClickListener(clickListener);
		findViewById(R.id.btn_flashlight_mode).setOnClickListener(clickListener);
		findViewById(R.id.btn_screenlight_mode).setOnClickListener(clickListener);
		findViewById(R.id.btn_lamplight_mode).setOnClickListener(clickListener);
		findViewById(R.id.btn_police_light_mode).setOnClickListener(clickListener);
		findViewById(R.id.btn_traffic_light_mode).setOnClickListener(clickListener);
	}
	
	public final boolean isOpen() {
		// Reports closed until initViews has found the sliding layout.
		return slideLayout != null ? slideLayout.isExpanded() : false;
	}
	/**
	 * This toggles rather than collapses, so calling it on a closed panel opens it; check isOpen
	 * first when only closing is wanted.
	 */
	public final void close() {
		if (slideLayout != null) {
			slideLayout.toggle();
		}
	}
}
