/*
 * Handles sign-in in two remote steps, then opens the main screen and any pending chat. doLogin
 * encrypts the typed account and password into the portal URL and fetches it on an AsyncTask. A
 * successful reply's user map becomes an encrypted JSON user record, which is handed to
 * AccountManager.casLogin. That step reports back through accountListener, which hides the spinner
 * and calls navigateToMain, and navigateToMain reads the launching Intent for chat, capture or
 * deep-link data. The loggingIn flag is set before each request and cleared on every ending path,
 * so a second tap cannot start a parallel login.
 */
package com.elnoren.mobile.huadongjiaotong;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.common.BaseActivity;
import com.elnoren.mobile.chat.ui.ChattingActivity;
import com.elnoren.mobile.main.ui.MainTabActivity;
import com.elnoren.mobile.study.account.AccountRecord;
import com.elnoren.study.account.AccountManager;
import com.hyphenate.chat.EMMessage;

import lib.app.base.text.TextChecker;
import lib.app.base.toast.MessageToast;
import lib.app.login.listener.LoginActionListener;
import lib.app.login.listener.LoginListener;
import lib.app.login.listener.SimpleLoginListener;
import lib.app.mobile.account.store.AccountRecordStore;
import lib.app.mobile.account.store.AccountStore;
import lib.app.mobile.crypto.Encryptor;
import lib.tools.util.CommonUtil;
import lib.tools.util.HttpUtil;
import lib.tools.util.SchemeUtil;
import lib.tools.util.StringUtil;
import lib.tools.util.ToastHelper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JiaoTongLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key handed to Encryptor.encrypt when doLogin builds the portal query.
     */
    public static String encryptKey = "<ENCRYPT_KEY>";

    public EditText accountInput;
    public EditText passwordInput;
    public TextView loginButton;
    public View loadingView;

    /**
     * True from onPreExecute until the portal request or the later casLogin result ends; onClick
     * ignores taps while it is set, and every failure path plus accountListener resets it.
     */
    public boolean loggingIn = false;

    /**
     * The single %s receives the encrypted portal query built in doLogin.
     */
    public String portalUrlTemplate = "https://portal.university.example/dcp/ifs?sysid=vendor&param=%s";
    /**
     * The %s receives the encrypted user JSON built from the portal's reply.
     */
    public String casLoginUrlTemplate = "https://sso.vendor.example/login/casLogin.do?json=true&sn=%s";
    // values are filled in already quoted and escaped
    public String userJsonTemplate = "{\"uname\":%s,\"name\":%s,\"fid\":1033,\"dept\":%s}";

    /**
     * Receives the outcome of AccountManager.casLogin after registration in onCreate; both
     * outcomes hide the spinner and clear loggingIn so the button works again.
     */
    public LoginListener accountListener = new SimpleLoginListener() {
        @Override
        public void onLoginStart() {

        }

        @Override
        public void onLoginSuccess() {

            // If the activity is already closing, it returns before hiding the spinner and opens
            // no main screen.
            if (JiaoTongLoginActivity.this.isFinishing()) {
                return;
            }

            loadingView.setVisibility(View.GONE);
            loggingIn = false;

            // Opens the main screen, plus any chat, and then finishes this screen so Back does not
            // return to the login form.
            navigateToMain();
            finish();
        }

        @Override
        public void onLoginFailed() {
            loadingView.setVisibility(View.GONE);
            loggingIn = false;
        }

    };

    /**
     * Callbacks AccountManager uses during login, set in onCreate, to close this screen, show its
     * messages and persist the account.
     */
    public LoginActionListener actionListener = new LoginActionListener() {
        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onShowMessage(String message) {
            MessageToast.show(JiaoTongLoginActivity.this, message);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onAccountChecked(String phoneNumber) {
            // Only a value TextChecker accepts is stored as an AccountRecord; any other value is
            // ignored.
            if (TextChecker.isValid(phoneNumber)) {
                AccountRecord record = new AccountRecord();
                record.setAccount(phoneNumber);
                AccountRecordStore.add(JiaoTongLoginActivity.this, record);
            }
        }

        @Override
        public void onSaveAccount(String username, String password) {
            AccountStore.save(JiaoTongLoginActivity.this, username, password);
        }
    };

    private void initViews() {
        accountInput = findViewById(R.id.etName);
        passwordInput = findViewById(R.id.etPwd);
        loginButton = findViewById(R.id.tvLogin);
        loadingView = findViewById(R.id.pbLoginWait);

        // Clicks route to onClick, which acts only for loginButton.
        loginButton.setOnClickListener(this);
    }

    private void doLogin() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty below.
        final String accountStr = accountInput.getText().toString().trim();
        final String passwordStr = passwordInput.getText().toString().trim();

        if (TextUtils.isEmpty(accountStr)) {
            ToastHelper.showShort(this, "登录账号不能为空");
            return;
        }

        if (TextUtils.isEmpty(passwordStr)) {
            ToastHelper.showShort(this, "登录密码不能为空");
            return;
        }

        // The plain query is encrypted as one string, and the result becomes the single param
        // value of the portal URL.
        String pathParam = String.format("module=uim&function=checkUserLogin&idNumber=%s&UserPwd=%s", accountStr, passwordStr);
        String param = "";
        // If encryption throws, param stays empty and the URL is still requested with an empty
        // param value.
        try {
            param = Encryptor.encrypt(pathParam, encryptKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String loginUrl = String.format(portalUrlTemplate, param);

        new AsyncTask<String, String, String>() {

            @Override
            public void onPreExecute() {
                // execute calls this on the UI thread before returning, so a second tap that
                // reaches onClick already sees the flag.
                loggingIn = true;

                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public String doInBackground(String... urls) {

                String url = urls[0];

                // An empty URL short-circuits to "", which onPostExecute treats as a failed login.
                if (TextUtils.isEmpty(url)) {
                    return "";
                }

                String result = "";
                try {
                    // A network error leaves result empty, and it is then handled the same as an
                    // empty reply.
                    result = HttpUtil.get(url, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            public void onPostExecute(String result) {

                // Stops here if the activity is gone, leaving the spinner and the flag as they
                // are.
                if (CommonUtil.isActivityGone(JiaoTongLoginActivity.this)) {
                    return;
                }

                if (TextUtils.isEmpty(result)) {
                    loggingIn = false;
                    loadingView.setVisibility(View.GONE);

                    ToastHelper.showShort(JiaoTongLoginActivity.this, "登录失败");

                    return;
                }

                try {
                    JSONObject resultObj = new JSONObject(result);
                    boolean isSuccess = resultObj.optBoolean("success");
                    JSONObject resultMessageObj = resultObj.optJSONObject("message");

                    // Success needs both success=true and no "errorCode" text anywhere in the raw
                    // reply, so {"success":true,"message":{"map":{"errorCode":"x"}}} still counts
                    // as a failure.
                    if (isSuccess && !result.contains("errorCode")) {
                        // A success reply without message or message.map falls through to the
                        // catch block's generic failure.
                        if (resultMessageObj == null) {
                            throw new JSONException("no message");
                        }

                        JSONObject resultMessageMapObj = resultMessageObj.optJSONObject("map");
                        if (resultMessageMapObj == null) {
                            throw new JSONException("no map");
                        }

                        String fullName = resultMessageMapObj.optString("USER_FULLNAME");
                        String unitName = resultMessageMapObj.optString("UNIT_NAME");

                        // JSONObject.quote adds the surrounding quotes and escapes, so account
                        // 2020 and name A"B give {"uname":"2020","name":"A\"B",...}; the filled
                        // template is encrypted by CommonUtil.encrypt and placed in the CAS URL.
                        String casJson = CommonUtil.encrypt("<CAS_KEY>", String.format(userJsonTemplate,
                                JSONObject.quote(accountStr), JSONObject.quote(fullName), JSONObject.quote(unitName)));
                        String casLoginUrl = String.format(casLoginUrlTemplate, casJson);

                        // No UI change here: the spinner and loggingIn stay set until
                        // accountListener reports the result.
                        AccountManager.getInstance().casLogin(casLoginUrl);
                    } else {
                        String errorMessage = "登录失败";
                        // When the message map has an errorCode string, it replaces the generic
                        // failure text in the toast.
                        JSONObject resultMessageMapObj = resultMessageObj != null ? resultMessageObj.optJSONObject("map") : null;
                        if (resultMessageMapObj != null) {
                            errorMessage = resultMessageMapObj.optString("errorCode", errorMessage);
                        }

                        loggingIn = false;

                        loadingView.setVisibility(View.GONE);

                        ToastHelper.showShort(JiaoTongLoginActivity.this, errorMessage);
                    }

                } catch (JSONException e) {
                    // Malformed JSON, or a missing message or map from above, ends here with the
                    // generic failure toast.
                    e.printStackTrace();
                    loggingIn = false;
                    loadingView.setVisibility(View.GONE);
                    ToastHelper.showShort(JiaoTongLoginActivity.this, "登录失败");
                }
            }

        }.execute(loginUrl);
    }

    /**
     * Returns extras only for ACTION_VIEW launches that carry a data URI: the goethe scheme yields
     * a capture bundle, mobilelib yields a login bundle, and anything else yields null.
     */
    private Bundle parseLaunchBundle() {
        String action = getIntent().getAction();
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri uri = getIntent().getData();
            if (uri == null) {
                return null;
            }
            String scheme = uri.getScheme();
            if (StringUtil.isEmpty(scheme)) {
                return null;
            }
            if ("goethe".equals(scheme)) {
                return parseCaptureBundle(uri);
            }
            if (!SchemeUtil.isWebScheme(scheme) && "mobilelib".equals(scheme)) {
                return parseLoginBundle(uri);
            }
        }
        return null;
    }

    private Bundle parseLoginBundle(Uri uri) {
        Bundle bundle = new Bundle();
        // Each path segment equal to "login" copies every query pair into the bundle and marks it
        // login=true; navigateToMain drops any bundle carrying that mark.
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null) {
            for (String str : pathSegments) {
                if (str.equals("login")) {
                    for (NameValuePair nameValue : HttpUtil.parseQuery(uri.getQuery())) {
                        bundle.putString(nameValue.getName(), nameValue.getValue());
                    }
                    bundle.putBoolean("login", true);
                }
            }
        }
        return bundle;
    }

    private Bundle parseCaptureBundle(Uri uri) {
        Bundle bundle = new Bundle();
        String captureString = uri.toString();
        int index = captureString.indexOf("goethe://");
        if (index > -1 && captureString.length() > index + 9) {
            captureString = captureString.substring(index + 9);
            bundle.putString("CaptureIsbn", captureString);
        }
        return bundle;
    }

    /**
     * Builds the chat screen intent only when launched with the chat-message action; returns null
     * for other actions or when the emMessage extra is absent.
     */
    public Intent[] getChatIntents() {
        Intent[] intents = null;
        if ("com.elnoren.chat.message".equals(getIntent().getAction())) {
            intents = new Intent[]{new Intent(this, ChattingActivity.class)};
            EMMessage em = getIntent().getParcelableExtra("emMessage");
            if (em == null) {
                return null;
            }
            // Group messages open the chat by the group id from getTo; other messages open it by
            // the message's user name.
            if (em.getChatType() == EMMessage.ChatType.GroupChat) {
                intents[0].putExtra("imGroupName", em.getTo());
            } else {
                intents[0].putExtra("imUsername", em.getUserName());
            }
        }
        return intents;
    }

    public Intent createMainIntent() {
        return new Intent(this, MainTabActivity.class);
    }

    /**
     * Starts the main screen first and then any chat screen, so the chat sits on top; when a chat
     * is pending, the main screen is told to open its message tab.
     */
    public void navigateToMain() {
        Intent intent = createMainIntent();
        Intent[] intents = getChatIntents();
        if (intents != null) {
            intent.putExtra("tabTag", "tabMessage");
        }
        Bundle bundle = parseLaunchBundle();

        // Launch extras are forwarded to the main screen, except a deep-link login bundle.
        if (bundle != null && !bundle.containsKey("login")) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
        if (intents != null) {
            startActivities(intents);
        }
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }

    @Override
    public void onClick(View v) {

        // Taps are ignored while a login is in progress.
        if (v == loginButton) {
            if (loggingIn) {
                return;
            }

            doLogin();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_tong_login);

        // Registers the result and action callbacks with the shared AccountManager before the form
        // can be used.
        AccountManager.getInstance().addLoginListener(this, accountListener);
        AccountManager.getInstance().setLoginActionListener(actionListener);

        initViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
