/* Stand-in for the casting library (the classroom display is not here): it keeps the IPs shown on. */
package lib.app.mobile.screen;

import java.util.List;

public class ScreenShowManager {

    private static final ScreenShowManager INSTANCE = new ScreenShowManager();

    private List<String> ips;

    public static ScreenShowManager getInstance() {
        return INSTANCE;
    }

    void show(List<String> ips) {
        this.ips = ips;
    }

    public boolean isShowing() {
        return ips != null;
    }

    public List<String> getIps() {
        return ips;
    }
}
