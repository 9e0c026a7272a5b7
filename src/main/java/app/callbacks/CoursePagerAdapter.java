/*
 * Identity transform: transform returns x unchanged for either interface.
 */
package app.callbacks;

import app.wheel.ValueTransform;

public final class CoursePagerAdapter implements DoubleTransform, ValueTransform {
    @Override
    public final double transform(double x) {
        return x;
    }
}
