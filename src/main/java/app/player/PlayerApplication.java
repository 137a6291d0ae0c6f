/*
 * Application subclass that holds one public static counter, starting at zero.
 */
package app.player;

import android.app.Application;

public class PlayerApplication extends Application {
    public static int instanceCount = 0;
}
