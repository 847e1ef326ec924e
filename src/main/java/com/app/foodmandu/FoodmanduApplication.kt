package com.app.foodmandu

import android.app.Application
import com.activeandroid.ActiveAndroid
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.constants.Constants
import com.app.foodmandu.util.prefs.PrefUtils
import com.app.foodmandu.util.prefs.Prefs

/** The app's Application: opens the settings and the local database before any screen. */
class FoodmanduApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Prefs.init(this)
        Util.init(this)
        ActiveAndroid.initialize(this)
        Constants.deviceId = PrefUtils.getDeviceId()
    }
}
