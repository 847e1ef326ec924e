/*
 * Runnable that clears the shared Constants.searchInProgress flag when its actionType is 0; every
 * other actionType does nothing.
 */
package app.menusearch;

import android.content.Context;

import com.app.foodmandu.util.constants.Constants;

public final class MenuSearchResetRunnable implements Runnable {

    public final int actionType;

    public MenuSearchResetRunnable(int actionType) {
        this.actionType = actionType;
    }

    private void reset() {
    }

    private void release() {
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0: {
                Constants.searchInProgress = false;
                return;
            }

            default: {
                //do nothing

            }
        }
    }

    /**
     * The context is ignored, and actionType 2 goes to the default branch, so run() does nothing.
     */
    public MenuSearchResetRunnable(Context context) {
        actionType = 2;
    }
}
