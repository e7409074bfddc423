/*
 * Abstract tree node that tests DataRecord values and can return a simplified form of itself, with
 * an untyped children list.
 */
package unnamed;

import java.util.ArrayList;

public abstract class QueryNode {
   public ArrayList children;

   public abstract boolean accepts(DataRecord record);

   public abstract boolean evaluate(DataRecord record);

   public abstract QueryNode simplify();
}
