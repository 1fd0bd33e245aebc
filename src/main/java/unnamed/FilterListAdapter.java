/*
 * Connects the shared icon list to FilterActivity, using GPUOtherFilterTools to build the filter
 * for a picked item's type.
 */
package unnamed;

import com.calsaro.funnyface.photoeditor.face.changer.FilterActivity;
import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUOtherFilterTools;

import java.util.List;

/**
 * The filter list of FilterActivity: a tap sets the tapped item's filter on the screen.
 */
public class FilterListAdapter extends IconListAdapter<GPUOtherFilterTools.OtherFilterItem> {
    public final FilterActivity activity;

    public FilterListAdapter(FilterActivity activity, List<GPUOtherFilterTools.OtherFilterItem> items) {
        super(activity, items);
        this.activity = activity;
    }

    @Override
    public void onPicked(GPUOtherFilterTools.OtherFilterItem item) {
        // Each tap builds a fresh filter from the item's type; nothing is cached between picks.
        activity.setFilter(GPUOtherFilterTools.createFilter(activity, item.getType()));
    }
}
