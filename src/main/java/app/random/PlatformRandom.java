package app.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class PlatformRandom extends RandomBase {
   public final ImplStorage implStorage = new ImplStorage();

   @Override
   public final Random getRandom() {
      // The stored value is checked for null before it is returned.
      Random random = this.implStorage.get();
      Intrinsics.checkExpressionValueIsNotNull(random, "implStorage.get()");
      return random;
   }
}
