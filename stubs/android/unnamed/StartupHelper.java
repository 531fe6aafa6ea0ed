/*
 * Stand-in for the ad SDK's start-up helper: there is no SDK to start.
 */
package unnamed;

import android.content.Context;

public class StartupHelper {

    public static void start(Context context) {
    }
}
