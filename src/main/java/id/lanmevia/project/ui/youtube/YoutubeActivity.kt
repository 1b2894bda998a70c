/*
 * Plays one video in an activity: it reads the URL passed in the "YOUTUBE_URL" intent extra, wraps
 * it in a VideoDetailFragment and shows that fragment in the player placeholder. The fragment
 * calls back into the activity through VideoPlayerCallback to switch to a related video, report an
 * error or record data stats. Up and back navigation are held back with a Snackbar while the
 * current fragment reports it is loading.
 */
package id.lanmevia.project.ui.youtube

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar

import id.lanmevia.project.R
import id.lanmevia.project.data.local.DataStatsTable
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.ui.comingSoon.InfoHandlerActivity

import kotlinx.android.synthetic.main.activity_youtube.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject
import org.schabi.newpipe.extractor.services.youtube.YoutubeService
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.schabi.newpipe.fragments.detail.VideoPlayerCallback

class YoutubeActivity : AppCompatActivity(), VideoPlayerCallback {
    /**
     * Replaced on every openYoutube call, so the up and back handlers always check the loading
     * flag of the fragment now on screen.
     */
    lateinit var videoDetailFragment: VideoDetailFragment
    var tempUrl = ""
    val lanmeviaDb: LanmeviaDb by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube)
        setSupportActionBar(lanmeviaToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // YoutubeFragment puts a watch URL under this key when its web view loads a video page.
        tempUrl = intent.getStringExtra("YOUTUBE_URL")
        openYoutube(YoutubeService(0).serviceId, tempUrl, "")
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up behaves like back once loading is done; while loading it only shows the Snackbar, and
        // the base handler runs in both cases.
        if (item?.itemId == android.R.id.home) {
            if (videoDetailFragment.isViewLoading == false) {
                onBackPressed()
            } else {
                Snackbar.make(viewYoutube, "Please wait until the loading is done", Snackbar.LENGTH_SHORT).show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (videoDetailFragment.isViewLoading == false) {
            super.onBackPressed()
        } else {
            Snackbar.make(viewYoutube, "Please wait until the loading is done", Snackbar.LENGTH_SHORT).show()
        }
    }

    fun openYoutube(serviceId: Int, url: String, title: String) {
        // A new fragment is built for each video, and replace swaps it into the placeholder, so
        // only the latest one stays attached.
        videoDetailFragment = VideoDetailFragment().apply { setInitialData(serviceId, url, title) }
        videoDetailFragment.apply {
            setAutoplay(false)
            setCustomSpinner(this@YoutubeActivity.spVideoQuality)
            setCustomCallback(this@YoutubeActivity)
            setCustomToolbarTitle(this@YoutubeActivity.tvTitleTb)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.detail_player_placeholder, videoDetailFragment)
            .commit()
    }

    override fun playRelatedVideo(serviceId: Int, url: String?, title: String?) {
        // The related video replaces the current fragment without a back stack entry, so back
        // leaves the activity instead of returning to the earlier video.
        openYoutube(serviceId, url!!, title!!)
    }

    override fun onError() {
        startActivity<InfoHandlerActivity>(InfoHandlerActivity.MESSAGE to "Opps, something bad happened!")
    }

    override fun coundDataSaved() {
        // The insert runs on a background coroutine that is not tied to this activity, and it
        // stores a row with fixed sizes.
        GlobalScope.launch {
            lanmeviaDb.DataStatsDao().insert(DataStatsTable(savedSize = 20.0, originalSize = 33.0))
        }
    }
}
