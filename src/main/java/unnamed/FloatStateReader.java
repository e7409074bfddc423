/*
 * Reads source.a.d() on every call and returns it as a float; a non-Number value throws
 * ClassCastException.
 */
package unnamed;

public final class FloatStateReader implements ea0 {
   public final fn1 source;

   public FloatStateReader(fn1 source) {
      this.source = source;
   }

   @Override
   public float invoke() {
      return ((Number)this.source.a.d()).floatValue();
   }
}
