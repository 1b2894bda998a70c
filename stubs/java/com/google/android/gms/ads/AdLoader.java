// Stand-in for AdLoader from the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project.
// It never contacts an ad server: loadAd delivers one fixed house ad, or a failure when a test sets failureCode.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    /** When not null, loadAd reports this error code to the AdListener instead of delivering an ad. Null by default. */
    public static Integer failureCode = null;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * The request is never read, and the outcome is fixed by failureCode as read at this call, not
     * when the posted callback runs.
     */
    public void loadAd(AdRequest request) {
        final Integer code = failureCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code != null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(code);
                    }
                } else if (nativeAdListener != null) {
                    nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(
                            "Lanmevia", "Save data while you browse", "Open",
                            null, null, null, null, null,
                            new MediaContent(), new VideoController(false)));
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /** The stand-in serves its house ad whatever the context and ad unit. */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        /**
         * The options are dropped; the SDK applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
