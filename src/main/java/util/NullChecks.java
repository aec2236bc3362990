package util;

public final class NullChecks {
   /**
    * Throws a NullPointerException naming the expression when its value is null.
    */
   public static void checkExpressionValueNotNull(Object value, String expression) {
      if (value == null) {
         throw new NullPointerException(expression + " must not be null");
      }
   }
}
