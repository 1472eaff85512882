/*
 * Base for the light-mode screens. It holds the activity and handler they work with, a one-stream
 * SoundPool with an on and an off click sound, and the abstract lifecycle each mode fills in. It
 * also reports every touch passing through the layout to an optional close callback.
 */
package com.valreren.flashlight.pro;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewMode extends LinearLayout {
    public Activity activity;
    public Handler handler;
    private SoundPool soundPool;
    /**
     * Key 0 holds the id of the power_botton sound and key 1 that of mode_button. Both are set in
     * loadSounds during construction, before any play call reads them.
     */
    private Map soundIds;
    private int streamId;
    private CloseCallback touchCallback;
    private boolean flagged;

    public ViewMode(Context ctx) {
        super(ctx);
        loadSounds();
    }

    public ViewMode(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        loadSounds();
    }

    public ViewMode(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        loadSounds();
    }

    private void loadSounds() {
        // At most one stream plays at a time, on the system stream.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundIds = new HashMap();
        soundIds.put(0, soundPool.load(getContext(), R.raw.power_botton, 1));
        soundIds.put(1, soundPool.load(getContext(), R.raw.mode_button, 1));
    }

    public abstract void onClick(View view);

    public abstract void stopMode();

    public final void setActivity(Activity a) {
        this.activity = a;
    }

    public final void setHandler(Handler h) {
        this.handler = h;
    }

    public final void setTouchCallback(CloseCallback callback) {
        // A null callback is ignored, so once set, the callback cannot be cleared through this
        // method.
        if (callback != null) {
            this.touchCallback = callback;
        }
    }

    public abstract void startMode();

    public abstract void release();

    public abstract void activate();

    public final void playOnSound() {
        // Plays at full volume on both channels, priority 0, with no loop and at normal rate. The
        // returned stream id overwrites streamId.
        streamId = soundPool.play((Integer) soundIds.get(0),
                1,
                1,
                0,
                0,
                1);
    }

    public final void playOffSound() {
        streamId = soundPool.play((Integer) soundIds.get(1),
                1,
                1,
                0,
                0,
                1);
    }

    public final void setFlagged() {
        this.flagged = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A mode view is discarded once it leaves the window, and its sounds with it.
        soundPool.release();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Fires for each intercepted event, down, move and up alike, then defers to LinearLayout's
        // own interception decision.
        if (touchCallback != null) touchCallback.onFinished();
        return super.onInterceptTouchEvent(ev);
    }
}
