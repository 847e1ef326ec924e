/*
 * Reads, clears and stores DeliverySchedule rows through ActiveAndroid queries. Reading and
 * clearing are wrapped as RxJava Singles that run their work on subscription, and a static lookup
 * finds one schedule by delivery target.
 */
package com.app.foodmandu.mvpArch.database

import app.callbacks3.TaskDispatcher
import com.activeandroid.query.Select
import com.app.foodmandu.model.appInfo.DeliverySchedule
import io.reactivex.Single

class DeliveryScheduleDbManager {

    /**
     * The query runs on the subscribing thread when subscribed and emits the whole table; anything
     * it throws inside the create block reaches the subscriber as an error.
     */
    fun singleDeliverySchedule(): Single<List<DeliverySchedule>> = Single.create { emitter ->
        emitter.onSuccess(Select().from(DeliverySchedule::class.java).execute<DeliverySchedule>())
    }

    /** Deletes every stored schedule when subscribed; emits "" once the table is empty. */
    fun deleteSchedules(): Single<Any> = Single.create(TaskDispatcher(4))

    /** Stores the schedules app info carried (after [deleteSchedules] emptied the table). */
    fun saveSchedules(schedules: List<DeliverySchedule>) = schedules.forEach { it.save() }

    companion object {
        /**
         * Gives null when the id is null, when no row matches, or when the query throws (its stack
         * trace is printed).
         */
        fun findDeliverySchedule(productDeliveryTargetId: Int?): DeliverySchedule? {

            productDeliveryTargetId?.let { target ->
                try {
                    // If several rows share the target id, executeSingle returns just one of them.
                    return Select().from(DeliverySchedule::class.java)
                        .where("productDeliveryTargetId= ?", target)
                        .executeSingle<DeliverySchedule>()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return null
        }
    }

}
