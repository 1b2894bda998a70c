/*
 * Drives MainActivity through Robolectric, covering the tabs button and drawer, connectivity
 * broadcasts, the popup menu, home and bottom navigation, and site loading cancelled by going home
 * or leaving. It also covers recreation, the double back press and native ads. A site appears only
 * after a delay, so tests idle 5000 ms after asking for one. Each navigation that starts an
 * activity is read back through startedFrom or startedIntent.
 */
package id.lanmevia.project.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import id.lanmevia.project.AppTest
import id.lanmevia.project.R
import id.lanmevia.project.ui.appInfo.AppInfoActivity
import id.lanmevia.project.ui.feedback.FeedbackActivity
import id.lanmevia.project.ui.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    @After
    fun loadAdsAgain() {
        // failureCode makes ad loads fail; resetting it keeps one test's failure out of the next.
        AdLoader.failureCode = null
    }

    @Test
    fun tabsOpenTheSiteDrawerAndTheFabOpensFeedback() {
        val main = launch(MainActivity::class.java)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        main.findViewById<View>(R.id.btn_tabs).performClick()
        // nothing draws here, so the drawer's slide is stepped by hand
        repeat(50) { idle(20); drawer.computeScroll() }
        // Fifty 20 ms steps give the slide a full second of looper time.
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))

        main.findViewById<View>(R.id.fab_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, startedFrom(main))
    }

    @Test
    fun connectivityBroadcastShowsTheNoticeAndHidesTheCardsUntilItIsBack() {
        val main = launch(MainActivity::class.java)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)
            .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        // idle(0) delivers the broadcast without advancing the clock.
        idle(0)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.lv_connection_lost).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cardView).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cardView2).visibility)

        // A broadcast without the extra counts as connected, so the notice hides again.
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle(0)
        assertEquals(View.GONE, main.findViewById<View>(R.id.lv_connection_lost).visibility)
    }

    @Test
    fun popupMenuOpensTermsPrivacyAppInfoAndTheStore() {
        val main = launch(MainActivity::class.java)
        // Each pick fires a menu item and takes the next started intent, which also removes it, so
        // no pick sees an earlier intent.
        fun pick(id: Int): Intent {
            main.popupMenu.menu.performIdentifierAction(id, 0)
            return startedIntent(main)!!
        }
        assertEquals("https://app.example/tos", pick(R.id.menu_tos).dataString)
        assertEquals("https://app.example/privacy", pick(R.id.menu_privacy_policy).dataString)
        assertEquals(AppInfoActivity::class.java.name, pick(R.id.menu_info).component!!.className)
        // The store entry is matched only on its prefix.
        assertTrue(pick(R.id.menu_more).dataString!!.startsWith("https://play.google.com/store/apps/details"))
    }

    @Test
    fun homeButtonAndBottomNavigationReturnHomeAndDrawerHomeRestarts() {
        val main = launch(MainActivity::class.java)
        val sites = main.findViewById<View>(R.id.view_pager_nav_view)
        main.showWebview(true, "Medium")
        // Five seconds covers the delay before a requested site is shown.
        idle(5000)
        assertEquals(View.VISIBLE, sites.visibility)
        main.findViewById<View>(R.id.btn_home).performClick()
        assertEquals(View.GONE, sites.visibility)

        main.showWebview(true, "Medium")
        idle(5000)
        // Setting selectedItemId runs the same listener as a tap on that item.
        main.findViewById<BottomNavigationView>(R.id.btm_navigation).selectedItemId = R.id.btn_tabs
        assertEquals(View.GONE, sites.visibility)
        val pager = main.findViewById<ViewPager>(R.id.view_pager_btm_nav)
        assertEquals(View.VISIBLE, pager.visibility)
        // the site tabs follow home in the pager
        assertEquals(1, pager.currentItem)

        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_home, 0)
        // Drawer home does more than hide the sites: the activity finishes and starts a fresh
        // MainActivity.
        assertTrue(main.isFinishing)
        assertEquals(MainActivity::class.java.name, startedFrom(main))
    }

    @Test
    fun aSiteStillLoadingIsDroppedWhenTheUserGoesHomeOrLeaves() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        drawer.performIdentifierAction(R.id.nav_medium, 0)
        // Going home before the site appears must cancel the pending show, so after the delay the
        // sites stay hidden and the loading view is gone.
        main.findViewById<View>(R.id.btn_home).performClick()
        idle(5000)
        assertEquals(View.GONE, main.findViewById<View>(R.id.view_pager_nav_view).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.loadingHome).visibility)

        // leaving before the site shows: nothing more runs on the destroyed screen
        drawer.performIdentifierAction(R.id.nav_medium, 0)
        // The test passes only if idling past the delay raises nothing on the destroyed activity.
        controller.pause().stop().destroy()
        idle(5000)
    }

    @Test
    fun aRecreatedActivityStillOpensSites() {
        // recreate() replaces the activity instance, so get() returns the new one, and the site
        // must open from it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().recreate()
        val main = controller.get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_medium, 0)
        idle(5000)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.view_pager_nav_view).visibility)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesTheApp() {
        val main = launch(MainActivity::class.java)
        // The first press at 0 ms shows the toast. A press at 2000 ms no longer counts as the
        // second and only re-arms the window. The press at 3000 ms, 1000 ms after the last one,
        // finishes the activity and sends the user to the home screen.
        main.onBackPressed()
        assertEquals(main.getString(R.string.doubletap), ShadowToast.getTextOfLatestToast())
        idle(2000)
        main.onBackPressed()
        assertFalse(main.isFinishing)

        idle(1000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        assertTrue(startedIntent(main)!!.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun nativeAdsFillBothAdFramesAndAFailedLoadShowsAToast() {
        val main = launch(MainActivity::class.java)
        // idle(0) lets the ad callbacks reach both frames.
        idle(0)
        val ad = main.findViewById<FrameLayout>(R.id.adsFrame).getChildAt(0) as UnifiedNativeAdView
        assertEquals("Lanmevia", (ad.headlineView as TextView).text)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        assertTrue(home.requireView().findViewById<FrameLayout>(R.id.adsFrame).getChildAt(0) is UnifiedNativeAdView)

        // home asks for a new ad each time its view is made; the user swipes on before it arrives
        val pager = main.findViewById<ViewPager>(R.id.view_pager_btm_nav)
        listOf(2, 0, 2).forEach { pager.setCurrentItem(it, false) }
        // Idling must then deliver the late ads without raising.
        idle(0)

        // Error code 3, set before launch, makes the new activity's ad load fail and toast that
        // code.
        AdLoader.failureCode = 3
        launch(MainActivity::class.java)
        idle(0)
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast())
    }
}
