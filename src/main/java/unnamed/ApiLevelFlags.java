/*
 * baseFlag stays 0; on API 30 or newer, class loading also calls q1.a four times.
 */
package unnamed;

import android.os.Build;

public abstract class ApiLevelFlags {
   public static final int baseFlag;

   static {
      baseFlag = 0;
      if (Build.VERSION.SDK_INT >= 30) {
         q1.a(30);
         q1.a(31);
         q1.a(33);
         q1.a(1000000);
      }
   }
}
