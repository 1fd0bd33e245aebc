package com.calsaro.funnyface.photoeditor.face.changer.utils;

import android.content.Context;

import com.calsaro.funnyface.photoeditor.face.changer.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.BulgeDistortionFilter;
import unnamed.BulgeNegativeDistortionFilter;
import unnamed.Convolution3x3Filter;
import unnamed.CrosshatchFilter;
import unnamed.EmbossFilter;
import unnamed.GpuFilter;
import unnamed.GpuFilterGroup;
import unnamed.GroupFirstStageFilter;
import unnamed.GroupSecondStageFilter;
import unnamed.GroupThirdStageFilter;
import unnamed.InvertFilter;
import unnamed.NonMaximumSuppressionFilter;
import unnamed.PixelationFilter;
import unnamed.PosterizeFilter;
import unnamed.SobelEdgeDetectionFilter;
import unnamed.SobelThresholdFilter;
import unnamed.StretchDistortionFilter;
import unnamed.SwirlFilter;
import unnamed.WeakPixelInclusionFilter;

public class GPUImageFilterTools {

    /**
     * Creates a filter for the given {@link FilterType}
     * @param context the context the filter will be running in
     * @param type the type of filter
     * @return the newly created filter
     */
    public static GpuFilter createFilter(final Context context, final FilterType type) {
        // Every FilterType constant has a case here. A constant added without one reaches the
        // default and throws, and a null type throws NullPointerException from the switch itself.
        switch (type) {

            case ORIGINAL:
                return new GpuFilter();

            case SOBEL_EDGE_DETECTION:
                return new SobelEdgeDetectionFilter();

            case IMAGE_SOBEL_THRESHOLD:
                return new SobelThresholdFilter();

            case THREE_X_THREE_CONVOLUTION:
                Convolution3x3Filter imageConvolution3x3Filter = new Convolution3x3Filter();
                // The left column is negative and the right column positive, so the weights sum to
                // zero. A flat area gives 0: for a uniform value v, (-1-2-1)v + (1+2+1)v = 0. Only
                // left-to-right brightness changes produce output.
                imageConvolution3x3Filter.setConvolutionKernel(new float[]{
                        -1.0f,  0.0f,  1.0f,
                        -2.0f,  0.0f,  2.0f,
                        -1.0f,  0.0f,  1.0f
                });
                return imageConvolution3x3Filter;

            case FILTER_GROUP:
                // The three stages are added to the list in first, second, third order.
                List<GpuFilter> filters = new LinkedList<>();
                filters.add(new GroupFirstStageFilter());
                filters.add(new GroupSecondStageFilter());
                filters.add(new GroupThirdStageFilter());
                return new GpuFilterGroup(filters);

            case EMBOSS:
                return new EmbossFilter();

            case POSTERIZE:
                return new PosterizeFilter();

            case INVERT:
                return new InvertFilter();

            case PIXELATION:
                return new PixelationFilter();

            case STRETCH_DISTORTION:
                return new StretchDistortionFilter(context);

            case BULGE_DISTORTION:
                return new BulgeDistortionFilter();

            case BULGE_NEGATIVE_DISTORTION:
                return new BulgeNegativeDistortionFilter(context);

            case SWIRL:
                return new SwirlFilter();

            case GPU_IMAGE_CROSSHATCH_FILTER:
                return new CrosshatchFilter();
            case GPU_IMAGE_WEAK_PIXEL_INCLUSION_FILTER:
                return new WeakPixelInclusionFilter();
            case GPU_IMAGE_NON_MAXIMUM_SUPPRESSION_FILTER:
                return new NonMaximumSuppressionFilter();

            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    /**
     * Builds one item per FilterType in declaration order. Only the first item, ORIGINAL, starts
     * selected.
     */
    public static ArrayList<ImageFilterItem> createFilterList() {
        ArrayList<ImageFilterItem> filterList = new ArrayList<>();
        // Icons are matched by position: entry i belongs to FilterType.values()[i]. The enum and
        // this array both have 16 entries. A longer enum makes the loop throw
        // ArrayIndexOutOfBoundsException.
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
            ImageFilterItem filterItem = (index == 0) ? new ImageFilterItem(index, filterType, true, resId[index])
                    : new ImageFilterItem(index, filterType, false, resId[index]);
            filterList.add(index, filterItem);
            index++;
        }
        return filterList;
    }

    public static class ImageFilterItem {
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
     * Declaration order sets the list order and which icon each type gets. Change constants only
     * together with the icon array.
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
