/*
 * Writes the username and password to the private "account" preferences, replacing earlier values;
 * apply saves them asynchronously.
 */
package lib.app.mobile.account.store;

import android.content.Context;

public class AccountStore {

    public static void save(Context context, String username, String password) {
        context.getSharedPreferences("account", Context.MODE_PRIVATE).edit()
                .putString("username", username).putString("password", password).apply();
    }
}
