// Stand-in for VideoPlayerCallback from the NewPipe video player (org.schabi.newpipe.fragments.detail), written for this project.
package org.schabi.newpipe.fragments.detail;

public interface VideoPlayerCallback {

    void playRelatedVideo(int serviceId, String url, String title);

    void onError();

    void coundDataSaved();
}
