/*
 * Shows the app's saved pictures in a grid, read from the app-named folder under the shared
 * Pictures directory. Each onResume calls refreshList, which first makes sure read access is held
 * (asking once if not) and reloads the static ImageCollector.images list through loadImages. It
 * then sorts and reverses that list and hands it to a new CreationAdapter. When access is granted,
 * onRequestPermissionsResult refills the list, and the following refreshList shows it. A bottom
 * banner ad is added in onCreate and destroyed in onDestroy.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;
import java.util.Collections;

import unnamed.CreationAdapter;
import unnamed.ImageCollector;

public class MyCreationActivity extends AppCompatActivity {

    public ImageView back;
    /**
     * Rebuilt on every refreshList around the shared ImageCollector.images list object.
     */
    public CreationAdapter adapter;
    public GridView gridView;
    public AdView adView;
    /**
     * Set by the first request, so that onResume, which runs again when a request ends, does not
     * ask again.
     */
    public boolean storageAsked;

    /**
     * The permission check and load run before the visibility test so the test sees the fresh
     * count. Without read access the list keeps whatever it last held, because loadImages is the
     * only place it is cleared.
     */
    public final void refreshList() {
        this.gridView = findViewById(R.id.lstList);
        checkPermissionAndLoad();
        if (ImageCollector.images.size() > 0) {
            this.gridView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the grid but keeps its layout space.
            this.gridView.setVisibility(View.INVISIBLE);
        }
        this.back = findViewById(R.id.back);
        this.back.setOnClickListener(new BackClickListener());
        // Sorting then reversing gives descending natural order, e.g. a, c, b becomes a, b, c and
        // then c, b, a.
        Collections.sort(ImageCollector.images);
        Collections.reverse(ImageCollector.images);
        this.adapter = new CreationAdapter(this, ImageCollector.images);
        this.gridView.setAdapter(this.adapter);
    }

    @SuppressLint("SdCardPath")
    public final void loadImages() {
        // Clearing first makes each load start empty, so repeated resumes do not stack the same
        // files twice.
        ImageCollector.images.clear();
        ImageCollector.collect(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + getResources().getString(R.string.app_name)));
    }

    /**
     * Loads at once when read access is held. Otherwise it requests access with code 5, which
     * onRequestPermissionsResult matches, and storageAsked limits that to one request per activity
     * instance.
     */
    public final void checkPermissionAndLoad() {
        // Below API 23 permissions are granted at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && !storageAsked) {
            storageAsked = true;
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
        }
    }

    /**
     * Creates a 50dp-high banner with the fb_banner2 placement id and starts its load, then
     * attaches it to adContainer. The listener callbacks are all empty.
     */
    public void loadBannerAd(Activity activity, LinearLayout adContainer) {
        adView = new AdView(activity, activity.getString(R.string.fb_banner2), AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.buildLoadAdConfig().withAdListener(adListener);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen and returns to whatever started it.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        loadBannerAd(this, adContainer);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 5, sent by checkPermissionAndLoad, is handled; other codes return without
        // calling super.
        switch (requestCode) {
            case 5:
                // On a denial the prompt is shown again for as long as the permission stays
                // denied and Android still offers the prompt (not after "don't ask again").
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                    return;
                } else if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 5);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // adView stays null only if onCreate never reached loadBannerAd; destroy releases the
        // banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return, including after the permission dialog, so the
        // grid reflects files saved in the meantime.
        refreshList();
    }

    /**
     * Back arrow in the layout, with the same effect as onBackPressed.
     */
    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
