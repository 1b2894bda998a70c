/*
 * Runs the app's main screen, which switches between a home pager and a full-screen web section. A
 * bottom bar and two image buttons move view_pager_btm_nav between HomeFragment and the site
 * fragments. Drawer items load one site fragment into the view_pager_nav_view container and call
 * showWebview(true). showWebview is the single switch between the two modes: it toggles the cards,
 * feedback button, toolbar and status bar, and it owns the handler that delays the reveal, which
 * showWebview(false) and onDestroy clear. onCreate must run first, because it assigns
 * homeFragment, popupMenu and firebaseAnalytics, which the listeners read; it also requests one
 * native ad into adsFrame, and a connectivity receiver active between onStart and onStop swaps the
 * cards for a connection-lost animation.
 */
package id.lanmevia.project.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import id.lanmevia.project.R
import id.lanmevia.project.ui.appInfo.AppInfoActivity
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
import id.lanmevia.project.utils.SharedPref
import id.lanmevia.project.utils.view.ViewPagerAdapter

import kotlinx.android.synthetic.main.activity_main.*

import org.koin.android.ext.android.inject

/**
 * Locked to portrait, and every view it touches comes from the activity_main layout set in
 * onCreate.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Resolved lazily by Koin on first access, which here is the first-time flag write in
     * onCreate.
     */
    private val sharedPref by inject<SharedPref>()
    /**
     * Assigned once in onCreate with a style that depends on the API level; clickListener(2) shows
     * it, so it must be set before any click arrives.
     */
    lateinit var popupMenu: PopupMenu
    /**
     * True only during the two seconds after a first back press on the home side; a second press
     * inside that window leaves the app.
     */
    private var doubleBackToExitPressedOnce = false
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Last loaded native ad, kept so it can be destroyed when a newer ad replaces it or the
     * activity is destroyed; null until the first load succeeds.
     */
    private var currentNativeAd: UnifiedNativeAd? = null
    private lateinit var homeFragment: HomeFragment
    /**
     * Created with the activity on the main thread, so its delayed blocks run on the UI thread; it
     * carries only showWebview's delayed reveal, and removeCallbacksAndMessages(null) clears all
     * of it at once.
     */
    private val handler = Handler()

    /**
     * Apart from home, each drawer item follows the same five steps: load a new site fragment into
     * the web container, start the delayed reveal with its title, log an event named after the
     * site, close the right-hand drawer, and write that item's fixed label into tv_count_tab.
     */
    private val mOnNavigationItemSelectedListener = object : NavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.nav_home -> {
                    //finish and start activity
                    finish()
                    // Rebuilds the screen by finishing this instance and launching a fresh
                    // MainActivity, which resets the pager and the web container; onDestroy also
                    // drops any pending reveal.
                    startActivity(Intent(this@MainActivity, MainActivity::class.java))
                }
                R.id.nav_instagram -> {
                    // A new fragment instance on each tap, separate from the instance the home
                    // pager holds.
                    runFragment(InstagramFragment())
                    showWebview(true, "Instagram")
                    logEvent("instagram_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "1"
                }
                R.id.nav_facebook -> {
                    runFragment(FacebookFragment())
                    showWebview(true, "Facebook")
                    logEvent("facebook_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "2"
                }
                R.id.nav_twitter -> {
                    runFragment(TwitterFragment())
                    showWebview(true, "Twitter")
                    logEvent("twitter_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "3"
                }
                R.id.nav_tiktok -> {
                    runFragment(TiktokFragment())
                    showWebview(true, "Tiktok")
                    logEvent("tiktok_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "4"
                }
                R.id.nav_youtube -> {
                    runFragment(YoutubeFragment())
                    showWebview(true, "Youtube")
                    logEvent("youtube_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "5"
                }
                R.id.nav_linkedin -> {
                    runFragment(LinkedinFragment())
                    showWebview(true, "LinkedIn")
                    logEvent("linkedin_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "6"
                }
                R.id.nav_medium -> {
                    runFragment(MediumFragment())
                    showWebview(true, "Medium")
                    logEvent("medium_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "7"
                }
                R.id.nav_wikipedia -> {
                    runFragment(WikipediaFragment())
                    showWebview(true, "Wikipedia")
                    logEvent("wikipedia_webview")
                    drawer_layout.closeDrawer(Gravity.END)
                    tv_count_tab.text = "8"
                }
            }
            // Returning true marks the tapped item as selected, even for ids not listed above.
            return true
        }
    }
    /**
     * Page 0 is HomeFragment and page 1 is the first site tab, because adapterHome puts home in
     * front of the site fragments. Paging without smooth scroll and leaving web mode matches what
     * the image buttons do for the same pages.
     */
    private val mOnBottomNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.btn_home -> {
                    view_pager_btm_nav.setCurrentItem(0, false)
                    showWebview(false)
                    return true
                }
                R.id.btn_tabs -> {
                    view_pager_btm_nav.setCurrentItem(1, false)
                    showWebview(false)
                    return true
                }
            }
            // False leaves any other item unselected in the bottom bar.
            return false
        }
    }
    /**
     * Each event carries the activity's simple class name under activity_name; firebaseAnalytics
     * is lateinit, so this must not run before onCreate assigns it.
     */
    fun logEvent (eventName:String) {
        val params = Bundle()
        params.putString("activity_name", MainActivity::class.java.simpleName)
        firebaseAnalytics.logEvent(eventName, params)
    }

    /**
     * super is never called here: an open drawer is closed, the home side uses a double-press
     * exit, and while the web container is visible the press does nothing.
     */
    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.END)) {
            drawer_layout.closeDrawer(Gravity.END)
        } else if (view_pager_nav_view.visibility != View.VISIBLE){
            if (doubleBackToExitPressedOnce) {

                // Second press within two seconds: finish, then bring up the launcher's home
                // screen in a new task.
                finish()
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            // Reached on the first press and also right after the exit above; setting the flag
            // arms the exit for the next press.
            doubleBackToExitPressedOnce = true
            val toast = Toast.makeText(this,this.getString(R.string.doubletap),Toast.LENGTH_SHORT)
            toast.show()
            // Uses a new Handler, not the field, so neither showWebview(false) nor onDestroy
            // clears this reset. Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms
            // and 2500 ms only show the toast twice.
            Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    /**
     * The layout must be set before any synthetic view reference, and homeFragment must be
     * assigned before showWebview is first called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixed portrait orientation for the whole activity.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_main)
        // Writes true on every creation, not only the first one.
        sharedPref.putData(SharedPref.IS_FIRST_TIME, true)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // On API 22 and up the popup uses the five-argument constructor with the overflow menu
        // style. Older devices get a centered popup. Both inflate settings_menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            popupMenu =
                PopupMenu(this, btn_more_options, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0)
            val inflater = popupMenu.menuInflater
            inflater.inflate(R.menu.settings_menu, popupMenu.menu)
        } else {
            popupMenu = PopupMenu(this, btn_more_options, Gravity.CENTER)
            val inflater = popupMenu.menuInflater
            inflater.inflate(R.menu.settings_menu, popupMenu.menu)
        }

        //custom-hamburger menu
        val drawerToggle = ActionBarDrawerToggle(this, drawer_layout, R.string.open_drawer, R.string.close_drawer)
        // The toggle follows drawer_layout's events, and syncState aligns its icon with the
        // drawer's current open or closed state.
        drawer_layout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        //setup tabs
        val adapter = ViewPagerAdapter(supportFragmentManager)
        // adapter is not bound to any pager; it only gathers the site fragments in this order so
        // they can be appended to adapterHome below.
        adapter.addFragment(InstagramFragment(), "")
        adapter.addFragment(FacebookFragment(), "")
        adapter.addFragment(TwitterFragment(), "")
        adapter.addFragment(TiktokFragment(), "")
        adapter.addFragment(TribunFragment(), "")
        adapter.addFragment(TokopediaFragment(), "")
        adapter.addFragment(IdnTimesFragment(), "")
        adapter.addFragment(YoutubeFragment(), "")
        adapter.addFragment(LinkedinFragment(), "")
        adapter.addFragment(MediumFragment(), "")
        adapter.addFragment(WikipediaFragment(), "")
        // adapterHome is the adapter bound to view_pager_btm_nav. Page 0 is home and the site
        // fragments follow in the order above, so page 5 is Tribun and page 11 is Wikipedia.
        val adapterHome = ViewPagerAdapter(supportFragmentManager)
        // A restored activity gets its HomeFragment back from the fragment manager, and the pager
        // shows that one. homeFragment has to be assigned before showWebview runs, since both
        // branches of showWebview read it.
        homeFragment = supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment()
        adapterHome.addFragment(homeFragment, "")
        // the tabs follow home, from page 1 on
        for (i in 0 until adapter.count) adapterHome.addFragment(adapter.getItem(i), "")

        //bind adapter to viewpager
        view_pager_btm_nav.adapter = adapterHome

        //toggle visibility navigation
        showWebview(false, null)

        //set NavigationView onClick
        nav_view.setNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        //set BottomNavigationView onClick
        btm_navigation.setOnNavigationItemSelectedListener(mOnBottomNavigationItemSelectedListener)

        //set popUpMenu onClick
        popupMenu.setOnMenuItemClickListener(mOnMenuItemOnClickListener)

        //set image onclick
        btn_home.setOnClickListener(clickListener(0))
        btn_tabs.setOnClickListener(MainClickListener(1, this))
        // Index 2 opens the popup menu built above.
        btn_more_options.setOnClickListener(clickListener(2))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag gives dark icons over the main color; showWebview rewrites
            // this flag on each mode switch.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        //set feedback onclick
        fab_feedback.setOnClickListener(MainClickListener(3, this))

        // One native ad is requested per onCreate, and this callback runs when it loads.
        val builder = AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
            .forUnifiedNativeAd { unifiedNativeAd ->
                // Replace the previous native ad with the newly loaded one
                val adView = layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                // The old ad is destroyed before the reference moves, so at most one loaded ad is
                // held at a time.
                currentNativeAd?.destroy()
                currentNativeAd = unifiedNativeAd

                // get our ad view instance
                adView.mediaView =adView.findViewById<MediaView>(R.id.ad_media)

                // Each asset view is registered on the ad view so the SDK can link clicks and
                // impressions to it; the ids come from the ad_unified layout.
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                (adView.headlineView as TextView).text = unifiedNativeAd.headline

                // Headline and media are always filled, while each optional asset below is shown
                // only when the ad supplies it.
                adView.mediaView.setMediaContent(unifiedNativeAd.mediaContent)

                // INVISIBLE keeps the body's space in the layout, so the template does not shift
                // when an ad has no body.
                if (unifiedNativeAd.body == null) {
                    adView.bodyView.visibility = View.INVISIBLE
                } else {
                    adView.bodyView.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = unifiedNativeAd.body
                }

                if (unifiedNativeAd.callToAction == null) {
                    adView.callToActionView.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = unifiedNativeAd.callToAction
                }

                if (unifiedNativeAd.icon == null) {
                    // Unlike the text assets, a missing icon uses GONE and gives up its space.
                    adView.iconView.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        unifiedNativeAd.icon.drawable
                    )
                    adView.iconView.visibility = View.VISIBLE
                }

                if (unifiedNativeAd.price == null) {
                    adView.priceView.visibility = View.INVISIBLE
                } else {
                    adView.priceView.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = unifiedNativeAd.price
                }

                if (unifiedNativeAd.store == null) {
                    adView.storeView.visibility = View.INVISIBLE
                } else {
                    adView.storeView.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = unifiedNativeAd.store
                }

                if (unifiedNativeAd.starRating == null) {
                    adView.starRatingView.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating!!.toFloat()
                    adView.starRatingView.visibility = View.VISIBLE
                }

                if (unifiedNativeAd.advertiser == null) {
                    adView.advertiserView.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                    adView.advertiserView.visibility = View.VISIBLE
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(unifiedNativeAd)

                val vc = unifiedNativeAd.videoController

                // Attach video lifecycle callbacks when the ad has a video asset
                if (vc.hasVideoContent()) {
                    // Only onVideoEnd is overridden, and it is empty, so the end of a video
                    // changes nothing on screen.
                    vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {}
                    }
                }

                // Append the UnifiedNativeAdView to our ads container which needs to be empty
                adsFrame.removeAllViews()
                adsFrame.addView(adView)

            }

        // Video ads start with sound off; these options apply to every native ad this loader
        // returns.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(videoOptions)
            .build()

        builder.withNativeAdOptions(adOptions)

        // On failure the SDK's numeric error code is shown in a short toast, and no retry is made.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                val toast = Toast.makeText(this@MainActivity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT)
                toast.show()
            }
        }).build()

        val adRequest = AdRequest.Builder()
            .build()

        // Sent once from onCreate; a recreated activity sends a new request.
        adLoader.loadAd(adRequest)
    }

    override fun onStart() {
        super.onStart()
        // Registered here and removed in onStop, so the receiver updates views only while the
        // activity is visible. The two calls must stay paired, because unregistering a receiver
        // that is not registered throws.
        registerReceiver(onConnectionFailed, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(onConnectionFailed)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a reveal still waiting in handler, so it does not run against homeFragment's view
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        // Releases the ad that is still on screen.
        currentNativeAd?.destroy()
    }

    private val onConnectionFailed: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The extra defaults to false, so a broadcast without it counts as connected.
            val noConnectionAvailable = intent.getBooleanExtra(
                ConnectivityManager
                    .EXTRA_NO_CONNECTIVITY, false
            )

            if (noConnectionAvailable) {
                lv_connection_lost.visibility = View.VISIBLE
                // While offline the cards are hidden and the animation is shown. On reconnect only
                // the animation is hidden, and the cards come back at the next showWebview(false).
                cardView.visibility = View.GONE
                cardView2.visibility = View.GONE

            } else {
                lv_connection_lost.visibility = View.GONE
            }
        }
    }

    // Function handler
    fun runFragment(fragment: Fragment) {
        // Replaces whatever fragment the web container holds; commit() schedules the change rather
        // than running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.view_pager_nav_view, fragment).commit()
    }

    /**
     * This requires homeFragment's view to exist when called with true. The delayed block is
     * dropped when the user goes home first or the activity is destroyed. title is used only when
     * show is true.
     */
    fun showWebview(show:Boolean, title: String? = null) {

        // Web mode runs in two phases: an immediate loading phase over the home page, then the
        // reveal after the delay.
        if (show) {
            homeFragment.view!!.findViewById<View>(R.id.loadingHome)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.cardView)?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.cardView2)?.visibility = View.GONE
            findViewById<FloatingActionButton>(R.id.fab_feedback).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.animation_loading).playAnimation()
            findViewById<LottieAnimationView>(R.id.animation_loading).loop(true)
            // White status bar during loading; the reveal switches it to the primary color.
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorWhite)
            // The loading overlay stays up for a fixed 5000 ms, whatever the fragment's actual
            // progress. The Handler is bound to the main looper.
            handler.postDelayed({
//                Do something after 5 seconds
                homeFragment.view!!.findViewById<View>(R.id.loadingHome)?.visibility = View.GONE
                // title is read when the block runs, five seconds later. Two true calls within
                // that window queue two reveals, and the later one sets its title last.
                findViewById<TextView>(R.id.txt_title).text = title
                view_pager_nav_view.visibility = View.VISIBLE
                view_pager_btm_nav.visibility = View.GONE
                toolbar_webview.visibility = View.VISIBLE
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Clears only the light-status-bar bit and keeps the other flags, giving light
                    // icons on the primary color.
                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
                }
            }, 5000)
        } else {
            // Removes every pending reveal on handler, so returning home within five seconds
            // cancels the web switch entirely.
            handler.removeCallbacksAndMessages(null)
            // view may still be null here, because onCreate calls this branch before the pager has
            // created the home page's view; the lookup then does nothing.
            homeFragment.view?.findViewById<View>(R.id.loadingHome)?.visibility = View.GONE
            findViewById<FrameLayout>(R.id.cardView)?.visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.cardView2)?.visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab_feedback).visibility = View.VISIBLE
            view_pager_nav_view.visibility = View.GONE
            view_pager_btm_nav.visibility = View.VISIBLE
            toolbar_webview.visibility = View.GONE
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorStatusBarMain)
            // Asks HomeFragment to refresh on every return to home, including the first call from
            // onCreate.
            homeFragment.updateDataSaved()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Assigns the flag outright and replaces any other system UI flags, whereas the
                // web branch clears only this one bit.
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    // Define action onclick
    private fun clickListener(type: Int) = View.OnClickListener {
        // Each call builds its own listener with type captured. 0 and 1 do what the bottom bar
        // does for the same pages, and 2 shows the settings popup.
        when (type) {
            0 -> {
                view_pager_btm_nav.setCurrentItem(0, false)
                showWebview(false)
            }
            1 -> {
                view_pager_btm_nav.setCurrentItem(1, false)
                showWebview(false)
            }
            2 -> popupMenu.show()
            3 -> {
                // Opens the feedback form in whichever app handles web links.
                val uri = Uri.parse("https://feedback.example/form")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }
    }

    // Set action for More Options menu
    private val mOnMenuItemOnClickListener: PopupMenu.OnMenuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        when (item.itemId) {
            // Each entry opens a fixed web page, the in-app info screen or the store listing, all
            // through plain activity intents.
            R.id.menu_tos -> {
                val uri = Uri.parse("https://app.example/tos")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            R.id.menu_privacy_policy -> {
                val uri = Uri.parse("https://app.example/privacy")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
            R.id.menu_info -> {
                val intent = Intent(this@MainActivity, AppInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.menu_more -> {
                val playStoreLink = "https://play.google.com/store/apps/details?id=com.example.app"
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(playStoreLink))
                startActivity(playStoreIntent)
            }

        }
        // As the lambda's last expression, true reports every click as handled, whatever the item
        // id.
        true
    }
}
