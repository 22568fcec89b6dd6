/*
 * Runs the library's MeizuPushReceiver push handling unchanged, under this receiver class.
 */
package com.elnoren.mobile.huadongjiaotong;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {}
