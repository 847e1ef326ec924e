package app.di;

import com.app.foodmandu.feature.bottomNav.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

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
   // Both modes cast p0 to AppUpdateInfo before the switch.
   AppUpdateInfo info = (AppUpdateInfo) p0;
   switch (mode){
       case 0: {
           // 2: update available, 3: developer-triggered update in progress
           int availability = info.updateAvailability();
           // An availability of 2 acts only on the downloaded status. Any availability other than
           // 2 or 3 does nothing.
           if (availability != 2) {
               if (availability == 3) {
                   this.mainActivity.startUpdateFlow(info);
               }
           } else if (info.installStatus() == 11) {
               // 11: update downloaded
               this.mainActivity.onUpdateDownloaded();
           }
           return Unit.INSTANCE;
       }
       default: {
           boolean updateAvailable = info.updateAvailability() == 2;
           boolean updateAllowed = info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(0).build());
           // The update flow starts only when both checks hold.
           if (updateAvailable && updateAllowed) {
               this.mainActivity.startUpdateFlow(info);
           }
           return Unit.INSTANCE;
       }

   }


    }
}
