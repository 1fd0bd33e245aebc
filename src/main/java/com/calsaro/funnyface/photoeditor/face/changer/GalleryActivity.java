/*
 * Lets the user pick a gallery image, shows it in a GPUImageView with a filter chosen from a
 * horizontal list, and saves the result before moving to ShareActivity. onCreate loads an
 * interstitial ad, wires the buttons and opens the picker at once, and a cancelled pick closes the
 * screen. Saving runs asynchronously through GPUImageView, while the share screen and the ad are
 * shown straight away.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.calsaro.funnyface.photoeditor.face.changer.utils.GPUImageFilterTools;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import unnamed.GalleryFilterAdapter;

public class GalleryActivity extends AppCompatActivity implements GPUImageView.OnPictureSavedListener {
    public static final String TAG = GalleryActivity.class.getSimpleName();
    /**
     * Name of the last save: a millisecond timestamp followed by ".jpg". It is static, so it
     * outlives this instance.
     */
    public static String savedFileName;
    public ImageView cameraAlbumButton;
    public GPUImageFilter currentFilter;
    public GPUImageView gpuImageView;
    public InterstitialAd interstitialAd;
    /**
     * Set by saveImage; when true, onPictureSaved skips its toast.
     */
    public boolean shareRequested;
    public ImageView shareButton;
    public Toolbar toolbar;

    public final void setSelectedImage(Uri uri) {
        this.gpuImageView.setImage(uri);
    }

    public final void setupFilterList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.filter_listView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        GalleryFilterAdapter galleryFilterAdapter = new GalleryFilterAdapter(this, GPUImageFilterTools.createFilterList());
        if (recyclerView != null) {
            recyclerView.setAdapter(galleryFilterAdapter);
        }
    }

    /**
     * saveToPictures reports back later through onPictureSaved. The toast, the ShareActivity start
     * with key 1 and the ad all follow the call at once, without waiting for the save to finish.
     */
    public final void saveImage(boolean share) {
        this.shareRequested = share;
        savedFileName = System.currentTimeMillis() + ".jpg";
        this.gpuImageView.saveToPictures(getResources().getString(R.string.app_name), savedFileName, this);
        Toast.makeText(this, "Image Saved..", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, ShareActivity.class);
                                intent.putExtra("key", 1);
                                startActivity(intent);
                                showInterstitialAd();
    }

    public void loadInterstitialAd() {
        // The placement id comes from a string resource. The listener callbacks are empty, so the
        // load result is only seen through isAdLoaded in showInterstitialAd.
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital3));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public final void launchImagePicker() {
        Intent getImageIntent = new Intent("android.intent.action.PICK");
        getImageIntent.setType("image/*");
        // onActivityResult matches request code 1.
        startActivityForResult(getImageIntent, 1);
    }

    public final void showInterstitialAd() {
        // The ad is shown only when it has loaded and is still valid; otherwise nothing happens.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            if (!this.interstitialAd.isAdInvalidated()) {
                this.interstitialAd.show();
            }
        }
    }

    public void setFilter(GPUImageFilter filter) {
        // The filter is replaced only when none is set or the new one is of a different class;
        // null never replaces an existing filter.
        if (this.currentFilter == null || (filter != null && !this.currentFilter.getClass().equals(filter.getClass()))) {
            this.currentFilter = filter;
            this.gpuImageView.setFilter(this.currentFilter);
        }
    }

    @Override
    public void onPictureSaved(Uri uri) {
        if (!this.shareRequested) {
            Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the superclass. RESULT_OK loads the returned URI, and any
        // other result finishes the screen, including a cancel of the first pick opened from
        // onCreate.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            setSelectedImage(data.getData());
        } else {
            finish();
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            GalleryActivity.this.onBackPressed();
        }
    }

    public class OpenCameraListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            // Starts CameraActivity and finishes this screen, so Back does not return here.
            GalleryActivity.this.startActivity(new Intent(GalleryActivity.this.getApplicationContext(), CameraActivity.class));
            GalleryActivity.this.finish();
        }
    }

    public class OpenGalleryListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            GalleryActivity.this.launchImagePicker();
        }
    }

    public class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            GalleryActivity.this.saveImage(true);
        }
    }

    public class TitleRunnable implements Runnable {
        @Override
        public void run() {
            GalleryActivity.this.toolbar.setTitle("");
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the superclass teardown.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        loadInterstitialAd();
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);

        // Runs after onCreate returns and clears the title that the toolbar setup may have set.
        new Handler().post(new TitleRunnable());
        this.toolbar.setNavigationIcon((int) R.mipmap.ic_back);
        this.toolbar.setNavigationOnClickListener(new BackClickListener());

        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuImageView);
        this.cameraAlbumButton = (ImageView) findViewById(R.id.btn_camera_album);
        this.shareButton = (ImageView) findViewById(R.id.button_share);
        this.cameraAlbumButton.setOnClickListener(new OpenGalleryListener());
        this.shareButton.setOnClickListener(new ShareClickListener());
        // The picker opens straight away, before the filter list is built.
        launchImagePicker();
        setupFilterList();
        findViewById(R.id.imageViewCamera).setOnClickListener(new OpenCameraListener());
    }
}
