/*
 * Finds where the app keeps its files and prepares them: a data folder on external storage, or
 * internal storage when that is missing; wrapping a path in a File; and making a file's missing
 * parent folders.
 */
package com.ixtano.wuliu.activity.util;

import com.ixtano.wuliu.activity.app.MyApplication;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * The app's own data folder, ending in "/".
     */
    public static String getDataPath() {
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available.
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static void createParentFolder(File file) throws IOException {
        File parent = file.getParentFile();
        // A bare name with no parent, or a parent that already exists, needs nothing; mkdirs
        // returning false otherwise means the folders could not be made.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
    }
}
