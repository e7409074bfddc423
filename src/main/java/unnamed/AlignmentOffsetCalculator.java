/*
 * Computes a long position from an anchor's bounds, the window size, layout direction and content
 * size.
 */
package unnamed;

public interface AlignmentOffsetCalculator {
    long calculate(PixelBounds anchorBounds, long windowSize, LayoutDirectionMode layoutDirection, long contentSize);
}
