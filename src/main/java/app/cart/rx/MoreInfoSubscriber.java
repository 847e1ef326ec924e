/*
 * Reads locally stored data through ActiveAndroid queries on whatever thread subscribes; no
 * schedulers are applied here. Variant 0 emits the stored HelpCrunchCredentials row, and any other
 * variant emits the first AppInfo row. When nothing is found, a_2.s is called with an empty string
 * and the emitter.
 */
package app.cart.rx;

import com.activeandroid.query.Select;
import com.app.foodmandu.model.AppInfo;
import com.app.foodmandu.model.HelpCrunchCredentials;
import com.app.foodmandu.mvpArch.database.AppInfoDbManager;
import com.app.foodmandu.mvpArch.database.SyneVikDbManager;
import com.app.foodmandu.mvpArch.feature.repository.MoreRepository;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

public final class MoreInfoSubscriber implements SingleOnSubscribe {
    public final MoreRepository repository;
    // 0 loads the SyneVik credentials, otherwise the app info.
    public final int variant;

    public MoreInfoSubscriber(MoreRepository moreRepository, int variant) {
        this.variant = variant;
        this.repository = moreRepository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        switch (this.variant) {
            case 0:
                SyneVikDbManager syneVikDbManager = this.repository.syneVikDbManager;
                // executeSingle returns the first matching row, or null when the table holds none.
                HelpCrunchCredentials syneVikCredentials = (HelpCrunchCredentials) new Select().from(HelpCrunchCredentials.class).executeSingle();
                if (syneVikCredentials != null) {
                    emitter.onSuccess(syneVikCredentials);
                    return;
                } else {
                    com.activeandroid.a_2.s("", emitter);
                    return;
                }
            default:
                AppInfoDbManager appInfoDbManager = this.repository.appInfoDbManager;
                // Loads every AppInfo row, though only the first one is emitted.
                List list = new Select().from(AppInfo.class).execute();
                // Example: a list of two rows emits element 0. An empty or null list takes the
                // a_2.s path instead.
                if (list != null && !list.isEmpty()) {
                    AppInfo appInfo = (AppInfo) list.get(0);
                    if (appInfo != null) {
                        emitter.onSuccess(appInfo);
                    }
                } else {
                    com.activeandroid.a_2.s("", emitter);
                }
                return;
        }
    }
}
