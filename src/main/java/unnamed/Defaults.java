/*
 * Holds a zero constant; loading the class creates one InitMarker.
 */
package unnamed;

public abstract class Defaults {
    public static final int ZERO = 0;

    static {
        new InitMarker(0);
    }
}
