/*
 * A list adapter that shows one row per generated password string, with buttons to copy the text
 * or save it as a new row in tblPassword. The save button goes through the helper held in
 * PasswordGeneratorActivity.db. getView inflates a fresh row on every call, and the click
 * listeners capture that row's holder, so they read the text shown at click time. The inflater is
 * a static field that each constructor call replaces, so all instances share the most recent one.
 */
package app.passwords;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import setup.admin.router.wifi.password.generator.PasswordGeneratorActivity;
import setup.admin.router.wifi.password.generator.R;

public final class GeneratedPasswordAdapter extends BaseAdapter {
   /**
    * Static and overwritten by every constructor call; getView needs a constructor to have run
    * first.
    */
   public static LayoutInflater inflater = null;
   public Context context;
   public ArrayList<String> items;

   public GeneratedPasswordAdapter(Context context, ArrayList<String> items) {
      this.items = items;
      this.context = context;
      inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      // Returns the position itself, boxed, not the string at that position.
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      GeneratedItemHolder holder = new GeneratedItemHolder();
      // Ignores the recycled view and inflates without a parent, so every call builds a new row.
      view = inflater.inflate(R.layout.pwd_item, null);
      holder.text = view.findViewById(R.id.textView1);
      holder.copyButton = view.findViewById(R.id.imgCopy);
      holder.saveButton = view.findViewById(R.id.imgSave);

      // An exception while filling the row is printed, and the row is returned as far as it was
      // set up.
      try {
         holder.text.setText(this.items.get(position));
         holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(holder.text.getText());
               Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
         });
         holder.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // Empty text skips the insert; the toast after this block shows in either case.
               if (holder.text.getText().length() > 0) {
                  Calendar calendar = Calendar.getInstance();
                  SQLiteOpenHelper helper = PasswordGeneratorActivity.db;
                  String password = holder.text.getText().toString();
                  // Pattern gives day, month and four-digit year separated by dots.
                  String date = new SimpleDateFormat("dd.MM.yyyy").format(calendar.getTime());
                  // A 24-hour hour plus an AM/PM marker, so half past two in the afternoon formats
                  // as "14:30 PM".
                  String time = new SimpleDateFormat("HH:mm a").format(calendar.getTime());
                  // Each save opens the writable database, inserts one row and closes it again.
                  SQLiteDatabase database = helper.getWritableDatabase();
                  ContentValues values = new ContentValues();
                  // Every row saved here gets the same fixed account label, and ISFAVOURITE starts
                  // at 0.
                  values.put("ACCOUNT_NAME", "Saved Password");
                  values.put("PASSWORD_DATA", password);
                  values.put("SAVED_DATE", date);
                  values.put("SAVED_TIME", time);
                  values.put("ISFAVOURITE", 0);
                  database.insert("tblPassword", null, values);
                  database.close();
               }

               Toast.makeText(context, "Password Saved Successfully", Toast.LENGTH_SHORT).show();
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }

   public final class GeneratedItemHolder {
      public TextView text;
      public ImageView copyButton;
      public ImageView saveButton;
   }
}
