/*
 * An Activity subclass with no behaviour of its own.
 */
package lib.app.base.ui;

import android.app.Activity;

public class AppBaseActivity extends Activity {}
