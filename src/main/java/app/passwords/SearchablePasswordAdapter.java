/*
 * A RecyclerView adapter over RouterInfo entries that filters by brand and type with
 * case-insensitive substring matching. The constructor keeps the caller's list as filteredItems,
 * the list that is shown. It also copies every entry into allItems, the master list.
 * filterPasswords clears the shown list, refills it from the master list, and then notifies the
 * view. getFilter returns null, so filtering here is done by filterPasswords.
 */
package app.passwords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import routers.RouterInfo;

import setup.admin.router.wifi.password.generator.R;

public final class SearchablePasswordAdapter extends RecyclerView.Adapter implements Filterable {
   /**
    * Filled once in the constructor; this class never adds to or removes from it afterwards.
    */
   public ArrayList<RouterInfo> allItems;
   /**
    * The caller's own list object, so clearing and refilling it in filterPasswords also changes
    * the caller's list.
    */
   public ArrayList<RouterInfo> filteredItems;

   public SearchablePasswordAdapter(ArrayList items) {
      this.allItems = new ArrayList<>();
      this.filteredItems = items;
      // The copy holds the same RouterInfo objects, so only list membership is separate, not the
      // entries.
      this.allItems.addAll(items);
   }

   public final class PasswordViewHolder extends RecyclerView.ViewHolder {
      public TextView brandText;
      public View rootView;
      public TextView typeText;
      public TextView usernameText;
      public TextView passwordText;

      public PasswordViewHolder(View rootView) {
         super(rootView);
         this.rootView = rootView;
         this.brandText = rootView.findViewById(R.id.txtBrand);
         this.typeText = rootView.findViewById(R.id.txtType);
         this.usernameText = rootView.findViewById(R.id.txtUsername);
         this.passwordText = rootView.findViewById(R.id.txtPassword);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only creates PasswordViewHolder instances.
      SearchablePasswordAdapter.PasswordViewHolder holder = (SearchablePasswordAdapter.PasswordViewHolder)viewHolder;
      try {
         holder.brandText.setText(this.filteredItems.get(position).brand);
         holder.passwordText.setText(this.filteredItems.get(position).password);
         holder.typeText.setText(this.filteredItems.get(position).type);
         holder.usernameText.setText(this.filteredItems.get(position).username);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Chooses among four cases: both queries set (both must match), type only, brand only, or
    * neither (everything). For example, brand "tp" with an empty type takes the brand-only branch
    * and keeps entries whose lowercased brand contains "tp".
    */
   public final void filterPasswords(String brandQuery, String typeQuery) {
      try {
         // Cleared first, so the shown list reflects only the current queries.
         this.filteredItems.clear();
         if (!brandQuery.isEmpty() && !typeQuery.isEmpty()) {
            Iterator<RouterInfo> iterator = this.allItems.iterator();

            RouterInfo item;
            while(iterator.hasNext()) {
               item = iterator.next();
               // An entry with a null type never matches when a type query is given. The brand is
               // read without a null check, so it must be non-null.
               if (item.type != null && item.type.toLowerCase(Locale.getDefault()).contains(typeQuery.toLowerCase()) && item.brand.toLowerCase(Locale.getDefault()).contains(brandQuery.toLowerCase())) {
                  try {
                     this.filteredItems.add(item);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         } else if (!typeQuery.isEmpty()) {
            Iterator<RouterInfo> iterator = this.allItems.iterator();

            while(iterator.hasNext()) {
               RouterInfo item = iterator.next();
               if (item.type != null && item.type.toLowerCase(Locale.getDefault()).contains(typeQuery.toLowerCase())) {
                  try {
                     this.filteredItems.add(item);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         } else if (!brandQuery.isEmpty()) {
            Iterator<RouterInfo> iterator = this.allItems.iterator();

            while(iterator.hasNext()) {
               RouterInfo item = iterator.next();
               if (item.brand.toLowerCase(Locale.getDefault()).contains(brandQuery.toLowerCase())) {
                  try {
                     this.filteredItems.add(item);
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         } else if (brandQuery.isEmpty()) {
            Iterator<RouterInfo> iterator = this.allItems.iterator();

            while(iterator.hasNext()) {
               try {
                  this.filteredItems.add(iterator.next());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         // A full change notification, because any number of rows may have been added or removed.
         this.notifyDataSetChanged();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final int getItemCount() {
      return this.filteredItems.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passes the parent for layout parameters but does not attach the row; RecyclerView attaches
      // it.
      View rowItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.router_password_item, parent, false);
      return new SearchablePasswordAdapter.PasswordViewHolder(rowItem);
   }

   @Override
   public final Filter getFilter() {
      return null;
   }
}
