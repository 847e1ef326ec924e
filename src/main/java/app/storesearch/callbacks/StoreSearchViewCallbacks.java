/*
 * Routes results and errors from store search work onto a StoreSearchView, with one mode per
 * outcome. Most modes hide the loading indicator before passing the value to a matching view
 * method. Lists, favourite responses and food items go to their own view methods. Errors arrive as
 * Throwables, and their messages are either shown or dropped.
 */
package app.storesearch.callbacks;

import com.app.foodmandu.model.response.GeneralSuccessResponse;
import com.app.foodmandu.model.restaurant.FoodItemsDto;
import com.app.foodmandu.mvpArch.feature.storeSearch.StoreSearchView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class StoreSearchViewCallbacks implements Function1 {
   public final int mode;
   public final StoreSearchView view;

   public StoreSearchViewCallbacks(StoreSearchView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      StoreSearchView view;
      List list;
      switch(this.mode) {
      case 0:
         list = (List)value;
         view = this.view;
         view.hideLoading();
         view.onStoresLoaded(list);
         return Unit.INSTANCE;
      case 1:
         view = this.view;
         view.hideLoading();
         // getMessage may return null, in which case showError receives null.
         view.showError(((Throwable)value).getMessage());
         return Unit.INSTANCE;
      case 2:
         GeneralSuccessResponse response = (GeneralSuccessResponse)value;
         view = this.view;
         view.hideLoading();
         view.makeFoodFavouriteUnFavouriteSuccess(response);
         return Unit.INSTANCE;
      case 3:
         view = this.view;
         view.hideLoading();
         ((Throwable)value).getMessage();
         view.onFavouriteFailed();
         return Unit.INSTANCE;
      case 4:
         view = this.view;
         // Unlike the other success modes, mode 4 leaves the loading indicator as it is.
         view.onFoodItemsLoaded((FoodItemsDto)value);
         return Unit.INSTANCE;
      case 5:
         view = this.view;
         view.hideLoading();
         view.showError(((Throwable)value).getMessage());
         return Unit.INSTANCE;
      case 6:
         // Modes 6 and 7 behave the same and ignore the value: load-more is hidden, then
         // completion is reported.
         this.view.hideLoadMore();
         this.view.onRequestComplete();
         return Unit.INSTANCE;
      case 7:
         this.view.hideLoadMore();
         this.view.onRequestComplete();
         return Unit.INSTANCE;
      case 8:
         list = (List)value;
         view = this.view;
         view.hideLoading();
         view.onFoodListLoaded(list);
         return Unit.INSTANCE;
      case 9:
         view = this.view;
         view.hideLoading();
         ((Throwable)value).getMessage();
         view.onFoodListError();
         return Unit.INSTANCE;
      case 10:
         view = this.view;
         // Mode 10 ignores its value and leaves loading untouched.
         view.onRequestSuccess();
         return Unit.INSTANCE;
      case 11:
         // Mode 11 forwards only the message and does not hide loading.
         this.view.onRequestFailed(((Throwable)value).getMessage());
         return Unit.INSTANCE;
      case 12:
         list = (List)value;
         view = this.view;
         view.hideLoading();
         // A null list is swapped for the empty list, so showSuggestions never receives null.
         if(list == null) {
            list = EmptyList.INSTANCE;
         }

         view.showSuggestions(list);
         return Unit.INSTANCE;
      // Any unlisted mode is treated as an error, so its value must be a Throwable or the cast
      // throws ClassCastException.
      default:
         view = this.view;
         view.hideLoading();
         view.showError(((Throwable)value).getMessage());
         return Unit.INSTANCE;
      }
   }
}
