/*
 * A panel that snaps between an open position, scroll 0 with the slider hidden, and a closed one
 * scrolled by minus the content view's full height with the slider shown. onLayout computes the
 * closed offset from id_contentView and reapplies the current state. toggle flips the state, snaps
 * and runs the callback. computeScroll applies a running Scroller's final position and runs the
 * callback when it finishes.
 */
package com.valreren.flashlight.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class SlideLayout extends LinearLayout {
    private boolean expanded;
    private View contentView;
    private LinearLayout slider;
    private int closedScrollY;
    private int openScrollY;

    private Scroller scroller;
    private ActionCallback callback;

    private Context context;

    public SlideLayout(Context ctx) {
        super(ctx);
        init(ctx);
    }

    public SlideLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        init(ctx);
    }

    public SlideLayout(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        init(ctx);
    }

    private void init(Context ctx) {
        this.context = ctx;
        scroller = new Scroller(ctx);
    }

    /**
     * Aborting first stops computeScroll from later overriding the snap with a stale animation
     * position.
     */
    private void setExpanded(boolean flag) {
        if (!scroller.isFinished()) scroller.abortAnimation();

        expanded = flag;
        if (flag) {
            slider.setVisibility(View.INVISIBLE);
            scrollTo(0, openScrollY);
        } else {
            slider.setVisibility(View.VISIBLE);
            scrollTo(0, closedScrollY);
        }
    }

    public final void setCallback(ActionCallback c) {
        callback = c;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Changes only the flag; slider visibility and scroll position stay until the next
     * setExpanded, for example from onLayout.
     */
    public final void collapse() {
        expanded = false;
    }

    public final void toggle() {
        expanded = !expanded;
        setExpanded(expanded);

        if (callback != null) {
            callback.execute();
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        boolean needsInvalidate = false;
        if (!scroller.isFinished()) {
            // computeScrollOffset returns false once the animation is over. needsInvalidate then
            // decides whether getCurrY is applied.
            boolean offsetDone = !scroller.computeScrollOffset();

            if (scroller.isFinished()) {
                needsInvalidate = true;
                if (callback != null) {
                    callback.execute();
                }
            } else {
                needsInvalidate = offsetDone;
            }
        }

        if (needsInvalidate) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.id_contentView);
        slider = findViewById(R.id.rc_slider);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (changed) {
            final LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            final int contentHeight = contentView.getHeight() + lp.topMargin;
            // Example: a content view 300 high with top margin 10 and bottom margin 20 gives -(300
            // + 10 + 20) = -330, so closing scrolls the content down by 330 pixels.
            closedScrollY = -(contentHeight + lp.bottomMargin);
            openScrollY = 0;
            setExpanded(expanded);
        }
    }
}
