// Stand-in for ImageZoomCrop's PhotoView (not served): the picture is dragged, zoomed and rotated under the crop frame.
package io.togoto.imagezoomcrop.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    /**
     * Gives the crop frame, in this view's pixels.
     */
    public interface ImageBoundsListener {
        Rect getImageBounds();
    }

    private ImageBoundsListener boundsListener;
    private float minScale = 1f, mediumScale = 2f, maxScale = 3f;
    private float scale = 1f, rotation, dx, dy;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                dx -= distanceX;
                dy -= distanceY;
                update();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(scale < mediumScale ? mediumScale : minScale);
                return true;
            }
        });
        scaling = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaling.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    public void setImageBoundsListener(ImageBoundsListener listener) {
        boundsListener = listener;
    }

    /**
     * Sets and returns the smallest scale at which the drawable covers the crop frame.
     */
    public float setMinimumScaleToFit(Drawable drawable) {
        Rect frame = frame();
        minScale = Math.max((float) frame.width() / drawable.getIntrinsicWidth(),
                (float) frame.height() / drawable.getIntrinsicHeight());
        return minScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public void setMaximumScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Zooms about the picture's centre, kept within the minimum and maximum scales.
     */
    public void setScale(float scale) {
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        update();
    }

    /**
     * Turns the picture by degrees about its centre; reset first drops the rotation so far.
     */
    public void setRotationBy(float degrees, boolean reset) {
        rotation = (reset ? 0 : rotation) + degrees;
        update();
    }

    /**
     * Back to the minimum scale, centred in the frame, unrotated.
     */
    public void reset() {
        scale = minScale;
        rotation = dx = dy = 0;
        update();
    }

    /**
     * The part of the moved, zoomed and rotated picture inside the crop frame.
     */
    public Bitmap getCroppedImage() {
        Rect frame = frame();
        Bitmap bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(getImageMatrix());
        getDrawable().draw(canvas);
        return bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        update();
    }

    private Rect frame() {
        return boundsListener != null ? boundsListener.getImageBounds() : new Rect(0, 0, getWidth(), getHeight());
    }

    /**
     * Puts the picture's centre on the frame's centre moved by the drag, scaled and rotated.
     */
    private void update() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Rect frame = frame();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-drawable.getIntrinsicWidth() / 2f, -drawable.getIntrinsicHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(frame.exactCenterX() + dx, frame.exactCenterY() + dy);
        setImageMatrix(matrix);
    }
}
