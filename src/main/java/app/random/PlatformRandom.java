package app.random;

import java.util.Random;

import util.NullChecks;

public final class PlatformRandom extends RandomBase {
   public final ImplStorage implStorage = new ImplStorage();

   @Override
   public final Random getRandom() {
      // The stored value is checked for null before the cast to Random.
      Object random = this.implStorage.get();
      NullChecks.checkExpressionValueNotNull(random, "implStorage.get()");
      return (Random)random;
   }
}
