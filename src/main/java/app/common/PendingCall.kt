package app.common

/** A presenter's request that a screen started and that has not answered yet. */
interface PendingCall
