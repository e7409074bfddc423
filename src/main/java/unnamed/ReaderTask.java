/*
 * Runs one of two jobs picked by kind, which each constructor fixes: kind 0 reads from a zj0
 * reader for a wj0 connection, and kind 1 stores text into a StateValue. invoke casts arg1 and
 * arg2 back to the types that constructor stored.
 */
package unnamed;

import java.io.IOException;

public final class ReaderTask implements StatePredicate {
   public final byte kind;
   public final Object arg1;
   public final Object arg2;

   public ReaderTask(String text, StateValue state) {
      this.kind = (byte)1;
      this.arg1 = text;
      this.arg2 = state;
   }

   @Override
   public Object invoke() {
      byte kind = this.kind;
      kf2 unit = kf2.a;
      Object second = this.arg2;
      Object first = this.arg1;
      switch(kind) {
      case 0: {
         wj0 connection = (wj0)second;
         zj0 reader = (zj0)first;

         try {
            // The first call passes true and must return true, or the task fails with an
            // IOException.
            if (!reader.b(true, this)) {
               throw new IOException("Required SETTINGS preface not received");
            }

            // Keep reading frames until the reader reports the end
            while(reader.b(false, this)) {
            }
         } catch (IOException e) {
            // Every exit reports codes to connection.b and then calls kg2.d(reader): 2,2 with the
            // exception, 3,3 before rethrowing, or 1,9 on a normal end.
            connection.b(2, 2, e);
            kg2.d(reader);
            return unit;
         } catch (Throwable t) {
            connection.b(3, 3, (IOException)null);
            kg2.d(reader);
            throw t;
         }

         connection.b(1, 9, (IOException)null);
         kg2.d(reader);
         return unit;
      }
      default: {
         StateValue state = (StateValue)second;
         String text = (String)first;
         state.setValue(text);
         return unit;
      }
      }
   }

   public ReaderTask(wj0 connection, zj0 reader) {
      this.kind = (byte)0;
      this.arg2 = connection;
      this.arg1 = reader;
   }
}
