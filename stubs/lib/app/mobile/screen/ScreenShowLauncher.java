/* Stand-in for the casting library. */
package lib.app.mobile.screen;

import android.content.Context;

import java.util.List;

public class ScreenShowLauncher {

    public static void start(Context context, String name, List<String> ips) {
        ScreenShowManager.getInstance().show(ips);
    }
}
