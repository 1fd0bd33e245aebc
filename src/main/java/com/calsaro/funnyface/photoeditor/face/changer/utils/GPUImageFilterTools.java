/*
 * Builds GPUImage filters for a fixed set of effect types, plus the matching icon list for a
 * picker. createFilterList walks FilterType in declaration order, pairs each constant with the
 * icon at the same position and marks the first one selected. A caller later passes an item's type
 * to createFilter to get a fresh filter. The icon array and the enum must keep the same length and
 * order, because the list is built by position.
 */
package com.calsaro.funnyface.photoeditor.face.changer.utils;

import android.content.Context;

import com.calsaro.funnyface.photoeditor.face.changer.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelThresholdFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWeakPixelInclusionFilter;

import unnamed.BulgeNegativeDistortionFilter;
import unnamed.IconListAdapter;
import unnamed.StretchDistortionFilter;

public class GPUImageFilterTools {

    /**
     * Creates a filter for the given {@link FilterType}
     * @param context the context the filter will be running in
     * @param type the type of filter
     * @return the newly created filter
     */
    public static GPUImageFilter createFilter(final Context context, final FilterType type) {
        // Each call returns a new filter object. A null type throws NullPointerException at this
        // switch, before any case is tried.
        switch (type) {

            case ORIGINAL:
                return new GPUImageFilter();

            case SOBEL_EDGE_DETECTION:
                return new GPUImageSobelEdgeDetection();

            case IMAGE_SOBEL_THRESHOLD:
                return new GPUImageSobelThresholdFilter();

            case THREE_X_THREE_CONVOLUTION:
                GPUImage3x3ConvolutionFilter imageConvolution3x3Filter = new GPUImage3x3ConvolutionFilter();
                // The kernel is row-major. The left column weighs -1,-2,-1 and the right +1,+2,+1,
                // so a flat area sums to zero. A left-to-right brightness step gives a strong
                // response: left pixels 0.2 and right pixels 0.8 give (0.8-0.2)*(1+2+1)=2.4 before
                // the output is clamped.
                imageConvolution3x3Filter.setConvolutionKernel(new float[]{
                        -1.0f,  0.0f,  1.0f,
                        -2.0f,  0.0f,  2.0f,
                        -1.0f,  0.0f,  1.0f
                });
                return imageConvolution3x3Filter;

            case FILTER_GROUP:
                // The group runs these filters in list order, each feeding the next. Contrast
                // comes first, then directional Sobel edges, then grayscale on the edge result.
                List<GPUImageFilter> filters = new LinkedList<>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                filters.add(new GPUImageGrayscaleFilter());
                return new GPUImageFilterGroup(filters);

            case EMBOSS:
                return new GPUImageEmbossFilter();

            case POSTERIZE:
                return new GPUImagePosterizeFilter();

            case INVERT:
                return new GPUImageColorInvertFilter();

            case PIXELATION:
                return new GPUImagePixelationFilter();

            case STRETCH_DISTORTION:
                // Only the two custom distortion filters receive the context; the library filters
                // here are built without it.
                return new StretchDistortionFilter(context);

            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();

            case BULGE_NEGATIVE_DISTORTION:
                return new BulgeNegativeDistortionFilter(context);

            case SWIRL:
                return new GPUImageSwirlFilter();

            case GPU_IMAGE_CROSSHATCH_FILTER:
                return new GPUImageCrosshatchFilter();
            case GPU_IMAGE_WEAK_PIXEL_INCLUSION_FILTER:
                return new GPUImageWeakPixelInclusionFilter();
            case GPU_IMAGE_NON_MAXIMUM_SUPPRESSION_FILTER:
                return new GPUImageNonMaximumSuppressionFilter();

            // Every FilterType constant has a case above, so this is reached only if a constant is
            // added to the enum without a matching case.
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    public static ArrayList<ImageFilterItem> createFilterList() {
        ArrayList<ImageFilterItem> filterList = new ArrayList<>();
        // There is one icon per FilterType, in the enum's declaration order rather than the switch
        // order above: 16 entries for 16 constants.
        int[] resId = new int[]{
                R.mipmap.effect1,
                R.mipmap.effect2,
                R.mipmap.effect3,
                R.mipmap.effect4,
                R.mipmap.effect5,
                R.mipmap.effect6,
                R.mipmap.effect7,
                R.mipmap.effect8,
                R.mipmap.effect9,
                R.mipmap.effect10,
                R.mipmap.effect11,
                R.mipmap.effect12,
                R.mipmap.effect13,
                R.mipmap.effect14,
                R.mipmap.effect15,
                R.mipmap.effect16
        };
        int index = 0;
        FilterType[] values = FilterType.values();
        for (FilterType filterType : values) {
            // values() keeps declaration order, so index is the position in both resId and the
            // list. An enum longer than resId would throw ArrayIndexOutOfBoundsException at
            // resId[index]. Only index 0, ORIGINAL, starts selected.
            ImageFilterItem filterItem = (index == 0) ? new ImageFilterItem(index, filterType, true, resId[index])
                    : new ImageFilterItem(index, filterType, false, resId[index]);
            // index always equals the list's current size, so this insert appends.
            filterList.add(index, filterItem);
            index++;
        }
        return filterList;
    }

    public static class ImageFilterItem implements IconListAdapter.Item {
        public FilterType type;
        public boolean selected;
        public int resourceId;

        public ImageFilterItem(int id, FilterType type, boolean selected, int resId) {
            this.type = type;
            this.selected = selected;
            this.resourceId = resId;
        }

        public int getResourceId() {
            return resourceId;
        }

        public FilterType getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Declaration order fixes each constant's icon and list position, so reordering constants
     * means reordering resId to match.
     */
    public enum FilterType {
        ORIGINAL,
        BULGE_DISTORTION,
        BULGE_NEGATIVE_DISTORTION,
        STRETCH_DISTORTION,
        SWIRL,
        GPU_IMAGE_CROSSHATCH_FILTER,
        EMBOSS,
        GPU_IMAGE_WEAK_PIXEL_INCLUSION_FILTER,
        GPU_IMAGE_NON_MAXIMUM_SUPPRESSION_FILTER,
        SOBEL_EDGE_DETECTION,
        FILTER_GROUP,
        POSTERIZE,
        INVERT,
        PIXELATION,
        IMAGE_SOBEL_THRESHOLD,
        THREE_X_THREE_CONVOLUTION
    }

}
