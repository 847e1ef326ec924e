/*
 * Callback objects for a FabDownView, where kind picks the action: kind 0 sets a to 0, kind 1
 * slides the view in on true and animates it down on false, and any other kind hides the view.
 * Sliding down makes a kind-2 instance of this same class and runs it when the animation ends.
 * That instance sets the view GONE and resets a, which completes the sequence that kind 1 started
 * by setting a to -1.
 */
package app.fab;

import android.animation.ObjectAnimator;
import android.view.View;

import com.synevik.library.utils.views.fab_down.FabDownView;
import com.synevik.library.utils.views.fab_down.FabDownEndListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabDownAction implements Function1 {
   public final int kind;
   public final FabDownView view;

   public FabDownAction(FabDownView view, int kind) {
      
      this.kind = kind;
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      // The argument is unboxed before the switch, so every kind needs a non-null Boolean, even
      // kinds that ignore it.
      boolean visible = ((Boolean)value).booleanValue();
      switch(this.kind) {
      case 0: {
         FabDownView fab = this.view;
         fab.getClass();
         fab.a = 0;
         break;
      }
      case 1: {
         if(visible) {
            this.view.slideIn();
         } else {
            FabDownView fab = this.view;
            // Slide the button down; the animation end callback hides it.
            if(fab.getVisibility() == View.VISIBLE && fab.a != -1) {
               fab.a = -1;
               FabDownAction onEnd = new FabDownAction(fab, 2);
               // The view moves from 0 to its own height, so it ends one full height below where
               // it rests.
               ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "translationY", new float[]{0.0F, (float)fab.getHeight()});
               animator.setDuration(175L);
               animator.addListener(new FabDownEndListener(onEnd));
               animator.start();
            }
         }
         break;
      }
      default: {
         // a returns to 0 so the next slide-down can start again.
         this.view.setVisibility(View.GONE);
         this.view.a = 0;
      }
      }

      return Unit.INSTANCE;
   }
}
