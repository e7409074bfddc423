/*
 * Holds one static se1 built by kd0.A from mi1(0), shared by every caller.
 */
package unnamed;

public abstract class FlowHolder implements ri2 {
   public static final se1 sharedFlow = kd0.A(new mi1(0));
}
