/*
 * An Activity subclass that adds no behaviour, so its subclasses act as a plain Activity.
 */
package com.android.common;

import android.app.Activity;

public class BaseActivity extends Activity {}
