// Stand-in for NativeAd from the Google Mobile Ads SDK (com.google.android.gms.ads.formats), written for this project.
// Only the nested Image type is used (the type of UnifiedNativeAd's icon).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
