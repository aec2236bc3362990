package routers;

/**
 * A router's published default login. The type may be null when the login covers the whole brand.
 */
public final class RouterInfo {
   public final String brand;
   public final String type;
   public final String username;
   public final String password;

   public RouterInfo(String brand, String type, String username, String password) {
      this.brand = brand;
      this.type = type;
      this.username = username;
      this.password = password;
   }
}
