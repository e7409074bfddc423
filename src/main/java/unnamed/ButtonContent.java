/*
 * Stores button styling. When invoked with a composer, it picks three colors from colors by the
 * enabled and checked flags and hands them, with the rest of the styling, to tm.a.
 */
package unnamed;

public final class ButtonContent implements jf0 {
   public final cw1 colors;
   public final boolean enabled;
   public final boolean checked;
   public final mq shape;
   public final la2 typography;
   public final float borderWidth;
   public final EdgeInsets borderBrush;

   public ButtonContent(cw1 colors, boolean enabled, boolean checked, mq shape, la2 typography, float borderWidth, EdgeInsets borderBrush) {
      this.colors = colors;
      this.enabled = enabled;
      this.checked = checked;
      this.shape = shape;
      this.typography = typography;
      this.borderWidth = borderWidth;
      this.borderBrush = borderBrush;
   }

   @Override
   public Object invoke(Object first, Object second) {
      eg0 composer = (eg0)first;
      int changed = ((Number)second).intValue();
      // composer.O gets the low bit of changed and whether its low two bits differ from 2. When it
      // returns false, tm.a is skipped and composer.R() runs instead.
      if (composer.O(changed & 1, (changed & 3) != 2)) {
         cw1 colors = this.colors;
         boolean enabled = this.enabled;
         boolean checked = this.checked;
         // Each color depends on the enabled and checked state
         long firstColor = !enabled ? colors.f : (!checked ? colors.b : colors.k);
         long secondColor = !enabled ? colors.g : (!checked ? colors.c : colors.l);
         long thirdColor = !enabled ? colors.h : (!checked ? colors.d : colors.m);
         EdgeInsets brush = this.borderBrush;
         tm.a(this.shape, this.typography, firstColor, secondColor, thirdColor, this.borderWidth, brush, composer, 0);
      } else {
         composer.R();
      }

      return kf2.a;
   }
}
