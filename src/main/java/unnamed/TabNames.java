/*
 * Holds the default tab index, zero, and builds a list of five tab names when the class
 * initializes.
 */
package unnamed;

public abstract class TabNames {
   public static final int DEFAULT_TAB = 0;

   static {
      CollectionUtils.listOf(new String[]{
         "exchange",
         "fuel",
         "metals",
         "news",
         "settings"
      });
   }
}
