// Stand-in for ImageZoomCrop's RotationSeekBar (not served): a SeekBar for -45..45 degrees, 0 at the centre.
package io.togoto.imagezoomcrop.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class RotationSeekBar extends SeekBar {

    public RotationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(90);
        reset();
    }

    /**
     * Back to the centre (0 degrees); listeners see it as not from the user.
     */
    public void reset() {
        setProgress(getMax() / 2);
    }

    /**
     * Turns progress changes into the angle and its change since the last call.
     */
    public abstract static class OnRotationSeekBarChangeListener implements OnSeekBarChangeListener {
        private float lastAngle;

        public OnRotationSeekBarChangeListener(RotationSeekBar seekBar) {
            lastAngle = seekBar.getProgress() - seekBar.getMax() / 2f;
        }

        public abstract void onRotationProgressChanged(RotationSeekBar seekBar, float angle, float delta,
                                                       boolean fromUser);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            float angle = progress - seekBar.getMax() / 2f;
            float delta = angle - lastAngle;
            lastAngle = angle;
            onRotationProgressChanged((RotationSeekBar) seekBar, angle, delta, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
