/*
 * Reports the float values b() and n() from whatever state currently returns from b(), with state
 * starting as e3.H; createLayout also keeps its new v01 in layout.
 */
package unnamed;

public final class SizeProvider implements a00 {
   public v01 layout;
   public ti state;

   public SizeProvider() {
      this.state = e3.H;
   }

   public final v01 createLayout(ContentLambda content) {
      v01 created = new v01((byte)14, false);
      created.f = content;
      this.layout = created;
      return created;
   }

   @Override
   public final float b() {
      return this.state.b().b();
   }

   @Override
   public final float n() {
      return this.state.b().n();
   }
}
