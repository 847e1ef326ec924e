/*
 * Shows the main activity's bottom bar by making it visible and sliding it back to its laid-out
 * position, then records that it is shown. The default mode runs the animation and sets a mode 0
 * instance of this class as its end action. As a result, bottomBarShown becomes true only after
 * the slide finishes.
 */
package app.di;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.app.foodmandu.databinding.ActivityMainBinding;
import com.app.foodmandu.feature.bottomNav.MainActivity;

public final class ShowBottomBarRunnable implements Runnable {
    public final int mode;
    public final MainActivity mainActivity;

    public ShowBottomBarRunnable(MainActivity mainActivity,int mode){
        this.mode=mode;
        this.mainActivity=mainActivity;
    }

    @Override
    public final void run() {
       switch (mode){
           case 0:
               // Reached only through the animation's end action, unless a caller builds mode 0
               // directly.
               mainActivity.bottomBarShown=true;
               break;
           default:
               ActivityMainBinding binding = mainActivity.binding;
               if (binding != null) {

                   binding.bottomBar.setVisibility(View.VISIBLE);

               }
               // Binding is read a second time and checked for null again. If it is null, no
               // animation runs and the shown flag is never set.
               ActivityMainBinding currentBinding = mainActivity.binding;
               if (currentBinding == null) {

               } else {

                   ViewPropertyAnimator viewPropertyAnimator;
                   if ((viewPropertyAnimator = currentBinding.bottomBar.animate()) != null) {

                       // A Y translation of 0 returns the bar to its laid-out position, whatever
                       // vertical offset it had.
                       if ((viewPropertyAnimator = viewPropertyAnimator.translationY(0)) != null) {

                           // The duration comes from the activity's animationDuration field.
                           if ((viewPropertyAnimator = viewPropertyAnimator.setDuration(mainActivity.animationDuration)) != null) {

                               if ((viewPropertyAnimator = viewPropertyAnimator.withEndAction(new ShowBottomBarRunnable(mainActivity,0))) != null) {

                                   viewPropertyAnimator.start();

                               }

                           }

                       }

                   }

               }
               break;
       }

    }
}
