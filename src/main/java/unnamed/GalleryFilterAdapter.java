/*
 * Connects the shared icon list to GalleryActivity, building filters through the same
 * GPUImageFilterTools factory that the camera's list uses.
 */
package unnamed;

import com.calsaro.funnyface.photoeditor.face.changer.GalleryActivity;
import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUImageFilterTools;

import java.util.List;

/**
 * The filter list of GalleryActivity: a tap sets the tapped item's filter on the screen.
 */
public class GalleryFilterAdapter extends IconListAdapter<GPUImageFilterTools.ImageFilterItem> {
    public final GalleryActivity activity;

    public GalleryFilterAdapter(GalleryActivity activity, List<GPUImageFilterTools.ImageFilterItem> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void onPicked(GPUImageFilterTools.ImageFilterItem item) {
        // The activity is kept with its concrete type because setFilter is called on it, which the
        // base class's plain Context cannot offer.
        activity.setFilter(GPUImageFilterTools.createFilter(activity, item.getType()));
    }
}
