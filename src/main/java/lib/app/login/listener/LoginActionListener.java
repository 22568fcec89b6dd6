/*
 * Callbacks for login UI actions; AccountManager calls onAccountChecked or onShowMessage after
 * each CAS check.
 */
package lib.app.login.listener;

public interface LoginActionListener {

    void onFinish();

    void onShowMessage(String message);

    void onCancel();

    void onAccountChecked(String account);

    void onSaveAccount(String username, String password);
}
