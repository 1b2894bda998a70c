/*
 * Exercises the YouTube browsing screen and its player activity. The first test hosts
 * YoutubeFragment in MainActivity and calls the WebView's client directly with resource URLs. A
 * watch link starts YoutubeActivity with the video URL and makes the next resume step the page
 * back. A search results link is reloaded on resume. The second test checks that the player
 * ignores back and home while loading, records a saved-data row and plays a related video. The
 * third checks that a URL that is not a watch link ends on the info screen.
 */
package id.lanmevia.project.ui.youtube

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.ui.MainActivity
import id.lanmevia.project.ui.comingSoon.InfoHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

class YoutubeTest : AppTest() {

    /**
     * Passes the URL in the YOUTUBE_URL extra, the key the browsing screen also sends.
     */
    private fun player(url: String) = launch(YoutubeActivity::class.java, Intent().putExtra("YOUTUBE_URL", url))

    @Test
    fun aWatchLinkOpensThePlayerAndAResultsLinkIsReloadedOnResume() {
        // Built with Robolectric's controller rather than launch, so the test can pause and resume
        // MainActivity itself.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val youtube = YoutubeFragment()
        main.runFragment(youtube)
        // Lets the fragment transaction run so the fragment's view exists.
        idle(0)
        val web = youtube.requireView().findViewById<WebView>(R.id.web_view)
        // The client is called directly, so no page really loads; onLoadResource alone drives the
        // behaviour.
        val client = shadowOf(web).webViewClient
        // leaving briefly keeps the page; back from the player, the watch page is stepped back
        shadowOf(web).pushEntryToHistory("https://m.youtube.com/")
        shadowOf(web).pushEntryToHistory("https://m.youtube.com/feed/trending")
        // Baseline count of goBack calls; a pause and resume with no watch link seen must leave it
        // unchanged.
        val backs = shadowOf(web).goBackInvocations
        controller.pause().resume()
        assertEquals(backs, shadowOf(web).goBackInvocations)

        client.onLoadResource(web, "https://m.youtube.com/watch?v=abc&list=PL1")
        var opened = startedIntent(main)!!
        assertEquals(YoutubeActivity::class.java.name, opened.component!!.className)
        // The list parameter is dropped from the URL handed to the player.
        assertEquals("https://m.youtube.com/watch?v=abc", opened.getStringExtra("YOUTUBE_URL"))
        client.onLoadResource(web, "https://m.youtube.com/watch?v=xyz&t=5")
        // Here the whole URL, t parameter included, is handed over unchanged.
        assertEquals("https://m.youtube.com/watch?v=xyz&t=5", startedIntent(main)!!.getStringExtra("YOUTUBE_URL"))
        controller.pause().resume()
        // After the player was opened, the next resume calls goBack exactly once.
        assertEquals(backs + 1, shadowOf(web).goBackInvocations)

        client.onLoadResource(web, "https://m.youtube.com/results?search_query=cats&sp=EgIQAQ")
        controller.pause().resume()
        // On resume the page loads the results URL again, keeping search_query and dropping the sp
        // parameter.
        assertEquals("https://m.youtube.com/results?search_query=cats", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun thePlayerHoldsBackWhileLoadingRecordsTheSavedDataAndPlaysRelatedVideos() {
        val player = player("https://m.youtube.com/watch?v=abc")
        player.onBackPressed()
        player.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        // While the first video is loading, both back and the toolbar home item are swallowed.
        assertFalse(player.isFinishing)

        idle(1000)
        assertEquals("https://m.youtube.com/watch?v=abc", player.findViewById<TextView>(R.id.tvTitleTb).text.toString())
        // Once loaded, playback has added 33.0 to the original total and 20.0 to the saved total;
        // the DAO is read through offMain.
        waitUntil { offMain { db.DataStatsDao().sumOriginalSize() } == 33.0 }
        assertEquals(20.0, offMain { db.DataStatsDao().sumSavedSize() }, 0.0)

        player.playRelatedVideo(0, "https://m.youtube.com/watch?v=def", "Cats")
        idle(2000)
        // Playing the related video at index 0 puts its given title in the toolbar in place of the
        // URL.
        assertEquals("Cats", player.findViewById<TextView>(R.id.tvTitleTb).text.toString())
        player.onBackPressed()
        // After the related video has had idle(2000), back is no longer held and finishes the
        // player.
        assertTrue(player.isFinishing)
    }

    @Test
    fun aPlayerErrorOpensTheInfoScreenWithItsMessage() {
        val player = player("https://m.youtube.com/channel/abc")
        idle(1000)
        // A channel URL is not a watch link: the player fails and starts InfoHandlerActivity with
        // the message extra.
        val info = startedIntent(player)!!
        assertEquals(InfoHandlerActivity::class.java.name, info.component!!.className)
        assertEquals("Opps, something bad happened!", info.getStringExtra("message"))
    }
}
