/*
 * Pairs a key lambda with a holder and returns the key from getKey.
 */
package unnamed;

public final class KeyedPair {
    public final ContentLambda key;

    public final StatusLambda holder;

    public KeyedPair(ContentLambda key, StatusLambda holder) {
        this.key = key;
        this.holder = holder;
    }

    public final ContentLambda getKey() {
        return this.key;
    }
}
