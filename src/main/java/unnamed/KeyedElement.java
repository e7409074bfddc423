/*
 * Element identified only by key: equals and hashCode use key alone, c() makes an un0 node from
 * it, and g() pushes key into an existing node.
 */
package unnamed;

final class KeyedElement extends g31 {
   public final ex0 key;

   public KeyedElement(ex0 key) {
      this.key = key;
   }

   @Override
   public b31 c() {
      return new un0(this.key);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KeyedElement)) {
         return false;
      } else {
         return StringUtilsKt.h(((KeyedElement)other).key, this.key);
      }
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public void g(b31 node) {
      un0 target = (un0)node;
      IntrinsicMeasurer current = target.u;
      ex0 key = this.key;
      // An unchanged key leaves the node alone; only a new key is stored and followed by L0().
      if (!StringUtilsKt.h(key, current)) {
         target.u = key;
         target.L0();
      }

   }
}
