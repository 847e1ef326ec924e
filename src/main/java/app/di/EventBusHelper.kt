/*
 * Posts a fresh LoginEvent on the given EventBus; JvmStatic lets Java callers reach it without
 * INSTANCE.
 */
package app.di

import com.app.foodmandu.model.event.LoginEvent
import org.greenrobot.eventbus.EventBus

/** Tells the screens listening on the bus that the user has signed in. */
object EventBusHelper {
    @JvmStatic
    fun dispatch(bus: EventBus) = bus.post(LoginEvent())
}
