/*
 * Stand-in for the start-up of the ad SDK: there is no SDK to start.
 */
package unnamed;

import android.app.Activity;

public class AdsInitializer {

    public static AdsInitializer with(Activity activity) {
        return new AdsInitializer();
    }

    public void init() {
    }
}
