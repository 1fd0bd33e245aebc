/*
 * Scans a single folder, without descending into subfolders, and appends the matching files to a
 * static list that all callers share.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The images that My Creation lists, gathered from the app's Pictures folder.
 */
public class ImageCollector {
    public static final List<File> images = new ArrayList<>();

    /**
     * Adds the image files (.jpg, .jpeg, .png) that stand in folder. A missing folder adds none.
     */
    public static void collect(File folder) {
        File[] files = folder.listFiles();
        // listFiles returns null when the path is missing or is not a directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing the name lets .JPG and .PNG match as well.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                images.add(file);
            }
        }
    }
}
