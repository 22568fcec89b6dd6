/*
 * Reuses WXCallbackActivity from the umeng socialize library unchanged, under this wxapi class
 * name.
 */
package com.elnoren.mobile.huadongjiaotong.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {}
