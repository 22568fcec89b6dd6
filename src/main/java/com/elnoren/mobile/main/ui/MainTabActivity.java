/*
 * In effect a plain Activity, since neither it nor BaseActivity adds any behaviour.
 */
package com.elnoren.mobile.main.ui;

import com.android.common.BaseActivity;

public class MainTabActivity extends BaseActivity {}
