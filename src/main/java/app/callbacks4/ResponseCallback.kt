package app.callbacks4

/** A request's response handler. */
class ResponseCallback(handler: (Any?) -> Any?) : (Any?) -> Any? by handler
