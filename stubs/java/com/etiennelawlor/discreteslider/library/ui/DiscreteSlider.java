// Stand-in for the DiscreteSlider library (com.etiennelawlor.discreteslider): only the members this app
// calls. The real widget is a seek bar that snaps to a number of tick marks; this one is a SeekBar with
// one step per tick, position 0 to tickMarkCount - 1, reporting each change of position.
package com.etiennelawlor.discreteslider.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;

public class DiscreteSlider extends SeekBar {
    private int tickMarkCount;
    private final float tickMarkRadius;

    public DiscreteSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickMarkRadius = DisplayUtility.dp2px(context, 8);
        setTickMarkCount(5);
    }

    public void setTickMarkCount(int tickMarkCount) {
        this.tickMarkCount = tickMarkCount;
        setMax(tickMarkCount - 1);
    }

    public int getTickMarkCount() {
        return tickMarkCount;
    }

    public float getTickMarkRadius() {
        return tickMarkRadius;
    }

    public void setPosition(int position) {
        setProgress(position);
    }

    public int getPosition() {
        return getProgress();
    }

    public void setOnDiscreteSliderChangeListener(final OnDiscreteSliderChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onPositionChanged(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnDiscreteSliderChangeListener {
        void onPositionChanged(int position);
    }
}
