/*
 * Declares cancellation with a CancellationException cause, an iterator, and calls taking
 * continuation objects.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Channel extends ux1 {
   ChannelCompanion b = ChannelCompanion.a;

   void cancel(CancellationException cause);

   Object d();

   Object h(eu continuation);

   Object i(FlowCombiner continuation);

   ji iterator();
}
