/*
 * Wraps AdMob banner and interstitial handling for a single activity. displayBannerAd hides the
 * banner until its listener reports a result. On load it shows the banner and places the given
 * view above it; on failure it aligns that view to the parent bottom. For interstitials,
 * loadInterstitialAd must run first. displayInterstitial(Intent) then shows the ad and leaves
 * navigation to the close listener, or starts the intent at once if no ad is loaded. The
 * interstitial helpers dereference interstitial, which stays null until loadInterstitialAd or
 * displayInterstitialAdAuto creates it.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import privaza.yogamudrasinmarathi.R;

public class AdClass {
    AdRequest adRequest;
    InterstitialAd interstitial;
    Activity activity;
    /**
     * Stays null until displayInterstitial(Intent) stores a target; the close listener navigates
     * only when it is set.
     */
    Intent intent = null;
    CommanClass cc;
    AdView adView;
    View view;

    /**
     * Leaves adView and view null, so the banner methods need the three-argument constructor.
     */
    public AdClass(Activity activity) {
        this.activity = activity;
    }

    public AdClass(Activity activity, AdView adView, View view) {
        this.activity = activity;
        this.adView = adView;
        this.view = view;
    }

    public void loadInterstitialAd() {
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            // Closing the ad completes the navigation that displayInterstitial(Intent) put off: it
            // starts the stored intent and finishes the activity.
            public void onAdClosed() {
                super.onAdClosed();
                if (intent != null) {
                    getNewActivity();
                    activity.finish();
                }
            }
        });
    }

    /**
     * Unlike loadInterstitialAd, this shows the ad as soon as it loads and sets no close
     * behaviour, so closing it navigates nowhere.
     */
    public void displayInterstitialAdAuto() {
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getString(R.string.adsId_interstitial));
        interstitial.loadAd(adRequest);
        interstitial.loadAd(new AdRequest.Builder().build());
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }
        });
    }

    public void displayBannerAd() {
        adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();

        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            // A single LayoutParams object, created with the listener and shared by both
            // callbacks; each addRule call adds to the same object.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(p);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

                // Only ll_divider_bottom gets the rule placing it above adsbar; any other view
                // gets p without a new rule.
                switch (view.getId()) {
                    case R.id.ll_divider_bottom:
                        p.addRule(RelativeLayout.ABOVE, R.id.adsbar);

                        break;

                }
                view.setLayoutParams(p);
            }
        });
        // The banner is hidden straight after the request; onAdLoaded makes it visible again.
        adView.setVisibility(View.GONE);
    }

    // Request new interstitial
    public void requestNewInterstitial() {
        // Reloads into the existing interstitial, so one of the loading methods must have created
        // it first.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("")
                .build();
        interstitial.loadAd(adRequest);
    }

    public void displayInterstitial(Intent i) {
        intent = i;
        // When the ad shows, navigation happens in onAdClosed; otherwise the intent starts and the
        // activity finishes at once.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            activity.startActivity(intent);
            activity.finish();
        }
    }

    public void getNewActivity() {

        // Starts the stored intent without finishing; the caller in onAdClosed does the finishing.
        activity.startActivity(intent);
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /* Adds triggered onResume() and onPause() respectively */
    public void onResumeBanner() {
        // Resume and pause act only while CommanClass.isOnline reports a connection; destroy
        // always runs.
        if (CommanClass.isOnline(activity)) {
            adView.resume();
        }
    }

    public void onPauseBanner() {
        if (CommanClass.isOnline(activity)) {
            adView.pause();
        }

    }

    public void onDestroyBanner() {
        // Unlike resume and pause, destroy runs without checking the connection.
        adView.destroy();
    }

    public void onResumeInterstitial() {
        if (CommanClass.isOnline(activity)) {
            interstitial.getAdListener();
        }
    }

    public void onPauseInterstitial() {
        if (CommanClass.isOnline(activity)) {
            interstitial.getAdListener();
        }
    }

    public void onDestroyInterstitial() {
        // Clearing the listener stops a later close from starting the stored intent.
        interstitial.setAdListener(null);
    }

    public void onDetachedFromWindow() {
        interstitial.setAdListener(null);
    }

    public void onPauseInterstitialAuto() {
        if (CommanClass.isOnline(activity)) {
            interstitial.setAdListener(null);
        }
    }
}
