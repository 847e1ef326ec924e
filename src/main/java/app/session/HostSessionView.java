/*
 * Lists the operations a host screen offers for session handling: reading stored identity,
 * settings and configuration, saving credentials and tokens, starting or loading a session, and
 * driving visible state such as refreshing, messages, keyboard and dark mode. Callers depend only
 * on these methods, so any implementation can stand behind them.
 */
package app.session;

import app.common.PendingCall;

import java.util.Map;

public interface HostSessionView {

    void setLanguage(String language);

    boolean isReady();

    String getEmail();

    void stopPolling();

    void clearSession();

    void saveCredentials(String email, String password);

    void setUserId(String userId);

    /**
     * Returns a PendingCall for the given user, with useMain passed through to the implementation.
     */
    PendingCall createSession(String userId, boolean useMain);

    void showMessage(String message);

    void setVisible(boolean visible);

    SessionModels.Settings getSettings();

    Map getHeaders();

    SessionModels.Preferences getPreferences();

    SessionModels.Config getConfig();

    String getUserId();

    String getSessionKey();

    void setAuthToken(String authToken);

    boolean isLoggedIn();

    void refresh();

    void setRefreshing(boolean refreshing);

    void reset();

    void notifyChanged();

    PendingCall getRepository();

    void showNetworkError(String message);

    void openUrl(String url);

    void setEnabled(boolean enabled);

    void setDarkMode(boolean darkMode);

    /**
     * Like createSession, this returns a PendingCall, here keyed by a session key and a socket
     * flag.
     */
    PendingCall loadSession(String sessionKey, boolean connectSocket);

    void finishLoading();

    void hideKeyboard();

    final class Defaults {
    }

    void showWarning(String message);
}
