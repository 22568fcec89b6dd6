/*
 * Shows a short toast from either a string or a string resource id; the id form resolves its text
 * through the context first.
 */
package lib.app.base.toast;

import android.content.Context;

import lib.tools.util.ToastHelper;

public class MessageToast {

    public static void show(Context context, String message) {
        ToastHelper.showShort(context, message);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
