/*
 * Displays one saved picture and lets the user send it to other apps. setupView picks the file
 * from the int extra "key": 0 uses CameraActivity.capturedFileName plus .jpg, 1 uses
 * GalleryActivity.savedFileName as is, and 2 uses FilterActivity.capturedFileName plus .jpg, all
 * inside Pictures/Funny Camera. Picasso then draws the file into previewImg. onClick serves every
 * button: it wraps sharedFile in a content URI through the app's FileProvider authority and either
 * opens a chooser or targets a single app package, while home and back navigate. The banner is
 * attached in onCreate before setupView runs, and it is destroyed in onDestroy.
 */
package com.calsaro.funnyface.photoeditor.face.changer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;


public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Every one of these buttons sends its clicks to this activity's onClick, which tells them
     * apart by view id.
     */
    public ImageView Home,back,facebook,instagram,whatsapp,Share;
    public ImageView previewImg;
    /**
     * Stays null when key is none of 0, 1 or 2; onClick reads it for every button.
     */
    public File sharedFile;
    public AdView adView;
    public final void setupView()
    {
        back = findViewById(R.id.ic_back);
        back.setOnClickListener(this);
            previewImg = findViewById(R.id.finalimg);
        // A missing extra reads as 0, so the camera path is the default.
        if (getIntent().getIntExtra("key", 0) == 0) {
            this.sharedFile = new File("");
            // The folder is the fixed "Funny Camera", which app_name names too.
            this.sharedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "Funny Camera" + "/" + CameraActivity.capturedFileName + ".jpg");
            Picasso.with(ShareActivity.this).load(this.sharedFile).into(this.previewImg);
        } else if (getIntent().getIntExtra("key", 0) == 1) {
            this.sharedFile = new File("");
            // No .jpg is appended on this branch, so savedFileName must already carry its
            // extension.
            this.sharedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "Funny Camera" + "/" + GalleryActivity.savedFileName);
            Picasso.with(ShareActivity.this).load(this.sharedFile).into(this.previewImg);
        } else if (getIntent().getIntExtra("key", 0) == 2) {
            this.sharedFile = new File("");
            this.sharedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "Funny Camera" + "/" + FilterActivity.capturedFileName + ".jpg");
            Picasso.with(ShareActivity.this).load(this.sharedFile).into(this.previewImg);
        }
        Home = findViewById(R.id.home);
        Home.setOnClickListener(this);
        whatsapp = findViewById(R.id.iv_whatsapp);
        whatsapp.setOnClickListener(this);
        instagram = findViewById(R.id.iv_instagram);
        instagram.setOnClickListener(this);
        facebook = findViewById(R.id.iv_facebook);
        facebook.setOnClickListener(this);
        Share = findViewById(R.id.iv_Share_More);
        Share.setOnClickListener(this);
    }
    /**
     * Same pattern as the creations screen, but with a 90dp banner and the fb_banner1 placement
     * id; the listener callbacks are empty.
     */
    public void loadBannerAd(Activity activity, LinearLayout adContainer) {
        adView = new AdView(activity, activity.getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_90);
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
    public void onClick(View v) {
        // Built before the switch for the three single-app buttons. Its content URI is resolved on
        // every click, before the button is known.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
        // new File(String.valueOf(sharedFile)) rebuilds the same path. The authority string must
        // match the FileProvider declared for this package.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.calsaro.funnyface.photoeditor.face.changer.provider", new File(String.valueOf(this.sharedFile))));
        switch (v.getId()) {
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // An existing dashboard comes to the front and the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_Share_More:
                // A separate intent with the same image, wrapped in a chooser so any app that
                // accepts images can take it.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/*");
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&hl=en");
                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.calsaro.funnyface.photoeditor.face.changer.provider", new File(String.valueOf(this.sharedFile))));
                startActivity(Intent.createChooser(i, "Share Image using"));
                break;

            case R.id.iv_facebook:
                // setPackage limits the intent to that one app. If the app is not installed,
                // startActivity throws ActivityNotFoundException, which is caught here and turned
                // into a toast.
                try {
                    shareIntent.setPackage("com.facebook.katana");
                    startActivity(shareIntent);
                } catch (Exception x) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same pattern as the case above, with this app's package name.
            case R.id.iv_instagram:
                try {
                    shareIntent.setPackage("com.instagram.android");
                    startActivity(shareIntent);
                } catch (Exception x) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same pattern again, with this app's package name.
            case R.id.iv_whatsapp:
                try {
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(shareIntent);
                } catch (Exception x) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ic_back:
                finish();
                break;

        }
    }
    @Override
    public void onDestroy() {
        // adView is null only if onCreate never reached loadBannerAd.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The ad container is filled before setupView binds the buttons and loads the preview.
        loadBannerAd(ShareActivity.this, adContainer);
        setupView();
    }
}
