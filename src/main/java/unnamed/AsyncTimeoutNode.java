/*
 * Node in a singly linked timeout queue that all instances share, guarded by queueLock. Calls to
 * enter must be balanced by cancel. enter moves state from 0 to 1 and hands the node to
 * TimeoutScheduler. cancel resets state to 0 and unlinks the node if it was still queued.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTimeoutNode extends TimeLimit {
   /**
    * 0 means idle and 1 means queued; cancel reports true only when it finds 2.
    */
   public byte state;
   public AsyncTimeoutNode nextNode;
   public long timeoutAt;
   public static final char MAX_TIMEOUT_MILLIS;
   public static final long MAX_TIMEOUT_NANOS;
   public static AsyncTimeoutNode queueHead;

   public static final ReentrantLock queueLock;
   public static final Condition queueNotEmpty;

   static {
      queueLock = new ReentrantLock();
      Condition newCondition = queueLock.newCondition();
      queueNotEmpty = newCondition;
      // The cap is 60 seconds, held both in milliseconds and in nanoseconds.
      MAX_TIMEOUT_MILLIS = 60_000;
      MAX_TIMEOUT_NANOS = 60_000_000_000L;
   }

   public final void enter() {
      long timeoutNanos = this.timeoutNanos;
      boolean hasDeadline = this.deadlineEnabled;
      // With neither a timeout nor a deadline, the node is never queued and state stays 0.
      if (timeoutNanos != 0L || hasDeadline) {
         ReentrantLock lock = queueLock;
         lock.lock();

         try {
            if (state != 0) {
               throw new IllegalStateException("Unbalanced enter/exit");
            }

            state = 1;
            TimeoutScheduler.schedule(this, timeoutNanos, hasDeadline);
         } finally {
            lock.unlock();
         }
      }
   }

   // Unlinks this node from the queue; returns true only if the previous state was 2
   public final boolean cancel() {
      ReentrantLock lock = queueLock;
      lock.lock();

      boolean result;
      try {
         byte previous = this.state;
         this.state = 0;
         if (previous != 1) {
            result = previous == 2;
            return result;
         }

         // The search checks each node's successor, so queueHead itself is never matched and this
         // node must appear somewhere after it; reaching the end of the queue throws.
         AsyncTimeoutNode node = queueHead;

         while(true) {
            if (node != null) {
               AsyncTimeoutNode next = node.nextNode;
               if (next != this) {
                  node = next;
                  continue;
               }

               node.nextNode = this.nextNode;
               this.nextNode = null;
               result = false;
               break;
            }

            throw new IllegalStateException("node was not found in the queue");
         }
      } finally {
         lock.unlock();
      }

      return result;
   }

   public void onTimedOut() {
   }
}
