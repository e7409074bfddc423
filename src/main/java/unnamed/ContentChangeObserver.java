/*
 * Calls callback.f(kf2.a) on every change, ignoring selfChange and uri; the given Handler sets
 * which thread runs it.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ContentChangeObserver extends ContentObserver {
   public final mi callback;

   public ContentChangeObserver(mi callback, Handler handler) {
      super(handler);
      this.callback = callback;
   }

   @Override
   public void onChange(boolean selfChange, Uri uri) {
      this.callback.f(kf2.a);
   }
}
