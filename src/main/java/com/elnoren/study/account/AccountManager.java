/*
 * Runs the CAS login check and passes its result on. casLogin fetches the URL on an AsyncTask
 * worker thread and parses the body as JSON. Back on the main thread, it first tells the single
 * action listener either the checked account or a message. It then drops closed activities from
 * the registered login listeners and calls each remaining listener with success or failure. The
 * listeners are held on the shared instance, so they must be set before a result arrives.
 */
package com.elnoren.study.account;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import lib.app.login.listener.LoginActionListener;
import lib.app.login.listener.LoginListener;
import lib.tools.util.CommonUtil;
import lib.tools.util.HttpUtil;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    /**
     * LinkedHashMap keeps callbacks in registration order. Each activity holds one listener, and a
     * second put for the same activity replaces the first.
     */
    private final Map<Activity, LoginListener> loginListeners = new LinkedHashMap<>();
    private LoginActionListener actionListener;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public void addLoginListener(Activity activity, LoginListener listener) {
        loginListeners.put(activity, listener);
    }

    public void setLoginActionListener(LoginActionListener listener) {
        actionListener = listener;
    }

    /**
     * AsyncTask.execute must be called on the main thread, and onPostExecute runs there too.
     */
    public void casLogin(String url) {
        new AsyncTask<String, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(String... urls) {
                try {
                    return new JSONObject(HttpUtil.get(urls[0], true));
                } catch (Exception e) {
                    return new JSONObject();
                }
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                boolean success = answer.optBoolean("success");
                if (success) {
                    actionListener.onAccountChecked(answer.optString("account"));
                } else {
                    actionListener.onShowMessage(answer.optString("message", "登录失败"));
                }
                // Pruning runs before notifying, so listeners of finished or destroyed activities
                // are removed and never called.
                loginListeners.keySet().removeIf(CommonUtil::isActivityGone);
                for (LoginListener listener : loginListeners.values()) {
                    if (success) {
                        listener.onLoginSuccess();
                    } else {
                        listener.onLoginFailed();
                    }
                }
            }
        }.execute(url);
    }
}
