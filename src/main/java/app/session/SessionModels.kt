/*
 * Holds three nested classes, none of which declares any member.
 */
package app.session

/** The settings, preferences and configuration a session host reads (HostSessionView). */
class SessionModels {
    class Settings
    class Preferences
    class Config
}
