package com.calsaro.funnyface.photoeditor.face.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUOtherFilterTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.InkwellFilter;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    @After
    public void forgetPicture() {
        System.clearProperty("camera.picture");
    }

    @Test
    public void inkwellTapSetsItsFilterAndCaptureOpensShareWithThePhoto() throws Exception {
        Screens.backAndFrontCameras();
        System.setProperty("camera.picture", Screens.picture(80, 60).getPath());
        FilterActivity filters = Screens.tap(Screens.dashboard(), R.id.linearLayoutFilters);
        Screens.tapFilter(filters, GPUOtherFilterTools.FilterType.I_INKWELL.ordinal());
        assertTrue(filters.currentFilter instanceof InkwellFilter);

        ShareActivity share = Screens.capture(filters, filters.cameraController.camera);
        assertEquals(2, share.getIntent().getIntExtra("key", -1));
        assertEquals(new File(Screens.savedFolder(), FilterActivity.capturedFileName + ".jpg"), share.sharedFile);
        Bitmap saved = BitmapFactory.decodeFile(share.sharedFile.getPath());
        assertEquals("80x60", saved.getWidth() + "x" + saved.getHeight());
        assertTrue(Color.red(saved.getPixel(40, 30)) > 200);
    }

    @Test
    public void everyTypeHasItsOwnFilterClassAndItsIconInTheList() {
        Set<Class<?>> classes = new HashSet<>();
        Set<Integer> icons = new HashSet<>();
        List<GPUOtherFilterTools.OtherFilterItem> list = GPUOtherFilterTools.createFilterList();
        GPUOtherFilterTools.FilterType[] types = GPUOtherFilterTools.FilterType.values();
        assertEquals(types.length, list.size());
        for (int i = 0; i < types.length; i++) {
            classes.add(GPUOtherFilterTools.createFilter(RuntimeEnvironment.getApplication(), types[i]).getClass());
            assertEquals(types[i], list.get(i).getType());
            assertEquals(i == 0, list.get(i).isSelected());
            icons.add(list.get(i).getResourceId());
        }
        assertEquals(types.length, classes.size());
        assertEquals(types.length, icons.size());
        assertEquals(R.mipmap.effect38, list.get(0).getResourceId());
    }
}
