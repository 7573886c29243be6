// Stand-in for ImageZoomCrop's Edge (not served): the crop frame's sides, placed by CropOverlayView.
package io.togoto.imagezoomcrop.cropoverlay.edge;

public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float coordinate;

    /**
     * The side's x (LEFT, RIGHT) or y (TOP, BOTTOM) in the overlay's pixels.
     */
    public float getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(float coordinate) {
        this.coordinate = coordinate;
    }
}
