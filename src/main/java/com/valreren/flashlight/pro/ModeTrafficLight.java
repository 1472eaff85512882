/*
 * Blinks a traffic-light picture between its on and off images on the screenlight view while the
 * window is held at full brightness. startMode saves brightness, forces it full and restarts the
 * loop on blinkHandler with message 0. stopMode restores a saved value from -1 to 1 and removes
 * pending message 0. activate plays the off sound and sends message 0. Both images are decoded
 * once at construction and freed by release.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class ModeTrafficLight extends ViewMode {
    private float savedBrightness = -1;
    /**
     * Set in onFinishInflate; toggleLight and release need the layout to hold R.id.screenlight.
     */
    View trafficView;

    Bitmap onBitmap;
    Bitmap offBitmap;
    BitmapDrawable onDrawable;
    BitmapDrawable offDrawable;
    Handler blinkHandler = new TrafficLightHandler(this);

    /**
     * Which image was set last. It is false at first, so the first toggleLight shows the on image
     * and every second call returns to off.
     */
    boolean toggled = false;

    public ModeTrafficLight(Context ctx) {
        super(ctx);
        loadBitmaps();
    }

    public ModeTrafficLight(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        loadBitmaps();
    }

    // Switches the light between its on and off images
    static void toggleLight(ModeTrafficLight light) {
        if (light.toggled) {
            light.trafficView.setBackground(light.offDrawable);
            light.toggled = false;
        } else {
            light.trafficView.setBackground(light.onDrawable);
            light.toggled = true;
        }
    }

    @Override
    public void onClick(View v){

    }

    @Override
    public final void stopMode() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Values outside -1 to 1 skip setAttributes, leaving the window at whatever brightness it
        // has.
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
        // Drawables are dropped and the background cleared before recycling, so the view no longer
        // draws the bitmaps being freed.
        onDrawable = null;
        offDrawable = null;
        trafficView.setBackground(null);
        onBitmap.recycle();
        offBitmap.recycle();
    }

    @Override
    public final void activate() {
        playOffSound();
        blinkHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        trafficView = findViewById(R.id.screenlight);
    }

    private void loadBitmaps() {
        onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trafficlighton);
        offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trafficlightoff);
        onDrawable = new BitmapDrawable(getResources(), onBitmap);
        offDrawable = new BitmapDrawable(getResources(), offBitmap);
    }
}
