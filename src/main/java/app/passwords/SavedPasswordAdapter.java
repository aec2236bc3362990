/*
 * A list adapter that shows saved password records, each row with copy and delete buttons. Delete
 * removes the database row matching the record's id, using the PasswordDatabase passed in as a
 * SQLiteOpenHelper. It then removes the record from the item list and refreshes the list. Because
 * that list is the caller's own object, the caller sees the removal. Rows are inflated fresh on
 * every getView call.
 */
package app.passwords;

import android.content.ClipboardManager;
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

import java.util.ArrayList;

import data.PasswordDatabase;
import data.SavedPassword;

import setup.admin.router.wifi.password.generator.R;

public final class SavedPasswordAdapter extends BaseAdapter {
   public static LayoutInflater inflater = null;
   public Context context;
   /**
    * Assigned to a SQLiteOpenHelper variable when deleting, so it supplies the writable database.
    */
   public PasswordDatabase listener;
   /**
    * Held by reference and not copied; deletes remove entries from this same list.
    */
   public ArrayList<SavedPassword> items;

   public SavedPasswordAdapter(Context context, ArrayList<SavedPassword> items, PasswordDatabase listener) {
      this.items = items;
      this.context = context;
      this.listener = listener;
      inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return position;
   }

   @Override
   public final long getItemId(int position) {
      return position;
   }

   @Override
   public final View getView(int position, View view, ViewGroup parent) {
      // A new holder and row are made on each call; the listeners below capture both.
      SavedPasswordAdapter.SavedItemHolder holder = new SavedPasswordAdapter.SavedItemHolder();
      view = inflater.inflate(R.layout.saved_item, null);
      holder.text = view.findViewById(R.id.textView1);
      holder.copyButton = view.findViewById(R.id.imgCopy);
      holder.deleteButton = view.findViewById(R.id.imgDelete);

      try {
         // Only the password field of the record is shown.
         holder.text.setText(this.items.get(position).password);
         holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               ((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(holder.text.getText());
               Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
         });
         holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               SQLiteOpenHelper helper = listener;
               // The tapped row's own ID, not its position in the list.
               int id = items.get(position).id;
               SQLiteDatabase database = helper.getWritableDatabase();
               // The int id is joined into the where clause as quoted text, so exactly the tapped
               // record's row is targeted.
               database.delete("tblPassword", "ID= '" + id + "'", null);
               database.close();
               // Position was captured when this row was built. notifyDataSetChanged makes getView
               // rebuild the rows, so the rows after this one get listeners with shifted
               // positions.
               items.remove(position);
               SavedPasswordAdapter.this.notifyDataSetChanged();
               Toast.makeText(context, "Password Deleted Successfully", Toast.LENGTH_SHORT).show();
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }

      return view;
   }

   public final class SavedItemHolder {
      public TextView text;
      public ImageView copyButton;
      public ImageView deleteButton;
   }
}
