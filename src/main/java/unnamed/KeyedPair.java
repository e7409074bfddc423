/*
 * Pairs a key lambda with a holder and returns the key from getKey, as KeyedElement requires.
 */
package unnamed;

public final class KeyedPair implements KeyedElement {
    public final ContentLambda key;

    public final StatusLambda holder;

    public KeyedPair(ContentLambda key, StatusLambda holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final ContentLambda getKey() {
        return this.key;
    }
}
