/*
 * Robolectric tests that run the login screen end to end against a local portal and SSO server.
 * Each test builds the activity, then points its two URL templates at that server, so requests
 * stay on this machine. The login helper fills in the fields, clicks, and pumps the main looper
 * until the background request ends. The tests cover a successful login, each refusal with its
 * toast, and the extras that launch intents pass on to the main screen.
 */
package com.elnoren.mobile.huadongjiaotong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.elnoren.mobile.main.ui.MainTabActivity;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.PortalSsoServer;

@RunWith(RobolectricTestRunner.class)
public class JiaoTongLoginActivityTest {

    private final PortalSsoServer server = new PortalSsoServer();

    public JiaoTongLoginActivityTest() throws Exception {
        server.addUser("2019001", "secret", "Zhang San", "CS");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JiaoTongLoginActivity launch(Intent intent) {
        JiaoTongLoginActivity activity = Robolectric.buildActivity(JiaoTongLoginActivity.class, intent).setup().get();
        // The templates are set after setup, so they only affect logins started later.
        activity.portalUrlTemplate = server.url() + "/dcp/ifs?param=%s";
        activity.casLoginUrlTemplate = server.url() + "/login/casLogin.do?sn=%s";
        return activity;
    }

    private static void login(JiaoTongLoginActivity activity, String account, String password) throws Exception {
        activity.accountInput.setText(account);
        activity.passwordInput.setText(password);
        activity.loginButton.performClick();
        // Waits at most 1000 rounds of 10 ms, about ten seconds. Each round idles the main looper
        // so results posted from worker threads get delivered. The loop ends once loggingIn clears
        // or the activity finishes.
        for (int i = 0; i < 1000 && activity.loggingIn && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void rightPasswordOpensMainAndRecordsAccount() throws Exception {
        JiaoTongLoginActivity activity = launch(new Intent());
        login(activity, "2019001", "secret");
        // A success must finish the login screen, start MainTabActivity and store exactly this
        // account in the records set.
        assertTrue(activity.isFinishing());
        assertEquals(MainTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singleton("2019001"), activity.getSharedPreferences("account_records", 0).getStringSet("accounts", null));
    }

    @Test
    public void refusalsToastAndEndTheLogin() throws Exception {
        JiaoTongLoginActivity activity = launch(new Intent());
        // A whitespace-only account and an empty password are each refused with their own toast.
        login(activity, " ", "secret");
        assertEquals("登录账号不能为空", ShadowToast.getTextOfLatestToast());
        login(activity, "2019001", "");
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
        // The server has no handler for this path and answers 404, so this login cannot complete,
        // and the screen must still accept the next attempt.
        activity.casLoginUrlTemplate = server.url() + "/none?%s";
        login(activity, "2019001", "secret");
        login(activity, "2019001", "wrong");
        // The expected toast is the errorCode text that the server returns for a wrong password.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        server.stop();
        login(activity, "2019001", "secret");
        // With the server stopped, the request cannot connect, and the generic failure text is
        // expected.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A classpath resource answers with a properties file instead of JSON. The "#" puts the
        // parameter in the fragment, so the file still resolves, and the screen must neither stay
        // in loggingIn nor finish.
        activity.portalUrlTemplate = getClass().getResource("/robolectric.properties") + "#%s";
        login(activity, "2019001", "secret");
        assertFalse(activity.loggingIn || activity.isFinishing());
    }

    /**
     * Builds the screen from a launch intent and returns the intent it starts for the main screen,
     * without logging in.
     */
    private Intent mainIntentFor(Intent launch) {
        JiaoTongLoginActivity activity = launch(launch);
        activity.navigateToMain();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesCarryTheirExtrasToMain() {
        assertEquals("9787302423287", mainIntentFor(new Intent(Intent.ACTION_VIEW, Uri.parse("goethe://9787302423287"))).getStringExtra("CaptureIsbn"));
        assertNull(mainIntentFor(new Intent(Intent.ACTION_VIEW, Uri.parse("mobilelib://host/login?a=b"))).getExtras());
        JiaoTongLoginActivity activity = launch(new Intent("com.elnoren.chat.message")
                .putExtra("emMessage", new EMMessage(EMMessage.ChatType.Chat, "lisi", "2019001")));
        // For a chat-message launch, the main intent carries the message sender as imUsername and
        // opens the message tab.
        activity.navigateToMain();
        assertEquals("lisi", shadowOf(activity).getNextStartedActivity().getStringExtra("imUsername"));
        assertEquals("tabMessage", shadowOf(activity).getNextStartedActivity().getStringExtra("tabTag"));
    }
}
