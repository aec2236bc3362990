package platform;

import app.random.PlatformRandom;
import app.random.RandomSource;

/**
 * The platform's own implementations of the random source.
 */
public class PlatformSupport {
   public static final PlatformSupport implementations = new PlatformSupport();

   public RandomSource defaultRandom() {
      return new PlatformRandom();
   }
}
