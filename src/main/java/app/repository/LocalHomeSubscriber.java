/*
 * Loads one locally stored record through ActiveAndroid's Select query and emits it. When the
 * table holds no row, it passes a fixed message to a_2.s instead. Id 0 reads HelpCrunchCredentials
 * and any other id reads HomeInfo; the query runs on whichever thread subscribes.
 */
package app.repository;

import com.activeandroid.a_2;
import com.activeandroid.query.Select;
import com.app.foodmandu.feature.shared.repository.HomeRepository;
import com.app.foodmandu.model.HelpCrunchCredentials;
import com.app.foodmandu.model.response.HomeInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class LocalHomeSubscriber implements SingleOnSubscribe {
    // Selects which stored record this instance loads.
    public final int classId;
    public final HomeRepository repository;

    public LocalHomeSubscriber(HomeRepository homeRepository, int classId) {
        this.classId = classId;
        this.repository = homeRepository;
    }

    @Override
    public final void subscribe(SingleEmitter singleEmitter) {
        switch (this.classId) {
            case 0:
                // executeSingle yields one row or null, so if several rows exist, only the first
                // one returned is emitted.
                HelpCrunchCredentials syneVikCredentials = (HelpCrunchCredentials) new Select().from(HelpCrunchCredentials.class).executeSingle();
                if (syneVikCredentials != null) {
                    singleEmitter.onSuccess(syneVikCredentials);
                    return;
                }
                a_2.s("Something went wrong. Please try again.", singleEmitter);
                return;
            default:
                HomeInfo homeInfo = (HomeInfo) new Select().from(HomeInfo.class).executeSingle();
                if (homeInfo != null) {
                    singleEmitter.onSuccess(homeInfo);
                    return;
                }
                a_2.s("Something went wrong. Please try again.", singleEmitter);
                return;
        }
    }
}
