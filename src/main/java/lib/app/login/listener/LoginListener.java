/*
 * Per-screen login outcome callbacks; AccountManager calls onLoginSuccess or onLoginFailed after
 * each check.
 */
package lib.app.login.listener;

public interface LoginListener {

    void onLoginStart();

    void onLoginSuccess();

    void onLoginFailed();
}
