/*
 * An ActionMode that passes its title, subtitle, custom view and title-optional flag straight to
 * an ActionBarContextView, and sends menu events to an ActionMode.Callback. The constructor builds
 * a MenuBuilder on the bar view's context and registers itself as that menu's callback. As a
 * result, item taps reach the callback's onActionItemClicked through onMenuItemSelected.
 * invalidate asks the callback to prepare the menu again. finish calls onDestroyActionMode once,
 * guarded by the finished flag.
 */
package app.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
   public ActionMode.Callback callback;
   public ActionBarContextView actionBarView;
   public Context context;
   /**
    * Null until a non-null view is set, and set back to null by setCustomView(null); the view can
    * be collected once nothing else holds it.
    */
   public WeakReference<View> customViewRef;
   /**
    * Set by the first finish call and never cleared, so later calls do nothing.
    */
   public boolean finished;
   public MenuBuilder menu;

   public StandaloneActionMode(Context context, ActionBarContextView actionBarView, ActionMode.Callback callback) {
      this.context = context;
      this.actionBarView = actionBarView;
      this.callback = callback;
      MenuBuilder builder = new MenuBuilder(actionBarView.getContext());
      // Items added to this menu default to showing as actions when the bar has room.
      builder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
      this.menu = builder;
      // Registering this object routes item clicks and menu mode changes to onMenuItemSelected and
      // onMenuModeChange below.
      this.menu.setCallback(this);
   }

   @Override
   public final void finish() {
      if (!this.finished) {
         this.finished = true;
         this.callback.onDestroyActionMode(this);
      }
   }

   @Override
   public final View getCustomView() {
      WeakReference<View> reference = this.customViewRef;
      View view = null;
      if (reference != null) {
         view = reference.get();
      }

      return view;
   }

   @Override
   public final Menu getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // Builds a new inflater on each call, bound to the same bar view context the menu was built
      // with.
      return new SupportMenuInflater(this.actionBarView.getContext());
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.actionBarView.getSubtitle();
   }

   @Override
   public final CharSequence getTitle() {
      return this.actionBarView.getTitle();
   }

   @Override
   public final void invalidate() {
      // Only asks the callback to prepare the existing menu again; nothing here clears or rebuilds
      // the items.
      this.callback.onPrepareActionMode(this, this.menu);
   }

   @Override
   public final boolean isTitleOptional() {
      return this.actionBarView.isTitleOptional();
   }

   @Override
   public final boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
      return this.callback.onActionItemClicked(this, item);
   }

   @Override
   public final void onMenuModeChange(MenuBuilder builder) {
      // Lets the callback update the items before the overflow menu opens.
      this.invalidate();
      this.actionBarView.showOverflowMenu();
   }

   @Override
   public final void setCustomView(View view) {
      this.actionBarView.setCustomView(view);
      WeakReference<View> reference;
      if (view != null) {
         reference = new WeakReference<>(view);
      } else {
         reference = null;
      }

      this.customViewRef = reference;
   }

   @Override
   public final void setSubtitle(int resId) {
      // Resolves the string through the constructor's context, then uses the CharSequence
      // overload.
      this.setSubtitle(this.context.getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.actionBarView.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      this.setTitle(this.context.getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.actionBarView.setTitle(title);
   }

   @Override
   public final void setTitleOptionalHint(boolean titleOptional) {
      // Keeps the hint in the base class and also passes it to the bar view.
      super.setTitleOptionalHint(titleOptional);
      this.actionBarView.setTitleOptional(titleOptional);
   }
}
