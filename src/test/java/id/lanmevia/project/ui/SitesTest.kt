/*
 * Opens sites from MainActivity and checks what each one shows. Helpers find the site fragment
 * placed in view_pager_nav_view and its WebView. The tests open sites from a home card, a drawer
 * item and the WEBVIEW_URL extra. They then walk every site fragment through refresh, connectivity
 * broadcasts and the back key, reading private listeners by reflection because the views expose no
 * getters for them.
 */
package id.lanmevia.project.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.ui.facebook.FacebookFragment
import id.lanmevia.project.ui.home.HomeFragment
import id.lanmevia.project.ui.idnTimes.IdnTimesFragment
import id.lanmevia.project.ui.instagram.InstagramFragment
import id.lanmevia.project.ui.linkedin.LinkedinFragment
import id.lanmevia.project.ui.medium.MediumFragment
import id.lanmevia.project.ui.tiktok.TiktokFragment
import id.lanmevia.project.ui.tokopedia.TokopediaFragment
import id.lanmevia.project.ui.tribun.TribunFragment
import id.lanmevia.project.ui.twitter.TwitterFragment
import id.lanmevia.project.ui.wikipedia.WikipediaFragment
import id.lanmevia.project.ui.youtube.YoutubeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

class SitesTest : AppTest() {

    /**
     * The !! fails the test when no site fragment is in the container yet.
     */
    private fun site(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.view_pager_nav_view)!!
    private fun webView(site: Fragment) = site.requireView().findViewById<WebView>(R.id.web_view)
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.sitesShown() = findViewById<View>(R.id.view_pager_nav_view).visibility == View.VISIBLE

    @Test
    fun aHomeCardShowsTheLoadingThenItsSiteWithTitleTabAndAnEvent() {
        val main = launch(MainActivity::class.java)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        home.findViewById<View>(R.id.cv_ig).performClick()
        // Right after the tap only the loading view shows; the site appears once 5000 ms of looper
        // time pass.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.loadingHome).visibility)
        assertTrue(!main.sitesShown())

        idle(5000)
        assertEquals(View.GONE, home.findViewById<View>(R.id.loadingHome).visibility)
        assertTrue(main.sitesShown())
        assertEquals("Instagram", main.text(R.id.txt_title))
        assertEquals("1", main.text(R.id.tv_count_tab))
        // lastLoadedUrl is the shadow's record of the latest loadUrl, so it proves which page the
        // site asked for.
        assertEquals("https://instagram.com/", shadowOf(webView(site(main))).lastLoadedUrl)
        // The analytics event is checked through its log line, on its prefix only.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event=instagram_webview ") })
    }

    @Test
    fun aDrawerItemOrTheWebviewUrlExtraOpensItsSite() {
        val main = launch(MainActivity::class.java)
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_linkedin, 0)
        idle(5000)
        assertTrue(site(main) is LinkedinFragment)
        assertEquals("LinkedIn", main.text(R.id.txt_title))
        assertEquals("6", main.text(R.id.tv_count_tab))
        assertEquals("https://www.linkedin.com/login?", shadowOf(webView(site(main))).lastLoadedUrl)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("event=linkedin_webview ") })

        // The WEBVIEW_URL extra picks the site by its address at launch.
        val linked = launch(MainActivity::class.java, Intent().putExtra("WEBVIEW_URL", "https://wikipedia.org/"))
        idle(5000)
        assertTrue(site(linked) is WikipediaFragment)
        assertEquals("Wikipedia", linked.text(R.id.txt_title))
    }

    @Test
    fun everySiteStepsBackOrGoesHomeRefreshesAndShowsTheConnectionNotice() {
        val main = launch(MainActivity::class.java)
        val sites = listOf(InstagramFragment(), FacebookFragment(), TwitterFragment(), TiktokFragment(),
            YoutubeFragment(), LinkedinFragment(), MediumFragment(), WikipediaFragment(), TribunFragment(),
            TokopediaFragment(), IdnTimesFragment())
        for (site in sites) {
            // Each fragment is placed directly with runFragment, then shown under its class name.
            main.runFragment(site)
            main.showWebview(true, site.javaClass.simpleName)
            idle(5000)
            val web = webView(site)
            // View keeps its key listener in the private mListenerInfo.mOnKeyListener, which is
            // reached by reflection since there is no getter.
            val onKey = ReflectionHelpers.getField<Any>(web, "mListenerInfo")
                .let { ReflectionHelpers.getField<View.OnKeyListener>(it, "mOnKeyListener") }

            // TiktokFragment sets no refresh listener
            if (site !is TiktokFragment) {
                // Calls the refresh listener directly instead of simulating a pull gesture.
                ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(
                    site.requireView().findViewById(R.id.swipe_refresh), "mListener").onRefresh()
                // The class name in the message shows which site failed.
                assertEquals(site.javaClass.simpleName, "javascript:window.location.reload( true )",
                    shadowOf(web).lastLoadedUrl)
            }

            // Each site fragment must show and hide its own notice on these broadcasts.
            main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
            idle(0)
            assertEquals(View.VISIBLE, site.requireView().findViewById<View>(R.id.lv_connection_lost).visibility)
            main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            idle(0)
            assertEquals(View.GONE, site.requireView().findViewById<View>(R.id.lv_connection_lost).visibility)

            // other keys reach the page
            assertFalse(site.javaClass.simpleName,
                onKey.onKey(web, KeyEvent.KEYCODE_A, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)))

            // Two history entries make canGoBack true, so a back key-up must call goBack exactly
            // once and leave the sites shown.
            shadowOf(web).pushEntryToHistory("https://example.org/1")
            shadowOf(web).pushEntryToHistory("https://example.org/2")
            val backs = shadowOf(web).goBackInvocations
            onKey.onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            assertEquals(backs + 1, shadowOf(web).goBackInvocations)
            assertTrue(main.sitesShown())

            // With the history cleared, even a back key-down returns home.
            web.clearHistory()
            onKey.onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertTrue(site.javaClass.simpleName, !main.sitesShown())
        }
    }
}
