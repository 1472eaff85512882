/*
 * Shows a lamp as an on or off image on the screenlight view and drives the window brightness with
 * it: lighting forces full brightness, and turning off restores the value saved just before.
 * startMode raises brightness, and activate plays the off sound and shows the lamp off. A click
 * plays the on sound and flips the lamp, and stopMode restores brightness without touching the
 * image. Both images are decoded once at construction and freed by release.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class ModeLampLightView extends ViewMode {
    /**
     * Tracks what the lamp shows; onClick reads it to choose between lighting and turning off.
     */
    private boolean lampOn = false;
    /**
     * -1 means nothing saved yet, the same as a window with no brightness of its own.
     */
    private float savedBrightness = -1;

    /**
     * Set only in onFinishInflate, so every method that sets the lamp image needs the view
     * inflated from a layout holding R.id.screenlight.
     */
    private View lampView;

    Bitmap onBitmap;
    Bitmap offBitmap;
    BitmapDrawable onDrawable;
    BitmapDrawable offDrawable;

    public ModeLampLightView(Context ctx) {
        super(ctx);
        loadBitmaps();
    }

    public ModeLampLightView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        loadBitmaps();
    }

    /**
     * Decodes each image once; onClick and turnOff reuse the two drawables on every switch.
     */
    private void loadBitmaps() {
        onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lampon);
        offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lampoff);
        onDrawable = new BitmapDrawable(getResources(), onBitmap);
        offDrawable = new BitmapDrawable(getResources(), offBitmap);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.screenlight:
                playOnSound();
                if (lampOn) {
                    turnOff();
                } else {
                    lampView.setBackground(onDrawable);
                    raiseBrightness();
                    lampOn = true;
                }
                break;
        }
    }

    private void raiseBrightness() {
        WindowManager.LayoutParams Params = activity.getWindow().getAttributes();
        // Keeps the window's current override so turnOff and stopMode can put it back, -1 (none)
        // included.
        savedBrightness = Params.screenBrightness;
        Params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        activity.getWindow().setAttributes(Params);
    }

    private void turnOff() {
        lampView.setBackground(offDrawable);
        WindowManager.LayoutParams Params = activity.getWindow().getAttributes();
        // Restores only a saved value from -1 (no override) to 1. A saved 0.5 comes back as 0.5,
        // and a saved -1 hands brightness back to the system setting. Anything outside that range
        // leaves the window as it is.
        if ((savedBrightness >= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) && (savedBrightness <= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)) {
            Params.screenBrightness = savedBrightness;
            activity.getWindow().setAttributes(Params);
        }
        lampOn = false;
    }

    @Override
    public final void stopMode() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Same range check as turnOff; the lamp image and lampOn are left unchanged.
        if ((savedBrightness >= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) && (savedBrightness <= WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)) {
            params.screenBrightness = savedBrightness;
            activity.getWindow().setAttributes(params);
        }
    }

    @Override
    public final void startMode() {
        raiseBrightness();
    }

    @Override
    public final void release() {
        // Drawables are dropped and the background cleared before the bitmaps are recycled, so the
        // view no longer draws the bitmaps being freed.
        onDrawable = null;
        offDrawable = null;
        lampView.setBackground(null);
        onBitmap.recycle();
        offBitmap.recycle();
    }

    @Override
    public final void activate() {
        playOffSound();
        turnOff();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lampView = findViewById(R.id.screenlight);
    }
}
