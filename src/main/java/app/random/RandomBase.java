package app.random;

import java.util.Random;

/**
 * A RandomSource that draws its bits from a java.util.Random.
 */
public abstract class RandomBase extends RandomSource {
   public abstract Random getRandom();

   @Override
   public int nextBits() {
      return this.getRandom().nextInt();
   }
}
