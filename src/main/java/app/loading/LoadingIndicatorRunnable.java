/*
 * Runnable for an AVLoadingIndicatorView that hides or shows the view and writes its e, f and g
 * fields along the way.
 */
package app.loading;

import android.view.View;

import com.synevik.library.utils.views.indicator.AVLoadingIndicatorView;

public final class LoadingIndicatorRunnable implements Runnable {
   public final int kind;
   public final AVLoadingIndicatorView view;

   public LoadingIndicatorRunnable(AVLoadingIndicatorView view, int kind) {
      
      this.kind = kind;
      this.view = view;
   }

   // Kind 0 hides the indicator; other kinds show it unless flag h is set.
   @Override
   public final void run() {
      AVLoadingIndicatorView indicator = this.view;
      switch(this.kind) {
      case 0:
         indicator.f = false;
         // Hiding sets e to -1, while showing stores the current wall-clock time in e.
         indicator.e = -1L;
         indicator.setVisibility(View.GONE);
         break;
      default:
         // g is cleared even when h blocks the show, so the view can stay hidden with g already
         // false.
         indicator.g = false;
         if(!indicator.h) {
            indicator.e = System.currentTimeMillis();
            indicator.setVisibility(View.VISIBLE);
         }
      }

   }
}
