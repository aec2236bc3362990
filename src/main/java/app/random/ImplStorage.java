package app.random;

import java.util.Random;

/**
 * Keeps one java.util.Random per thread, so threads never share one.
 */
public final class ImplStorage extends ThreadLocal<Random> {
   @Override
   protected final Random initialValue() {
      return new Random();
   }
}
