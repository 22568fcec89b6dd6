/*
 * Adds an account to a saved set in the private "account_records" preferences. Adding the same
 * account twice changes nothing, because a set holds each string once.
 */
package lib.app.mobile.account.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnoren.mobile.study.account.AccountRecord;

import java.util.HashSet;
import java.util.Set;

public class AccountRecordStore {

    public static void add(Context context, AccountRecord record) {
        SharedPreferences prefs = context.getSharedPreferences("account_records", Context.MODE_PRIVATE);
        // The returned set is copied before it is changed, because SharedPreferences forbids
        // modifying the instance that getStringSet returns.
        Set<String> accounts = new HashSet<>(prefs.getStringSet("accounts", new HashSet<>()));
        accounts.add(record.getAccount());
        prefs.edit().putStringSet("accounts", accounts).apply();
    }
}
