package app.ui.layout;

import geometry.IntPacking;

/**
 * Base class holding the measured width and height, a packed pair of
 * integers and the cached constraints.
 */
public abstract class LayoutMeasurement {


    public int measuredWidth = 0;

    public int measuredHeight = 0;

    /**
     * Cached constraints
     */
    public long size = LayoutConstants.unboundedConstraints;

    public long position = IntPacking.pack(0, 0);

}
