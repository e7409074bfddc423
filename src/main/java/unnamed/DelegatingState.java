/*
 * Forwards getValue and setValue to delegate, so reads and writes go to its state, while k()
 * always returns the scope given at construction.
 */
package unnamed;

public final class DelegatingState implements StateValue, ScopedState {
   public final StateValue delegate;
   public final ComposerFlags scope;

   public DelegatingState(StateValue delegate, ComposerFlags scope) {
      this.delegate = delegate;
      this.scope = scope;
   }

   @Override
   public Object getValue() {
      return this.delegate.getValue();
   }

   @Override
   public ComposerFlags k() {
      return this.scope;
   }

   @Override
   public void setValue(Object value) {
      this.delegate.setValue(value);
   }
}
