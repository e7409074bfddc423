/*
 * Runs every variant constructor once, in a fixed order, when the class first initializes.
 */
package unnamed;

public abstract class ObjectRegistry {
   public static final DefaultVariant DEFAULT_INSTANCE;

   static {
      new AlphaVariant();
      new BetaVariant();
      new GammaVariant();
      new DeltaVariant();
      new EpsilonVariant();
      new ZetaVariant();
      new EtaVariant();
      new ThetaVariant();
      new IotaVariant();
      new KappaVariant();
      new LambdaVariant();
      new MuVariant();
      new ScopeBase();
      new NuVariant();
      new XiVariant();
      new OmicronVariant();
      new PiVariant();
      new RhoVariant();
      new SigmaVariant();
      new TauVariant();
      new UpsilonVariant();
      new PhiVariant();
      new ChiVariant();
      new PsiVariant();
      new OmegaVariant();
      new DigammaVariant();
      new KoppaVariant();
      // Only this instance is stored; the others are created and dropped, so their order matters
      // only through what their constructors do.
      DEFAULT_INSTANCE = new DefaultVariant();
      new SampiVariant();
   }
}
