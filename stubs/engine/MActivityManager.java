/*
 * Stand-in for the virtual-app engine's activity manager (a host program, not rebuilt): the class
 * the loader finds under the key "MActivityManager".
 */
package engine;

import android.content.Intent;

public class MActivityManager {

    static void startActivity(Intent intent, int userId) {
        MetaCore.getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static boolean isAppRunning(String packageName, int userId) {
        return MetaCore.runningGames.contains(packageName);
    }
}
