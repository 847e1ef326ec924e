/*
 * A two-argument callback that routes item events from the search screen back into
 * StoreSearchActivity, choosing by mode between a favourite update and an item click. Modes 0 and
 * 2 receive an item id and a Boolean, but they ignore the Boolean and use the favourite state of
 * the activity's selectedFood. Mode 3 uses the passed Boolean. Mode 1 and any other value read the
 * arguments as an id and a name, hide the keyboard and hand both to onItemClicked.
 */
package app.storesearch.callbacks;

import com.app.foodmandu.model.Food;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchActivity;
import com.app.foodmandu.util.Util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchResultHandler implements Function2 {
   public final int mode;
   public final StoreSearchActivity activity;

   public SearchResultHandler(StoreSearchActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.mode) {
      case 0: {
         Integer itemId = (Integer)first;
         ((Boolean)second).booleanValue();
         // String.valueOf on a null Integer gives "null", so a null id reaches updateFavourite as
         // that text.
         String id = String.valueOf(itemId);
         Food food = this.activity.selectedFood;
         Boolean isFavourite;
         // With no selectedFood, the flag passed on is null rather than false.
         if(food != null) {
            isFavourite = Boolean.valueOf(food.isFavourite());
         } else {
            isFavourite = null;
         }

         this.activity.updateFavourite(isFavourite, id);
         return Unit.INSTANCE;
      }
      case 1: {
         Integer itemId = (Integer)first;
         String name = (String)second;
         Util.hideKeyboard(this.activity);
         this.activity.onItemClicked(itemId, name);
         return Unit.INSTANCE;
      }
      case 2: {
         Integer itemId = (Integer)first;
         ((Boolean)second).booleanValue();
         String id = String.valueOf(itemId);
         Food food = this.activity.selectedFood;
         Boolean isFavourite;
         if(food != null) {
            isFavourite = Boolean.valueOf(food.isFavourite());
         } else {
            isFavourite = null;
         }

         this.activity.updateFavourite(isFavourite, id);
         return Unit.INSTANCE;
      }
      case 3: {
         Integer itemId = (Integer)first;
         Boolean isFavourite = (Boolean)second;
         // The caller's Boolean is used directly. For example, (42, true) calls
         // updateFavourite(true, "42").
         this.activity.updateFavourite(isFavourite, String.valueOf(itemId));
         return Unit.INSTANCE;
      }
      default: {
         Integer itemId = (Integer)first;
         String name = (String)second;
         Util.hideKeyboard(this.activity);
         this.activity.onItemClicked(itemId, name);
         return Unit.INSTANCE;
      }
      }
   }
}
