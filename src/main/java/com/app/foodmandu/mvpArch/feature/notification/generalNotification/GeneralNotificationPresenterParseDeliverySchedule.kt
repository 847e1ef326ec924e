/*
 * An RxJava Consumer used as the step after a delete: whatever the delete emits is ignored, and
 * the schedules given at construction are saved afterwards.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.appInfo.DeliverySchedule
import com.app.foodmandu.mvpArch.database.DeliveryScheduleDbManager
import io.reactivex.functions.Consumer

/** Once the old delivery schedules are deleted, stores the ones app info carried. */
class GeneralNotificationPresenterParseDeliverySchedule(private val schedules: List<DeliverySchedule>, private val manager: DeliveryScheduleDbManager) : Consumer<Any> {
    override fun accept(deleted: Any) = manager.saveSchedules(schedules)
}
