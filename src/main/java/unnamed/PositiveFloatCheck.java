/*
 * Continuation that answers whether its float input is strictly above zero.
 */
package unnamed;

public final class PositiveFloatCheck extends ArityContinuation implements jf0 {
   public float value;

   public PositiveFloatCheck(int arity, eu completion) {
      super(arity, completion);
   }

   @Override
   public eu create(Object input, eu completion) {
      PositiveFloatCheck check = new PositiveFloatCheck(2, completion);
      check.value = ((Number)input).floatValue();
      return check;
   }

   @Override
   public Object invoke(Object input, Object completion) {
      // Goes through create, so each call gets a fresh instance holding the input, then runs
      // invokeSuspend with kf2.a.
      return ((PositiveFloatCheck)this.create(((Number)input).floatValue(), (eu)completion)).invokeSuspend(kf2.a);
   }

   @Override
   public Object invokeSuspend(Object result) {
      ResultUtils.K(result);
      float current = this.value;
      boolean positive = true;
      // NaN fails this test, so NaN, 0.0 and -0.0 all give false.
      if (!(current > 0.0F)) {
         positive = false;
      }

      return positive;
   }
}
