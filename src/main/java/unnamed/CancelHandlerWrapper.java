/*
 * Holds one value plus a kind tag, and only adds a toString that labels the value by kind.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerWrapper implements d81 {
   public final byte kind;
   public final Object value;

   public CancelHandlerWrapper(Object value, byte kind) {
      this.kind = kind;
      this.value = value;
   }

   @Override
   public String toString() {
      // kind decides the cast: 0 as ScheduledFuture, 1 as ve0, anything else as x10, so a
      // mismatched pair throws ClassCastException. Kind 1 prints the class's simple name and
      // sx.o(this) rather than the value itself.
      byte kind = this.kind;
      Object value = this.value;
      StringBuilder builder;
      String text;
      switch(kind) {
      case 0:
         builder = new StringBuilder("CancelFutureOnCancel[");
         builder.append((ScheduledFuture)value);
         builder.append(']');
         text = builder.toString();
         break;
      case 1:
         builder = new StringBuilder("CancelHandler.UserSupplied[");
         builder.append(((ve0)value).getClass().getSimpleName());
         builder.append('@');
         builder.append(sx.o(this));
         builder.append(']');
         text = builder.toString();
         break;
      default:
         builder = new StringBuilder("DisposeOnCancel[");
         builder.append((x10)value);
         builder.append(']');
         text = builder.toString();
      }

      return text;
   }
}
