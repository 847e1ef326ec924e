/*
 * Reacts to app update information from the Play Core update API in one of two ways chosen by
 * mode. In mode 0, a developer-triggered update already in progress restarts the update flow, and
 * an available update that has finished downloading is reported to the activity. Any other mode
 * starts the update flow only when an update is available and the flexible update type is allowed.
 */
package app.di;

import com.app.foodmandu.feature.bottomNav.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppUpdateResultCallback implements Function1 {
    public final MainActivity mainActivity;
    public final int mode;
    public AppUpdateResultCallback(MainActivity mainActivity,int mode) {
        this.mode=mode;
        this.mainActivity = mainActivity;
    }

    @Override
    public final Object invoke(final Object p0) {
   AppUpdateInfo info = (AppUpdateInfo) p0;
   switch (mode){
       case 0: {
           int availability = info.updateAvailability();
           // An available update acts only on the downloaded status. Any availability other than
           // these two does nothing.
           if (availability != UpdateAvailability.UPDATE_AVAILABLE) {
               // An update already in progress is handed to the same start method used for a new
               // update.
               if (availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                   this.mainActivity.startUpdateFlow(info);
               }
           } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
               this.mainActivity.onUpdateDownloaded();
           }
           return Unit.INSTANCE;
       }
       default: {
           // Both conditions must hold, so an available update whose flexible type is not allowed
           // starts nothing.
           boolean updateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
           // The allowed-type check is made with flexible-type options only, so an update allowed
           // only as immediate fails it.
           boolean updateAllowed = info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build());
           if (updateAvailable && updateAllowed) {
               this.mainActivity.startUpdateFlow(info);
           }
           return Unit.INSTANCE;
       }

   }


    }
}
