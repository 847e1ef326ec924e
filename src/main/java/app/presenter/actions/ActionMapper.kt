package app.presenter.actions

/** A checkout request built from the session's token. */
class ActionMapper(request: (Any?) -> Any?) : (Any?) -> Any? by request
