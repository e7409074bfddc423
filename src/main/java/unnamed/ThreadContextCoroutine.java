/*
 * Coroutine step that resumes uCont while swapping thread context elements in and out around the
 * call. When the dispatcher is not a ContextDispatcher, the constructor records the context and
 * its previous thread state in threadLocal. n first restores that saved state, then installs the
 * completion's context and resumes. Afterwards it restores the context unless an undispatched
 * completion claims it.
 */
package unnamed;

public final class ThreadContextCoroutine extends ScopeTask {

   public final ThreadLocal threadLocal = new ThreadLocal<>();

   private volatile boolean threadLocalIsSet;

   public ThreadContextCoroutine(ResumeTarget uCont, ExecContext context) {
      // DispatchMarker.key is added only when it is missing, so an existing entry is left
      // untouched.
      super(uCont, context.get(DispatchMarker.key) == null ? context.plus(DispatchMarker.key) : context);

      if (!(uCont.getContext().get(ArrangementSpec.dispatcherKey) instanceof ContextDispatcher)) {
         Object oldValue = ThreadContexts.updateThreadContext(context, null);
         ThreadContexts.restoreThreadContext(context, oldValue);
         this.setThreadLocal(context, oldValue);
      }
   }

   public final boolean clearThreadLocalIfSet() {
      // Returns false only when the flag is set and the thread local already holds nothing; the
      // value is removed in every case.
      boolean wasCleared = this.threadLocalIsSet && this.threadLocal.get() == null;
      this.threadLocal.remove();
      return !wasCleared;
   }

   public final void setThreadLocal(ExecContext context, Object oldState) {
      this.threadLocalIsSet = true;
      this.threadLocal.set(new ValuePair(context, oldState));
   }

   @Override
   public final void n(Object state) {
      if (this.threadLocalIsSet) {
         ValuePair saved = (ValuePair)this.threadLocal.get();
         if (saved != null) {
            ThreadContexts.restoreThreadContext((ExecContext)saved.first, saved.second);
         }

         this.threadLocal.remove();
      }

      Object result = AppUpdateSheet.unwrapResult(state);
      ResumeTarget completion = this.uCont;
      ExecContext context = completion.getContext();
      Object oldValue = ThreadContexts.updateThreadContext(context, null);
      // The undispatched completion is looked up only when updateThreadContext returned something
      // other than UNDISPATCHED_MARKER.
      boolean isUndispatched = oldValue != ThreadContexts.UNDISPATCHED_MARKER;
      ThreadContextCoroutine undispatched = null;
      if (isUndispatched) {
         undispatched = ContinuationLookup.updateUndispatchedCompletion(completion, context, oldValue);
      }

      try {
         this.uCont.resumeWith(result);
      } finally {
         // Restore unless the undispatched completion still owns the context
         if (undispatched == null || undispatched.clearThreadLocalIfSet()) {
            ThreadContexts.restoreThreadContext(context, oldValue);
         }
      }

   }
}
