package app.presenter.actions

/** A request's result handler (the store menu's cart changes: DeliveryScheduleAdapter 11 and 17). */
class ActionConsumer(handler: (Any?) -> Any?) : (Any?) -> Any? by handler
