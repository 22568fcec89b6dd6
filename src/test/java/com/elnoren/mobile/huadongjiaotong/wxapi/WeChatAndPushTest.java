/*
 * Robolectric checks for the WeChat entry screen, the share bean's parcel round trip and the
 * manifest's Meizu push receiver.
 */
package com.elnoren.mobile.huadongjiaotong.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.elnoren.mobile.huadongjiaotong.MeizuTestReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatAndPushTest {

    @Test
    public void callbackScreenFinishes() {
        // setup runs onCreate, and the entry activity must already have called finish by then.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void shareBeanSurvivesParcel() {
        WXShareBean bean = new WXShareBean();
        bean.setIsFrients(true);
        bean.setTitleText("t");
        bean.setWithText("w");
        bean.setWithTargetUrl("u");
        bean.setWithMedia("m");
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start; without it, reading
        // would begin after the written data.
        parcel.setDataPosition(0);
        WXShareBean copy = WXShareBean.CREATOR.createFromParcel(parcel);
        // Joining all five fields into one string checks each of them, in order, with one
        // assertion.
        assertEquals("true t w u m", copy.isFrients() + " " + copy.getTitleText() + " " + copy.getWithText()
                + " " + copy.getWithTargetUrl() + " " + copy.getWithMedia());
    }

    @Test
    public void manifestHandsMeizuPushToReceiver() {
        Intent push = new Intent("com.meizu.flyme.push.intent.MESSAGE");
        // Robolectric resolves receivers from the merged manifest, and the first match for the
        // Meizu message action must be MeizuTestReceiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(push).get(0) instanceof MeizuTestReceiver);
    }
}
