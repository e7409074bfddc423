/*
 * Converts between Android view focus data and this program's types: one method finds a view's
 * focused rectangle relative to a host view, the other maps View.FOCUS_* constants to FocusMove
 * values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class FocusUtils {
    public static final int[] locationBuffer = new int[2];
    public static final Rect tmpRect = new Rect();

    public static final FloatRect getRectInAnchor(View view, HostView hostView) {
        // The shared static buffers avoid allocation; the view's coordinates are copied out before
        // the same array is reused for the host.
        int[] location = locationBuffer;
        view.getLocationInWindow(location);
        int viewX = location[0];
        int viewY = location[1];
        hostView.getLocationInWindow(location);
        float offsetX = viewX - location[0];
        float offsetY = viewY - location[1];
        Rect rect = tmpRect;
        view.getFocusedRect(rect);
        float left = offsetX + rect.left;
        // E.g. view at (100,200), host at (40,50), focused rect left 5, top 10, width 20, height
        // 30 gives (65,160,85,190).
        return new FloatRect(left, offsetY + rect.top, rect.width() + left, rect.top + offsetY + rect.height());
    }

    // Maps View.FOCUS_* constants (backward, forward, left, up, right, down) to focus direction codes.
    public static final FocusMove toSearchDirection(int direction) {
        // Any other value returns null.
        return direction != View.FOCUS_BACKWARD ? direction != View.FOCUS_FORWARD ? direction != View.FOCUS_LEFT ? direction != View.FOCUS_UP ? direction != View.FOCUS_RIGHT ? direction != View.FOCUS_DOWN ? null : new FocusMove(6) : new FocusMove(4) : new FocusMove(5) : new FocusMove(3) : new FocusMove(1) : new FocusMove(2);
    }
}
