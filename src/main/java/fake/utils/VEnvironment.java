package fake.utils;

import java.io.File;

import exp.xyx.basic.app.BasicApp;

/**
 * Folders of the virtual environment, under the host app's data folder.
 */
public class VEnvironment {

    public static File getDataDirectory() {
        File dir = new File(new File(BasicApp.mContext.getApplicationInfo().dataDir, "virtual"), "data");
        dir.mkdirs();
        return dir;
    }
}
