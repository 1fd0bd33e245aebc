/*
 * Connects the shared icon list to CameraActivity, turning a picked item's type into a new
 * GPUImage filter for that screen.
 */
package unnamed;

import com.calsaro.funnyface.photoeditor.face.changer.CameraActivity;
import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUImageFilterTools;

import java.util.List;

/**
 * The filter list of CameraActivity: a tap sets the tapped item's filter on the screen.
 */
public class FilterAdapter extends IconListAdapter<GPUImageFilterTools.ImageFilterItem> {
    public final CameraActivity activity;

    public FilterAdapter(CameraActivity activity, List<GPUImageFilterTools.ImageFilterItem> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void onPicked(GPUImageFilterTools.ImageFilterItem item) {
        // A new filter instance is built on every tap, even when the same item is tapped again.
        activity.setFilter(GPUImageFilterTools.createFilter(activity, item.getType()));
    }
}
