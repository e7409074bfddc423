/*
 * Lazily builds one process-wide store and caches it in field d of the static aj1 holder. The
 * static block sets up the one-element property array and the holder, which carries tc1.m and a
 * scope from kr0.f. getDataStore then returns the cached value, or builds it while holding
 * holder.c.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class DataStoreHolder {
   public static final dr0[] dataStoreProperties;
   public static final aj1 dataStoreSingleton;

   static {
      fm1 property = new fm1(DataStoreHolder.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      lp1.a.getClass();
      dataStoreProperties = new dr0[]{property};
      tc1 migrations = tc1.m;
      yy dispatcher = o10.a;
      du scope = kr0.f(my.e.plus(wf0.b()));
      dataStoreSingleton = new aj1(migrations, scope);
   }

   public static final v01 getDataStore(Context context) {
      aj1 holder = dataStoreSingleton;
      dr0 property = dataStoreProperties[0];
      holder.getClass();
      // getClass() throws NullPointerException here if an argument is null.
      context.getClass();
      property.getClass();
      v01 cached = holder.d;
      if (cached == null) {
         v01 created;
         // Create the store only once, even when called from several threads
         synchronized (holder.c) {
            // The second check is needed because another thread may have set d between the
            // unlocked read and taking the lock.
            if (holder.d == null) {
               // Only the application context is captured, so the cached store never holds the
               // caller's context.
               Context applicationContext = context.getApplicationContext();
               ContentLambda migrationsFactory = holder.a;
               applicationContext.getClass();
               List migrationList = (List)migrationsFactory.invoke(applicationContext);
               ScopedState storeScope = holder.b;
               b8 fileProducer = new b8(applicationContext, holder);
               migrationList.getClass();
               h91 storage = new h91(n90.a, new b8(fileProducer, (byte)14));
               ij corruptionHandler = new ij((byte)28);
               List initTasks = ha1.G(new m(migrationList, null, (byte)10));
               mx store = new mx(storage, initTasks, corruptionHandler, storeScope);
               v01 wrapped = new v01(store, (byte)27);
               holder.d = new v01(wrapped, (byte)27);
            }

            created = holder.d;
            created.getClass();
         }

         return created;
      }

      return cached;
   }
}
