/*
 * Home screen whose tiles open the camera, gallery, filter and creations screens, while Audience
 * Network ads load in the background. An interstitial starts loading in onCreate and is shown
 * after the creations screen is opened, but only if it has finished loading and is still valid. A
 * native ad also starts loading in onCreate; when it arrives it is inflated into the ad container
 * on this layout. Back closes this activity and every activity below it in the task.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class DashboardActivity extends AppCompatActivity {

    public static final String TAG = DashboardActivity.class.getSimpleName();
    /**
     * interstitialAd is loaded in onCreate; showInterstitial and showBackInterstitial each do
     * nothing while their ad is null or not yet loaded.
     */
    public com.facebook.ads.InterstitialAd interstitialAd,backInterstitialAd;
    public NativeAd nativeAd;
    /**
     * The native ads layout.
     */
    public NativeAdLayout adContainer;

    /**
     * The native ad view.
     */
    public LinearLayout adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Both ad requests start before the tiles are wired; the native ad binds to views of the
        // content view, which is set just above.
        loadInterstitialAd();
        loadNativeAd();


        this.setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        findViewById(R.id.linearLayoutCamera).setOnClickListener(new CameraClickListener());
        findViewById(R.id.linearLayoutGallery).setOnClickListener(new GalleryClickListener());
        findViewById(R.id.linearLayoutFilters).setOnClickListener(new FilterClickListener());
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new screen starts first; the interstitial appears only if it is already
                // loaded, and otherwise the tap simply opens the screen.
                startActivity(new Intent(DashboardActivity.this,MyCreationActivity.class));
                showInterstitial();
            }
        });
    }

    public class FilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), FilterActivity.class));
        }
    }

    public class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), GalleryActivity.class));
        }
    }

    public class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(), CameraActivity.class));
            // Has an effect only if backInterstitialAd is loaded; the camera screen opens either
            // way.
            showBackInterstitial();

        }
    }

    public void loadInterstitialAd() {
        // The placement id comes from a string resource; the ad is requested at once but only
        // shown later by showInterstitial.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbintertital1));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
    /**
     * Inflates the native_fbad layout into the container, adds the AdOptionsView, fills in the
     * ad's text and registers the title and call-to-action as clickable, with the media and icon
     * views. unregisterView first detaches the ad from any views it was registered with earlier.
     */
    public final void bindNativeAd(NativeAd nativeAd){

        // Unregister last ad
        nativeAd.unregisterView();

        adContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(DashboardActivity.this);
        // Add the ad view to your activity layout
        adView = (LinearLayout) inflater.inflate(R.layout.native_fbad, adContainer, false);
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // Clearing first keeps exactly one options view in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    public final void loadNativeAd(){
        // The placement id comes from a string resource; the listener below binds the ad once it
        // loads.
        nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                    bindNativeAd(nativeAd);}

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public final void showInterstitial() {
        // Shows only an ad that has loaded and is not invalidated; in every other case nothing
        // happens.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {
                return;
            }
            interstitialAd.show();
        }
    }
    public final void showBackInterstitial() {
        // Same checks as showInterstitial, applied to backInterstitialAd.
        if (backInterstitialAd != null && backInterstitialAd.isAdLoaded()) {
            if (backInterstitialAd.isAdInvalidated()) {
                return;
            }
            backInterstitialAd.show();
        }
    }


    @Override
    public void onDestroy() {
        // Destroys the ad objects when the screen goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and the ones below it in the task, so back from the
        // dashboard leaves the app instead of returning to an earlier screen.
        finishAffinity();
    }
}
