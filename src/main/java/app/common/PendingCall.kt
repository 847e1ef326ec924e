package app.common

/** A request a screen's contract hands out (a session to load, a repository call to run). */
interface PendingCall
