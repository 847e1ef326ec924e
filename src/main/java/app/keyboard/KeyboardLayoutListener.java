/*
 * Reacts to layout passes of a view tree, in one of two ways chosen by the action code. Code 0
 * forwards each pass to a KeyboardHeightProvider. Every other code treats the target as a
 * HostActivity, estimates whether the soft keyboard is open from the height difference between the
 * window's root view and the binding root, and shows or hides the bottom container only when that
 * estimate changes. The activity's isKeyboardVisible flag carries the last estimate from one
 * layout pass to the next.
 */
package app.keyboard;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.foodmandu.databinding.ActivityUsHostBinding;
import com.app.foodmandu.mvpArch.feature.universalSearch.host.HostActivity;
import com.synevik.library.utils.views.under_keyboard.KeyboardHeightProvider;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int action;
    /**
     * The target's type depends on the action code, and onGlobalLayout casts it without checking.
     */
    public final Object target;

    public KeyboardLayoutListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (action) {
            case 0:
                KeyboardHeightProvider keyboardHeightProvider = (KeyboardHeightProvider) target;
                keyboardHeightProvider.a();
                break;
            default:
                HostActivity hostActivity = (HostActivity) target;
                int height = 0;
                View root;
                View rootView;
                View root2;
                ActivityUsHostBinding activityUsHostBinding = hostActivity.binding;
                // Each link in the chain (binding, root, window root view) may be null, and any
                // missing one yields a height of 0.
                int height2 = (activityUsHostBinding == null || (root = activityUsHostBinding.root) == null || (rootView = root.getRootView()) == null) ? 0 : rootView.getHeight();
                ActivityUsHostBinding activityUsHostBinding2 = hostActivity.binding;
                if (activityUsHostBinding2 != null && (root2 = activityUsHostBinding2.root) != null) {
                    height = root2.getHeight();
                }
                // a large gap between the window and the root view means the soft keyboard is shown
                int heightDifference = height2 - height;
                // The threshold is 1000 pixels. For example, a window 2400 high with a root 1200
                // high gives 1200, so the keyboard counts as open; a root 1500 high gives 900, so
                // it counts as closed. With no binding, both heights are 0 and the keyboard counts
                // as closed.
                boolean keyboardOpen = heightDifference > 1000;
                // Comparing with the stored flag means visibility changes only on a transition,
                // not on every layout pass.
                if (hostActivity.isKeyboardVisible != keyboardOpen) {
                    hostActivity.isKeyboardVisible = keyboardOpen;
                    if (keyboardOpen) {
                        ActivityUsHostBinding activityUsHostBindingR = hostActivity.binding;
                        if (activityUsHostBindingR != null) {
                            View view2 = activityUsHostBindingR.bottomContainer;
                            if (view2 != null) {
                                // The bottom container gives up its space while the keyboard is open.
                                view2.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ActivityUsHostBinding activityUsHostBindingR2 = hostActivity.binding;
                        if (activityUsHostBindingR2 != null) {
                            View view3 = activityUsHostBindingR2.bottomContainer;
                            if (view3 != null) {
                                // The bottom container comes back once the keyboard closes.
                                view3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
        }
    }
}
