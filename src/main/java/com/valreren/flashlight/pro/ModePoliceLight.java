/*
 * Flashes the screenlight view in a blue, black and red pattern while holding the window at full
 * brightness. startMode saves the brightness, forces it full and starts the loop by sending
 * message 0 to blinkHandler. stopMode restores the saved brightness and removes pending message 0.
 * activate plays the off sound and sends message 0 without touching brightness. nextStep sets the
 * colour and stepDelay for each of the eight steps.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class ModePoliceLight extends ViewMode {
    private View lightView;
    private float savedBrightness = -1;

    /**
     * Starts at 100 and is replaced by the first nextStep call with one of the cycle's values.
     */
    int stepDelay = 100;
    Handler blinkHandler = new PoliceLightHandler(this);
    /**
     * Position in the eight-step pattern, 0 to 7; it starts at 0, so the first nextStep moves to
     * step 1 and shows black.
     */
    int step = 0;

    public ModePoliceLight(Context ctx) {
        super(ctx);
    }

    public ModePoliceLight(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    // Advances the blink pattern by one of its eight steps and sets the delay for the next one
    static void nextStep(ModePoliceLight light) {
        // Wraps 7 back to 0. One full cycle runs blue 200, black 200, blue 400, black 200, red
        // 200, black 200, red 500 and black 400, for a sum of 2300.
        light.step = (light.step + 1) % 8;
        if (light.step == 0) {
            light.showBlue();
            light.stepDelay = 200;
        } else if (light.step == 1) {
            light.showBlack();
            light.stepDelay = 200;
        } else if (light.step == 2) {
            light.showBlue();
            light.stepDelay = 400;
        } else if (light.step == 3) {
            light.showBlack();
            light.stepDelay = 200;
        } else if (light.step == 4) {
            light.showRed();
            light.stepDelay = 200;
        } else if (light.step == 5) {
            light.showBlack();
            light.stepDelay = 200;
        } else if (light.step == 6) {
            light.showRed();
            light.stepDelay = 500;
        } else if (light.step == 7) {
            light.showBlack();
            light.stepDelay = 400;
        }
    }

    final void showBlue() {
        // Opaque ARGB colours: 0xff0000ff is blue, and showRed and showBlack use opaque red and
        // black in the same form.
        lightView.setBackgroundColor(0xff0000ff);
    }

    @Override
    public void onClick(View v) {

    }

    final void showRed() {
        lightView.setBackgroundColor(0xffff0000);
    }

    final void showBlack() {
        lightView.setBackgroundColor(0xff000000);
    }

    @Override
    public final void stopMode() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if ((savedBrightness >= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) && (savedBrightness <= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)) {
            params.screenBrightness = savedBrightness;
            activity.getWindow().setAttributes(params);
        }

        blinkHandler.removeMessages(0);
    }

    @Override
    public final void startMode() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Saved before brightness is forced to 1. stopMode restores it, the window's own (-1)
        // included.
        savedBrightness = params.screenBrightness;
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(params);

        // activate may have started the loop already: one loop runs at a time.
        blinkHandler.removeMessages(0);
        blinkHandler.sendEmptyMessage(0);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void activate() {
        playOffSound();
        blinkHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lightView = findViewById(R.id.screenlight);
    }
}
