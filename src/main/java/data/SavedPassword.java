package data;

/**
 * One row of tblPassword, as the saved-passwords list shows it.
 */
public final class SavedPassword {
   public final int id;
   public final String password;

   public SavedPassword(int id, String password) {
      this.id = id;
      this.password = password;
   }
}
