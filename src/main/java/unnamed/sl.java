/*
 * Declares cancellation with a CancellationException cause, an iterator, and calls taking
 * continuation objects.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface sl extends ux1 {
   ChannelCompanion b = ChannelCompanion.a;

   void c(CancellationException cause);

   Object d();

   Object h(eu continuation);

   Object i(FlowCombiner continuation);

   ji iterator();
}
