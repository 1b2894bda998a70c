// Stand-in for YoutubeService from the NewPipe Extractor library (org.schabi.newpipe.extractor), written for this project.
// It only carries the service id.
package org.schabi.newpipe.extractor.services.youtube;

public class YoutubeService {

    private final int serviceId;

    public YoutubeService(int id) {
        this.serviceId = id;
    }

    public int getServiceId() {
        return serviceId;
    }
}
