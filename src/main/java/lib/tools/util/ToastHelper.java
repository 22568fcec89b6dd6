/*
 * Shows text as a short toast; the calling thread must have a Looper, normally the main thread.
 */
package lib.tools.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
