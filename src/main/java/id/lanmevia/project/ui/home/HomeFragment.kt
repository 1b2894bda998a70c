/*
 * Shows the home screen: eight site cards that open a webview in the hosting MainActivity, a
 * native ad, and totals for saved data, money and percentage read from the local database.
 * onViewCreated sets up analytics first. setupView then wires the click handlers and starts the
 * database refresh. After that an ad is requested, and if the launching intent named a known site
 * address, that site opens at once. The two database sums run off the main thread and share
 * totalSavedSize and totalOriginalSize. The order in which they arrive decides the percentage.
 */
package id.lanmevia.project.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.vaibhavlakhera.circularprogressview.CircularProgressView

import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.ui.MainActivity
import id.lanmevia.project.ui.detailInformation.DetailInformationActivity
import id.lanmevia.project.ui.appInfo.AppInfoActivity
import id.lanmevia.project.ui.facebook.FacebookFragment
import id.lanmevia.project.ui.instagram.InstagramFragment
import id.lanmevia.project.ui.linkedin.LinkedinFragment
import id.lanmevia.project.ui.medium.MediumFragment
import id.lanmevia.project.ui.tiktok.TiktokFragment
import id.lanmevia.project.ui.twitter.TwitterFragment
import id.lanmevia.project.ui.wikipedia.WikipediaFragment
import id.lanmevia.project.ui.youtube.YoutubeFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.internals.AnkoInternals
import org.koin.android.ext.android.inject

import java.text.NumberFormat
import java.util.Locale

class HomeFragment : Fragment(){
    /**
     * Resolved by Koin on first use, since by inject() is lazy; it is first touched inside the
     * background callables of updateDataSaved.
     */
    private val lanmeviaDb: LanmeviaDb by inject()
    /**
     * Set in onViewCreated; logEvent throws UninitializedPropertyAccessException if it runs before
     * that.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the ad now shown, so it can be destroyed when a newer ad replaces it and when the
     * fragment is destroyed.
     */
    var currentNativeAd: UnifiedNativeAd? = null
    /**
     * Last sums from updateDataSaved, after round(); the original-size result reads totalSavedSize
     * to build the percentage.
     */
    var totalOriginalSize = 0.0
    var totalSavedSize = 0.0

    /**
     * Holds both database subscriptions and is disposed only in onDestroy, so results can still
     * arrive after the view is gone.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Every event carries activity_name set to the simple class name of MainActivity, not of this
     * fragment, whatever the event name.
     */
    fun logEvent(s: String) {
        val bundle = Bundle()
        bundle.putString("activity_name", MainActivity::class.java.simpleName)
        firebaseAnalytics.logEvent(s, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Disposing stops pending database results, and a disposed CompositeDisposable also disposes
     * anything added to it later. Destroying the ad releases the one still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        currentNativeAd?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the handlers are wired, because the card handlers call logEvent. context!!
        // throws if the fragment is not attached.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        setupView()

        // The cast throws ClassCastException if the host is any other activity.
        val mainActivity = activity as MainActivity
        // With no WEBVIEW_URL extra the value is "result", which matches no branch below, so
        // nothing opens.
        val webview = activity?.intent?.getStringExtra("WEBVIEW_URL") ?: "result"

        setupView()


        //native ads
        val adLoader = AdLoader.Builder(context!!, "ca-app-pub-0000000000000000/0000000000")
            .forUnifiedNativeAd { unifiedNativeAd ->
                // The ad can arrive after the user left and the view is gone.
                if (this.view == null) return@forUnifiedNativeAd
                // Inflated without a parent; it is attached to adsFrame at the end of this
                // callback.
                var adView = layoutInflater
                    .inflate(R.layout.ad_unified, null) as UnifiedNativeAdView

                // The previous ad is released before the new one is kept, so at most one loaded ad
                // is held at a time.
                currentNativeAd?.destroy()
                currentNativeAd = unifiedNativeAd
                adView.mediaView = adView.findViewById(R.id.ad_media)
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                (adView.headlineView as TextView).text = unifiedNativeAd.headline

                // Sets the media content shown in the media view.
                adView.mediaView.setMediaContent(unifiedNativeAd.mediaContent)

                // For each optional asset a null value hides its view with INVISIBLE, which keeps
                // its space so the layout does not shift; only the icon uses GONE and collapses.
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
                    (adView.callToActionView as Button).text =
                        unifiedNativeAd.callToAction
                }

                if (unifiedNativeAd.icon == null) {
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

                // The !! below cannot fail because the null case is handled first; the value is
                // converted to Float for the RatingBar.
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

                // Called after every asset view is assigned and filled, so the ad is bound to the
                // finished view.
                adView.setNativeAd(unifiedNativeAd)

                val mediaController = unifiedNativeAd.videoController

                // Callbacks are registered only for ads with video content, and the end handler
                // does nothing.
                if (mediaController.hasVideoContent()) {
                    mediaController.setVideoLifecycleCallbacks(object :
                        VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {
                        }
                    })
                }


            // Clearing the frame first keeps exactly one ad shown.
            requireView().findViewById<FrameLayout>(R.id.adsFrame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.adsFrame).addView(adView)
        }
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                // Methods in the NativeAdOptions.Builder class can be
                // used here to specify individual options settings.
                    .setVideoOptions(
                        VideoOptions.Builder()
                        .setStartMuted(true)
                        .build())
                .build()
        )
        .withAdListener(object : AdListener() {
            // A failed load leaves adsFrame as it was, and the error code is not used.
            override fun onAdFailedToLoad(errorCode: Int) {
            }
        })
        .build()

        // Loading is asynchronous; the callback above runs when an ad arrives, which can be after
        // the view is destroyed.
        adLoader.loadAd(AdRequest.Builder().build())


        // Open the webview requested by the launching intent
        when (webview) {
            "https://instagram.com/" -> {
                mainActivity.runFragment(InstagramFragment())
                mainActivity.showWebview(true, "Instagram")
            }
            "https://facebook.com/" -> {
                mainActivity.runFragment(FacebookFragment())
                mainActivity.showWebview(true, "Facebook")
            }
            "https://twitter.com/" -> {
                mainActivity.runFragment(TwitterFragment())
                mainActivity.showWebview(true, "Twitter")
            }
            "https://tiktok.com/trending/?lang=id" -> {
                mainActivity.runFragment(TiktokFragment())
                mainActivity.showWebview(true, "Tiktok")
            }
            "https://youtube.com/" -> {
                mainActivity.runFragment(YoutubeFragment())
                mainActivity.showWebview(true, "Youtube")
            }
            "https://www.linkedin.com/login?" -> {
                mainActivity.runFragment(LinkedinFragment())
                mainActivity.showWebview(true, "LinkedIn")
            }
            "https://medium.com/" -> {
                mainActivity.runFragment(MediumFragment())
                mainActivity.showWebview(true, "Medium")
            }
            "https://wikipedia.org/" -> {
                mainActivity.runFragment(WikipediaFragment())
                mainActivity.showWebview(true, "Wikipedia")
            }
        }
    }

    /**
     * Relies on requireView, so it must run once onCreateView has returned a view, as it does from
     * onViewCreated. A lookup written with ?. simply skips wiring when its view is missing from
     * the layout.
     */
    fun setupView() {
        // These three handlers read the shown text or progress at click time, so the detail screen
        // gets whatever updateDataSaved last wrote. Each sends its own DETAIL_INFORMATION value,
        // information1 to information3, with its own value key.
        requireView().findViewById<CardView>(R.id.cardView)?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(), DetailInformationActivity::class.java, arrayOf(
                "DETAIL_INFORMATION" to "information1",
                "MONEY_SAVED" to requireView().findViewById<TextView>(R.id.tv_money_saved).text.toString()
            ))
        }
        requireView().findViewById<TextView>(R.id.tv_data_saved)?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(), DetailInformationActivity::class.java, arrayOf(
                "DETAIL_INFORMATION" to "information2",
                "DATA_SAVED" to requireView().findViewById<TextView>(R.id.tv_data_saved).text.toString()
            ))
        }
        // The progress goes out as its string form under PRESENTASE; a progress of 25 becomes
        // "25".
        requireView().findViewById<CircularProgressView>(R.id.pbProgress)?.setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(), DetailInformationActivity::class.java, arrayOf(
                "DETAIL_INFORMATION" to "information3",
                "PRESENTASE" to requireView().findViewById<CircularProgressView>(R.id.pbProgress).progress.toString()
            ))
        }
        // Without ?. a layout missing iv_lanmevia throws a NullPointerException here.
        requireView().findViewById<ImageView>(R.id.iv_lanmevia).setOnClickListener {
            // Opens AppInfoActivity with no extras, unlike the detail handlers above.
            startActivity(Intent(context, AppInfoActivity::class.java))
        }
        // Each site card writes a fixed number, 1 through 8, into the activity's tv_count_tab. It
        // then logs an analytics event named after the site (letters, digits and underscores).
        requireView().findViewById<CardView>(R.id.cv_ig)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Instagram")
            (activity as MainActivity).runFragment(InstagramFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "1"
            logEvent("instagram_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_facebook)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Facebook")
            (activity as MainActivity).runFragment(FacebookFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "2"
            logEvent("facebook_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_twitter)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Twitter")
            (activity as MainActivity).runFragment(TwitterFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "3"
            logEvent("twitter_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_tiktok).setOnClickListener {
            (activity as MainActivity).showWebview(true, "Tiktok")
            (activity as MainActivity).runFragment(TiktokFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "4"
            logEvent("tiktok_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_youtube)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Youtube")
            (activity as MainActivity).runFragment(YoutubeFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "5"
            logEvent("youtube_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_linkedin)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "LinkedIn")
            (activity as MainActivity).runFragment(LinkedinFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "6"
            logEvent("linkedin_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_medium)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Medium")
            (activity as MainActivity).runFragment(MediumFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "7"
            logEvent("medium_webview")
        }
        requireView().findViewById<CardView>(R.id.cv_wikipedia)?.setOnClickListener {
            (activity as MainActivity).showWebview(true, "Wikipedia")
            (activity as MainActivity).runFragment(WikipediaFragment())
            (activity as MainActivity).findViewById<TextView>(R.id.tv_count_tab).text  = "8"
            logEvent("wikipedia_webview")
        }

        // Starts a fresh read of the totals each time the handlers are wired.
        updateDataSaved()

    }

    /**
     * Both queries use Schedulers.single(), one shared background thread, so they run one after
     * the other. Each result is posted to the main thread, and any error goes to the empty
     * handler, leaving the views unchanged.
     */
    fun updateDataSaved() {
        compositeDisposable.add(
            Observable.fromCallable {
                // Runs on the background thread, never on the main thread, so the database read
                // does not block the UI.
                lanmeviaDb.DataStatsDao().sumSavedSize()
            }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    totalSavedSize = it.round()
                    // view?. skips the update when the result arrives after the view is destroyed,
                    // which can happen because disposal waits until onDestroy.
                    view?.findViewById<TextView>(R.id.tv_data_saved)?.text =  "$totalSavedSize MB"
                    val formatter = NumberFormat.getCurrencyInstance(Locale("in", "ID"))
                    // Money is five units per saved MB, truncated: 12.5 MB gives 62.5, then 62,
                    // which is formatted as rupiah for the Indonesian locale.
                    val formatted = (totalSavedSize*5).toInt()
                    view?.findViewById<TextView>(R.id.tv_money_saved)?.text =  formatter.format(formatted)
                }, {
                })
        )

        compositeDisposable.add(
            Observable.fromCallable {
                // Runs on the same single thread after the saved-size query above, so its result
                // arrives after that one.
                lanmeviaDb.DataStatsDao().sumOriginalSize()
            }
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    totalOriginalSize = it.round()
                    // Uses the totalSavedSize of the same refresh, stored just before this result
                    // arrives. For example, 30.0 saved of 120.0 original gives 25.0,
                    // so progress is 25. With 0.0 of 0.0 the result is NaN, and NaN.toInt() gives
                    // 0.
                    val percentSize = totalSavedSize / totalOriginalSize * 100
                    // With a positive saved size and an original size of 0.0 the division gives
                    // Infinity, and toInt turns that into Int.MAX_VALUE.
                    view?.findViewById<CircularProgressView>(R.id.pbProgress)?.setProgress(percentSize.toInt())
                }, {
                })
        )
    }
}
