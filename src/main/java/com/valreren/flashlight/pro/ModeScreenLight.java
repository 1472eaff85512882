/*
 * Turns the whole screenlight view into a white light at full window brightness, or back to black
 * with the saved brightness restored. turnOn saves the current brightness before forcing it full,
 * and turnOff puts back a saved value from -1 to 1. startMode and activate switch the light on and
 * stopMode switches it off. A click on the view plays the on sound and flips the state.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class ModeScreenLight extends ViewMode {
    /**
     * Changed only by turnOn and turnOff; onClick reads it to call the opposite one.
     */
    private boolean screenOn = false;
    private float savedBrightness = -1;

    /**
     * Set in onFinishInflate; every switch needs the layout to have inflated R.id.screenlight.
     */
    private View screenView;

    public ModeScreenLight(Context ctx) {
        super(ctx);
    }

    public ModeScreenLight(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * setAttributes runs even when the saved value lies outside -1 to 1, in which case the current
     * params are applied unchanged.
     */
    private void turnOff() {
        screenView.setBackgroundColor(0xff000000);

        screenOn = false;

        WindowManager.LayoutParams Params = activity.getWindow().getAttributes();
        if ((savedBrightness >= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) && (savedBrightness <= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)) {
            Params.screenBrightness = savedBrightness;
        }
        activity.getWindow().setAttributes(Params);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.screenlight:
                playOnSound();
                if (screenOn) {
                    turnOff();
                } else {
                    turnOn();
                }
                break;
        }
    }

    private void turnOn() {
        screenView.setBackgroundColor(0xffffffff);

        WindowManager.LayoutParams Params = activity.getWindow().getAttributes();
        // Example: a window at 0.4 saves 0.4 here and gets 0.4 back from turnOff. With no override
        // it saves -1, and turnOff restores -1.
        savedBrightness = Params.screenBrightness;
        Params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(Params);

        screenOn = true;
    }

    @Override
    public final void stopMode() {
        turnOff();
    }

    @Override
    public final void startMode() {
        turnOn();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void activate() {
        playOffSound();
        turnOn();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        screenView = findViewById(R.id.screenlight);
    }
}
