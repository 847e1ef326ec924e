/*
 * Routes clicks on toolbar elements to one of two fields of an HcToolbarSimple, chosen by the
 * action code fixed at construction.
 */
package app.toolbar;

import android.view.View;

import com.synevik.library.utils.views.toolbar.simple.HcToolbarSimple;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;
    public final HcToolbarSimple toolbar;

    public ToolbarClickListener(HcToolbarSimple hcToolbarSimple, int action) {
        this.action = action;
        this.toolbar = hcToolbarSimple;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View object) {
        // Code 0 calls m's invoke(); every other code calls n's, so values such as 1 and 7 behave
        // the same.
        switch (this.action) {
            case 0:
                this.toolbar.m.invoke();
                break;
            default:
                this.toolbar.n.invoke();
                break;
        }
    }
}
