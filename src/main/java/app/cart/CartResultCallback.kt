package app.cart

/** A cart request's result handler. */
class CartResultCallback(handler: (Any?) -> Any?) : (Any?) -> Any? by handler
