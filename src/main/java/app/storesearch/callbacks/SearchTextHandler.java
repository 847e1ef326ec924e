/*
 * A one-argument callback that drives StoreSearchActivity by mode. Mode 0 selects a position. Mode
 * 1 clears shouldReset and hands the position to the presenter. Any other mode writes a query into
 * the search field, moves the cursor to its end and runs a search, with
 * isSettingTextProgrammatically set around the edits.
 */
package app.storesearch.callbacks;

import android.widget.TextView;

import com.app.foodmandu.databinding.ActivityStoreSearchBinding;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchPresenter;
import com.app.foodmandu.util.ClearableEditText;

import app.presenter.callbacks.PresenterActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchTextHandler implements Function1 {
   public final int mode;
   public final StoreSearchActivity activity;

   public SearchTextHandler(StoreSearchActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.mode) {
      case 0: {
         Integer position = (Integer)value;
         this.activity.selectPosition(position);
         return Unit.INSTANCE;
      }
      case 1: {
         Integer position = (Integer)value;
         // The flag is cleared before the presenter is reached, so anything the presenter runs
         // already sees FALSE.
         this.activity.shouldReset = Boolean.FALSE;
         StoreSearchPresenter presenter = (StoreSearchPresenter)this.activity.presenter;
         // The position travels inside a PresenterActionDispatcher in mode 7, which is passed to
         // onView instead of calling the presenter directly.
         presenter.onView(new PresenterActionDispatcher(presenter, position, 7));
         return Unit.INSTANCE;
      }
      default: {
         String text = (String)value;
         // Suppress the text watcher while the query is set from code
         this.activity.isSettingTextProgrammatically = true;
         ActivityStoreSearchBinding binding = this.activity.binding;
         if(binding != null) {
            TextView searchView = binding.searchEditText;
            if(searchView != null) {
               searchView.setText(text);
            }
         }

         // The binding is re-read instead of reusing the earlier local. When the view is unbound,
         // both edits are skipped, but the search below still runs.
         ActivityStoreSearchBinding currentBinding = this.activity.binding;
         if(currentBinding != null) {
            ClearableEditText editText = currentBinding.searchEditText;
            if(editText != null) {
               CharSequence current = editText.getText();
               // The cursor is placed after the last character; for example, setting "pizza" puts
               // it at index 5, and null text puts it at 0.
               editText.setSelection(current != null ? current.length() : 0);
            }
         }

         // The flag is reset before performSearch, so only setText and setSelection run while it
         // is true.
         this.activity.isSettingTextProgrammatically = false;
         // A null query is searched as an empty string.
         this.activity.performSearch(text == null ? "" : text);
         return Unit.INSTANCE;
      }
      }
   }
}
