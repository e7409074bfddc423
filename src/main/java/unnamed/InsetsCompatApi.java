/*
 * Passes the yj2 and WindowInsets to rj2 unchanged, adding no behavior.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsCompatApi extends rj2 {
   public InsetsCompatApi(yj2 compat, WindowInsets insets) {
      super(compat, insets);
   }
}
