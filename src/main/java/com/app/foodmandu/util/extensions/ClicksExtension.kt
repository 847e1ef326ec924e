package com.app.foodmandu.util.extensions

import android.view.View
import androidx.room.a_2
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.mvpArch.feature.storeDetail.CallbackRunnable
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

/*
 Forwards clicks on the view to the listener,
 dropping repeated clicks that come within one second.
 */
fun setThrottledClickListener(view: View?, listener: OnClickListener) {
    // A null view gets no subscription, so the call does nothing.
    if (view != null) {
        // Only the first click in each 1000 ms window passes. For example, clicks at 0, 400 and
        // 1200 ms deliver 0 and 1200.
        RxView.clicks(view)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe(CallbackRunnable(a_2(listener, 14), 17))
    }
}
