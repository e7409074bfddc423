/*
 * Immutable path command holding one point, with value equality over its two coordinates.
 */
package unnamed;

public final class ReflectiveQuadTo extends PathCommand {
   public final float quadX;
   public final float quadY;

   public ReflectiveQuadTo(float x1, float y1) {
      super(1);
      this.quadX = x1;
      this.quadY = y1;
   }

   @Override
   public final String toString() {
      return "ReflectiveQuadTo(x="
         + this.quadX
         + ", y="
         + this.quadY
         + ')';
   }

   @Override
   public final int hashCode() {
      // Combines the two coordinate hashes with the multiplier 31, so swapping x and y usually
      // changes the hash.
      int result = Float.hashCode(this.quadX);
      return result * 31 + Float.hashCode(this.quadY);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ReflectiveQuadTo)) {
         return false;
      } else {
         ReflectiveQuadTo otherQuad = (ReflectiveQuadTo)other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
         // matches Float.hashCode, so equal commands always hash alike.
         if (!(Float.compare(this.quadX, otherQuad.quadX) == 0)) {
            return false;
         } else {
            return Float.compare(this.quadY, otherQuad.quadY) == 0;
         }
      }
   }
}
