/*
 * Supplies a second family of photo filters, built from custom filter classes that take a Context,
 * plus the icon list used to choose among them. createFilterList pairs every FilterType constant,
 * in declaration order, with the icon at the same position and preselects the first. createFilter
 * turns a chosen item's type back into a new filter instance. The resId array and the enum have to
 * stay aligned by position.
 */
package com.calsaro.funnyface.photoeditor.face.changer.utils;

import android.content.Context;

import com.calsaro.funnyface.photoeditor.face.changer.R;

import java.io.Serializable;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import unnamed.AmaroFilter;
import unnamed.BrannanFilter;
import unnamed.EarlybirdFilter;
import unnamed.Filter1977;
import unnamed.HefeFilter;
import unnamed.IconListAdapter;
import unnamed.HudsonFilter;
import unnamed.InkwellFilter;
import unnamed.LomoFilter;
import unnamed.LordKelvinFilter;
import unnamed.NashvilleFilter;
import unnamed.RiseFilter;
import unnamed.SierraFilter;
import unnamed.SutroFilter;
import unnamed.ToasterFilter;
import unnamed.ValenciaFilter;
import unnamed.WaldenFilter;
import unnamed.XproIIFilter;

public class GPUOtherFilterTools {

    /**
     * Creates a filter for the given {@link FilterType}
     * @param context the context the filter will be running in
     * @param type the type of filter
     * @return the newly created filter
     */
    public static GPUImageFilter createFilter(final Context context, final FilterType type) {
        // Returns a fresh filter per call, and a null type throws NullPointerException here. Case
        // order does not matter, since matching is by constant, and it differs from the enum
        // order.
        switch (type) {

            case ORIGINAL:
                // ORIGINAL maps to the plain library filter, which passes the image through
                // unchanged. Every other case builds a custom class with the context.
                return new GPUImageFilter();

            case I_1977:
                return new Filter1977(context);

            case I_NASHVILLE:
                return new NashvilleFilter(context);

            case I_TOASTER:
                return new ToasterFilter(context);

            case I_AMARO:
                return new AmaroFilter(context);

            case I_BRANNAN:
                return new BrannanFilter(context);

            case I_EARLYBIRD:
                return new EarlybirdFilter(context);

            case I_HEFE:
                return new HefeFilter(context);

            case I_HUDSON:
                return new HudsonFilter(context);

            case I_INKWELL:
                return new InkwellFilter(context);

            case I_LOMO:
                return new LomoFilter(context);

            case I_LORDKELVIN:
                return new LordKelvinFilter(context);

            case I_RISE:
                return new RiseFilter(context);

            case I_SIERRA:
                return new SierraFilter(context);

            case I_SUTRO:
                return new SutroFilter(context);

            case I_VALENCIA:
                return new ValenciaFilter(context);

            case I_WALDEN:
                return new WaldenFilter(context);

            case I_XPROII:
                return new XproIIFilter(context);
            // All constants are covered above, so only a constant added later without a case lands
            // here.
            default:
                throw new IllegalStateException("No filter of that type!");
        }

    }

    public static ArrayList<OtherFilterItem> createFilterList() {
        ArrayList<OtherFilterItem> filterList = new ArrayList<>();
        // ORIGINAL gets effect38, then effect17 through effect33 follow in sequence: 18 icons for
        // 18 constants. Position i from 1 gets effect(16+i); for example, I_AMARO sits at position
        // 11 and gets effect27.
        int[] resId = new int[]{
                R.mipmap.effect38,
                R.mipmap.effect17,
                R.mipmap.effect18,
                R.mipmap.effect19,
                R.mipmap.effect20,
                R.mipmap.effect21,
                R.mipmap.effect22,
                R.mipmap.effect23,
                R.mipmap.effect24,
                R.mipmap.effect25,
                R.mipmap.effect26,
                R.mipmap.effect27,
                R.mipmap.effect28,
                R.mipmap.effect29,
                R.mipmap.effect30,
                R.mipmap.effect31,
                R.mipmap.effect32,
                R.mipmap.effect33
        };
        int index = 0;
        FilterType[] values = FilterType.values();
        for (FilterType filterType : values) {
            // Only ORIGINAL at index 0 starts selected. Because index matches the list size,
            // add(index, ...) appends.
            OtherFilterItem filterItem = (index == 0) ? new OtherFilterItem(index, filterType, true, resId[index])
                    : new OtherFilterItem(index, filterType, false, resId[index]);
            filterList.add(index, filterItem);
            index++;
        }
        return filterList;
    }

    /**
     * This has the same shape as ImageFilterItem but holds this class's FilterType, so items from
     * the two lists carry different enum types.
     */
    public static class OtherFilterItem implements IconListAdapter.Item {
        public FilterType type;
        public boolean selected;
        public int resourceId;

        public OtherFilterItem(int id, FilterType type, boolean selected, int resId) {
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
     * Declaration order, including I_AMARO placed after I_LORDKELVIN, fixes each constant's icon
     * and list position.
     */
    public enum FilterType implements Serializable {
        ORIGINAL,
        I_1977,
        I_NASHVILLE,

        I_TOASTER,


        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,

        I_LOMO,
        I_LORDKELVIN,


        I_AMARO,


        I_RISE,
        I_SIERRA,

        I_SUTRO,
        I_VALENCIA,

        I_WALDEN,


        I_XPROII

    }

}
