/*
 * Draws a ring of twelve bars whose bright spot steps round one bar at a time. The constructor
 * builds each BarView, centres it in this ConstraintLayout with a bottom margin, and turns bar i
 * by 30·i degrees about a point below it. startLoading posts tick through the shared handler. Each
 * tick dims every bar, lights the current bar and the three before it, advances frameIndex and
 * reposts itself 60 ms later, until stopLoading clears running and removes the queued callback.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gt.name.ui.widget.BarView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LoadingIndicatorView extends ConstraintLayout {
    /**
     * Bar drawn brightest on the next tick; tick keeps it in 0..11 by wrapping to 0 after 11.
     */
    public int frameIndex;
    /**
     * Handler() binds to the Looper of the thread that runs the constructor, so every tick runs on
     * that thread.
     */
    public Handler handler;
    public boolean running;
    /**
     * tick reposts this same instance, which is what lets stopLoading remove the pending one.
     */
    public Runnable tickRunnable;
    public static final int INITIAL_FRAME = 0;
    public ArrayList<BarView> bars;
    /**
     * Sizes everything in the constructor. With the default 60, bars are 8 by 30 px (60/7
     * truncated, 60/2), the bottom margin is 30 dp and the rotation pivot is at (6, 60) px.
     */
    public float radius;
    public int barCount;

    public LoadingIndicatorView(@NonNull final Context context,
                               @Nullable final AttributeSet attrs) {
        super(context, attrs);
        radius = 60f;
        barCount = 12;
        handler = new Handler();
        bars = new ArrayList<BarView>();

        Intrinsics.checkNotNullParameter(
                context,
                "context");
        {
            for (int i = 0; i < barCount; i++) {
                Context context2 = this.getContext();
                Intrinsics.checkNotNullExpressionValue(
                        context2,
                        "context");
                BarView bar = new BarView(
                        context2,
                        radius / 10);
                ArrayList bars1 = this.bars;
                Intrinsics.checkNotNull(bars1);
                bars1.add(bar);
            }
            int i = 0;
            for (int barCount1 = barCount; i < barCount1; ++i) {
                View arr = (View) bars.get(i);
                arr.setId(View.generateViewId());
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        (int) (radius / 7),
                        (int) (radius / 2));
                // every bar is centred on the parent
                params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                // Only the bottom margin is set, converted from dp to pixels, which pushes each
                // centred bar upward.
                params.setMargins(
                        0,
                        0,
                        0,
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                radius / 0x02,
                                getResources().getDisplayMetrics()));
                arr.setLayoutParams(params);
            }

            i = 0;
            for (int barCount2 = barCount; i < barCount2; ++i) {
                this.addView((View) bars.get(i));
            }

            // rotate each bar 30 degrees further than the previous one
            ArrayList<BarView> bars2 = this.bars;
            Intrinsics.checkNotNull(bars2);
            int size = bars2.size();
            int angle = 0;
            for (i = 0; i < size; ++i) {
                View arr = (View) bars.get(i);
                // This constructor takes the pivot in the bar's own pixels, (6, 60) by default.
                // That point lies below the 30 px-tall bar, so the turned bars form a ring.
                RotateAnimation rotate = new RotateAnimation(
                        0.0f,
                        angle,
                        radius / 0xa,
                        radius);
                // Zero duration plus fillAfter applies the rotation at once and keeps it, with no
                // visible motion.
                rotate.setDuration(0);
                rotate.setFillAfter(true);
                arr.setAnimation(rotate);
                rotate.start();
                // Steps of 30 give 0, 30, ..., 330 over twelve bars, one full turn.
                angle = angle + 0x1e;
            }
        }

    }

    /**
     * Starts the frames: tick() reposts itself through tickRunnable until stopLoading().
     */
    public final void startLoading() {
        running = true;
        tickRunnable = this::tick;
        handler.post(tickRunnable);
    }

    public final void stopLoading() {
        running = false;
        // Together with running = false, this stops the loop whether or not a tick is still
        // queued.
        handler.removeCallbacks(tickRunnable);
    }

    public final void tick() {
        if (!this.running) {
            return;
        }

        for (int i = 0; i < this.bars.size(); ++i) {
            this.bars.get(i).setAlpha(0.5f);
        }

        if (this.running) {
            float alpha = 1.0f;

            // the current bar and the three before it, brightest first
            int[] order;
            // Each case lists frameIndex and the three indices below it, wrapping below 0 to 11;
            // frame 1 gives 1, 0, 11, 10. Index 11 assumes bars holds at least twelve views.
            switch (this.frameIndex) {
                case 0:
                    order = buildOrder(0, 11, 10, 9);
                    break;
                case 1:
                    order = buildOrder(1, 0, 11, 10);
                    break;
                case 2:
                    order = buildOrder(2, 1, 0, 11);
                    break;
                case 3:
                    order = buildOrder(3, 2, 1, 0);
                    break;
                case 4:
                    order = buildOrder(4, 3, 2, 1);
                    break;
                case 5:
                    order = buildOrder(5, 4, 3, 2);
                    break;
                case 6:
                    order = buildOrder(6, 5, 4, 3);
                    break;
                case 7:
                    order = buildOrder(7, 6, 5, 4);
                    break;
                case 8:
                    order = buildOrder(8, 7, 6, 5);
                    break;
                case 9:
                    order = buildOrder(9, 8, 7, 6);
                    break;
                case 10:
                    order = buildOrder(10, 9, 8, 7);
                    break;
                default:
                    order = buildOrder(11, 10, 9, 8);
            }

            int length = order.length;

            for (int k = 0; k < length; ++k) {
                int barIndex = order[k];
                this.bars.get(barIndex).setAlpha(alpha);
                // Alphas fall 1.0, 0.875, 0.75, 0.625 along the order, all above the 0.5 of unlit
                // bars.
                alpha -= 0.125F;
            }

            this.invalidate();
            ++this.frameIndex;
            if (this.frameIndex > 11) {
                this.frameIndex = 0;
            }
        }

        Handler tickHandler = this.handler;
        Runnable runnable = this.tickRunnable;
        Intrinsics.checkNotNull(runnable);
        // A 60 ms delay gives about 17 frames a second, so twelve frames make a full turn in about
        // 0.72 s.
        tickHandler.postDelayed(runnable, 60L);
    }

    public final int[] buildOrder(
            int first,
            int second,
            int third,
            int fourth) {
        return new int[]{
                first,
                second,
                third,
                fourth,
        };
    }

    public final float getRadius() {
        return this.radius;
    }

    /**
     * This class reads radius only in the constructor, so a later change leaves the bars already
     * built as they are.
     */
    public final void setRadius(float radius) {
        this.radius = radius;
    }

    public final ArrayList<BarView> getArrBars() {
        return this.bars;
    }

    public final void setArrBars(ArrayList<BarView> bars) {
        this.bars = bars;
    }
}
