/*
 * startFromLocation animates a radius from 0 to width plus height over 400 ms and redraws on each
 * step, so onDraw paints a growing circle at the start point. When the animation ends, or when
 * setToFinishedFrame is called, the state becomes finished and onDraw fills the whole view
 * instead. changeState reports only real changes to the one listener.
 */
package com.elrilin.love_day.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.elrilin.love_day.R;

/**
 * Background that fills the view with a circle growing from a given point. Its state goes from
 * not started (0) to fill started (1) to finished (2), each change reported to the listener.
 */
public class RevealBackgroundView extends View {
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NOT_STARTED;
    private int startLocationX;
    private int startLocationY;
    /**
     * Set only by the animator; it stays 0 until an animation starts, so nothing shows in the
     * not-started state.
     */
    private int currentRadius;
    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.photopicker_reveal));
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void startFromLocation(int[] tapLocationOnScreen) {
        // The state changes before the animator is built, so the listener hears fill started
        // before the first frame is drawn.
        changeState(STATE_FILL_STARTED);
        startLocationX = tapLocationOnScreen[0];
        startLocationY = tapLocationOnScreen[1];
        // Width plus height is never less than the diagonal, so from any point inside the view the
        // circle reaches every corner by the end. For example, in a 300 by 400 view the radius
        // ends at 700, past the 500 diagonal.
        ValueAnimator revealAnimator = ValueAnimator.ofInt(0, getWidth() + getHeight());
        revealAnimator.setDuration(400);
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addUpdateListener(animation -> {
            currentRadius = (int) animation.getAnimatedValue();
            invalidate();
        });
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also follows a cancel, so a cancelled reveal still reports
                // finished.
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    /**
     * Skips the animation and asks for one redraw, which onDraw paints as the full rectangle.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    private void changeState(int state) {
        // A repeated state is dropped, so the listener never hears the same state twice, for
        // example setToFinishedFrame after the animation has already finished.
        if (this.state == state) {
            return;
        }
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(state);
        }
    }

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }
}
