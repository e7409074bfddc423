/*
 * Timeout that forwards every query and change to delegate and returns whatever delegate returns,
 * not this wrapper. Because delegate is a public mutable field, reassigning it redirects all later
 * calls without building a new wrapper.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class ForwardingTimeout extends TimeLimit {
   /**
    * Must be non-null before any forwarded call, since every method dereferences it.
    */
   public TimeLimit delegate;

   public ForwardingTimeout(TimeLimit delegate_) {
      super();
      this.delegate = delegate_;
   }

   @Override
   public final TimeLimit clearDeadline() {
      return this.delegate.clearDeadline();
   }

   @Override
   public final TimeLimit clearTimeout() {
      return this.delegate.clearTimeout();
   }

   @Override
   public final long deadlineNanoTime() {
      return this.delegate.deadlineNanoTime();
   }

   @Override
   public final TimeLimit withDeadline(long deadlineNanos) {

      return this.delegate.withDeadline(deadlineNanos);
   }

   @Override
   public final boolean hasDeadline() {
      return this.delegate.hasDeadline();
   }

   @Override
   public final void throwIfReached() throws InterruptedIOException {
      this.delegate.throwIfReached();
   }

   @Override
   public final TimeLimit timeout(long timeoutMillis) {
      return this.delegate.timeout(timeoutMillis);
   }
}
