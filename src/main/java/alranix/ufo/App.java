package alranix.ufo;

import android.app.Application;
import android.os.Environment;

import java.io.File;

/**
 * Keeps the app's folder on external storage, UFO/video, where the recordings lie.
 */
public class App extends Application {

    /** The recordings folder; it exists only once storage is granted and initAppStoreage ran. */
    public static File getVideoDir() {
        return new File(Environment.getExternalStorageDirectory(), "UFO/video");
    }

    /** Makes the recordings folder; MainActivity calls it once WRITE_EXTERNAL_STORAGE is granted. */
    public void initAppStoreage() {
        getVideoDir().mkdirs();
    }
}
