package app.presenter.actions

/** A checkout request's result handler. */
class ActionConsumer(handler: (Any?) -> Any?) : (Any?) -> Any? by handler
