package app.handlers

/** A view event's handler. */
class ClickHandler(handler: (Any?) -> Any?) : (Any?) -> Any? by handler
