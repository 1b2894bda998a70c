// Stand-in for MediaContent from the Google Mobile Ads SDK (com.google.android.gms.ads), written for this project.
// The house ad carries an empty one; it holds no image or video.
package com.google.android.gms.ads;

public class MediaContent {

    MediaContent() {
    }
}
