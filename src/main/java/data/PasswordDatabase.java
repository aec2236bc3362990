/*
 * Opens passwords.db at schema version 1, creates tblPassword on its first open, and reads the
 * rows back as SavedPassword objects for the saved-passwords list.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The saved passwords, in table tblPassword.
 */
public final class PasswordDatabase extends SQLiteOpenHelper {
   public PasswordDatabase(Context context) {
      super(context, "passwords.db", null, 1);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      // Of these columns, getSavedPasswords reads only ID and PASSWORD_DATA.
      database.execSQL("CREATE TABLE tblPassword (ID INTEGER PRIMARY KEY AUTOINCREMENT, ACCOUNT_NAME TEXT, "
              + "PASSWORD_DATA TEXT, SAVED_DATE TEXT, SAVED_TIME TEXT, ISFAVOURITE INTEGER)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   /**
    * Every saved row, oldest first.
    */
   public final ArrayList<SavedPassword> getSavedPasswords() {
      ArrayList<SavedPassword> rows = new ArrayList<>();
      SQLiteDatabase database = getReadableDatabase();
      // Ordering by ID gives insertion order because AUTOINCREMENT ids only grow.
      // Try-with-resources closes the cursor before the database itself is closed.
      try (Cursor cursor = database.query("tblPassword", new String[]{"ID", "PASSWORD_DATA"}, null, null, null, null, "ID")) {
         while (cursor.moveToNext()) {
            rows.add(new SavedPassword(cursor.getInt(0), cursor.getString(1)));
         }
      }
      database.close();
      return rows;
   }
}
