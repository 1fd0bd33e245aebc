/*
 * Backs a grid with the caller's list of files, one cell per file, and loads each file's picture
 * into its cell through Picasso. The list is held by reference rather than copied, so changes made
 * to it show once the grid is refreshed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calsaro.funnyface.photoeditor.face.changer.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * My Creation's grid: one image view a saved image.
 */
public class CreationAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<File> images;

    public CreationAdapter(Activity activity, List<File> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public File getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a file when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A new cell is inflated only when there is no recycled view to reuse.
        if (imageView == null) {
            imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_creation, parent, false);
        }
        Picasso.with(activity).load(images.get(position)).into(imageView);
        return imageView;
    }
}
