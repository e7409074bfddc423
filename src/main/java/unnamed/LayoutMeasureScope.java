/*
 * Gives measuring code the density, size and layout direction it works with.
 */
package unnamed;

public interface LayoutMeasureScope {
    ScreenDensity getDensity();

    long getSize();

    LayoutDirectionMode getLayoutDirection();
}
