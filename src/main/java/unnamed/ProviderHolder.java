/*
 * Holds two static instances that are created once, when the class loads.
 */
package unnamed;

public abstract class ProviderHolder {
   public static final p40 primaryEncoder = new p40(new StateProvider((byte)27), (byte)1);
   public static final rh1 defaultRegistry = new rh1();
}
