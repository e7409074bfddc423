/*
 * Reports minimum and maximum intrinsic widths and heights for a density; height queries also take
 * a layout direction.
 */
package unnamed;

public interface IntrinsicMeasurer
{
    int minWidth(ScreenDensity density);

    int maxWidth(ScreenDensity density);

    int minHeight(ScreenDensity density, LayoutDirectionMode a11y);

    int maxHeight(ScreenDensity density, LayoutDirectionMode a11y);
}
