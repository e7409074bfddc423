/*
 * Hands the jf0 content to the g3 constructor and adds nothing else.
 */
package unnamed;

public final class HandlerWrapper extends g3 {
   public HandlerWrapper(jf0 content) {
      super(content);
   }
}
