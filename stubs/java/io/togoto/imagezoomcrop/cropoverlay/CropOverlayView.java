// Stand-in for ImageZoomCrop's CropOverlayView (not served): draws a fixed square crop frame over the picture.
package io.togoto.imagezoomcrop.cropoverlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import io.togoto.imagezoomcrop.cropoverlay.edge.Edge;

public class CropOverlayView extends View {
    private final Paint dim = new Paint();
    private final Paint border = new Paint();

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0x99000000);
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * The frame is a centred square, 80% of the view's shorter side.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = Math.min(w, h) * 0.4f;
        Edge.LEFT.setCoordinate(w / 2f - half);
        Edge.TOP.setCoordinate(h / 2f - half);
        Edge.RIGHT.setCoordinate(w / 2f + half);
        Edge.BOTTOM.setCoordinate(h / 2f + half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float l = Edge.LEFT.getCoordinate(), t = Edge.TOP.getCoordinate();
        float r = Edge.RIGHT.getCoordinate(), b = Edge.BOTTOM.getCoordinate();
        canvas.drawRect(0, 0, getWidth(), t, dim);
        canvas.drawRect(0, b, getWidth(), getHeight(), dim);
        canvas.drawRect(0, t, l, b, dim);
        canvas.drawRect(r, t, getWidth(), b, dim);
        canvas.drawRect(l, t, r, b, border);
    }

    public Rect getImageBounds() {
        return new Rect((int) Edge.LEFT.getCoordinate(), (int) Edge.TOP.getCoordinate(),
                (int) Edge.RIGHT.getCoordinate(), (int) Edge.BOTTOM.getCoordinate());
    }
}
