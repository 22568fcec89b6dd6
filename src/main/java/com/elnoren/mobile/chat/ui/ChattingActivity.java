/*
 * In effect a plain Activity, since neither it nor BaseActivity adds any behaviour.
 */
package com.elnoren.mobile.chat.ui;

import com.android.common.BaseActivity;

public class ChattingActivity extends BaseActivity {}
