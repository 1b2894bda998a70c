// Stand-in for VideoDetailFragment from the NewPipe video player (org.schabi.newpipe.fragments.detail), written for this project.
// It plays nothing: it shows the url, and 1000 ms after its view is created it "loads" by checking
// that the url is a YouTube watch link, then fills the given toolbar title and quality spinner and
// calls the callback.
package org.schabi.newpipe.fragments.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class VideoDetailFragment extends Fragment {

    private static final long LOAD_DELAY_MS = 1000;

    private int serviceId;
    private String url;
    private String title;
    private boolean autoplay;
    private Spinner spinner;
    private VideoPlayerCallback callback;
    private TextView toolbarTitle;
    private boolean viewLoading = true;

    public void setInitialData(int serviceId, String url, String title) {
        this.serviceId = serviceId;
        this.url = url;
        this.title = title;
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setCustomSpinner(Spinner spinner) {
        this.spinner = spinner;
    }

    public void setCustomCallback(VideoPlayerCallback callback) {
        this.callback = callback;
    }

    public void setCustomToolbarTitle(TextView toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    public boolean isViewLoading() {
        return viewLoading;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(url);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, LOAD_DELAY_MS);
    }

    private void load() {
        viewLoading = false;
        if (url != null && (url.contains("youtube.com/watch?v=") || url.contains("youtu.be/"))) {
            if (toolbarTitle != null) {
                toolbarTitle.setText(title != null && !title.isEmpty() ? title : url);
            }
            if (spinner != null) {
                ArrayAdapter<String> qualities = new ArrayAdapter<>(spinner.getContext(),
                        android.R.layout.simple_spinner_item, new String[]{"360p", "720p"});
                qualities.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(qualities);
            }
            if (callback != null) {
                callback.coundDataSaved();
            }
        } else if (callback != null) {
            callback.onError();
        }
    }
}
