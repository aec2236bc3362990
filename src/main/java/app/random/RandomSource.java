/*
 * An abstract source of random int bits. Its shared DEFAULT instance forwards each nextBits call
 * to platformInstance, which PlatformSupport.implementations supplies once when the class loads.
 */
package app.random;

import java.io.Serializable;

import platform.PlatformSupport;

public abstract class RandomSource {
   public static final RandomSource.Default DEFAULT = new RandomSource.Default();
   /**
    * Initialized after DEFAULT, but Default reads this field only inside nextBits, not at
    * construction.
    */
   public static final RandomSource platformInstance = PlatformSupport.implementations.defaultRandom();

   public abstract int nextBits();

   public static final class Default extends RandomSource implements Serializable {
      @Override
      public final int nextBits() {
         return RandomSource.platformInstance.nextBits();
      }

      // Serialized through a singleton proxy that resolves back to DEFAULT.
      private final Object writeReplace() {
         return RandomSource.Default.Serialized.INSTANCE;
      }

      public static final class Serialized implements Serializable {
         public static final RandomSource.Default.Serialized INSTANCE = new RandomSource.Default.Serialized();

         private final Object readResolve() {
            return RandomSource.DEFAULT;
         }
      }
   }
}
