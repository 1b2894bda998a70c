/*
 * Shows the mobile YouTube site in a WebView and hands video playback to YoutubeActivity. An
 * anonymous WebViewClient watches loaded resources: watch URLs start the player, and search-result
 * URLs are kept in savedUrl so that onResume reloads them. backFromPlayer lets the web view step
 * back after a return from the player when no search is saved. A connectivity receiver, registered
 * only between onStart and onStop, shows or hides a connection-lost banner. The back key walks the
 * web history and, once none is left, asks MainActivity to hide the web view.
 */
package id.lanmevia.project.ui.youtube

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity

import kotlinx.android.synthetic.main.fragment_youtube.*

import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.inject

class YoutubeFragment : Fragment() {

    /**
     * Built in onViewCreated with the database and cleared in onDestroy.
     */
    lateinit var webViewClient: WebViewClient
    private val lanmeviaDb by inject<LanmeviaDb>()
    var savedUrl = ""
    /**
     * Set just before the player is started and reset at the end of every onResume.
     */
    private var backFromPlayer = false

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_youtube, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewClient.clear()
    }

    override fun onPause() {
        super.onPause()
        web_view.onPause()
    }

    override fun onResume() {
        super.onResume()
        web_view.onResume()
        Log.v("saved url", savedUrl)
        // A saved search page wins over stepping back, so once a search has been seen, each later
        // resume reloads that page.
        if (savedUrl != "") {
            web_view.loadUrl(savedUrl)

        } else if (backFromPlayer) {
            web_view.goBack()
        }
        // Cleared so that a later resume without a trip to the player, such as returning from
        // another app, does not move the history.
        backFromPlayer = false

    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the banner is only updated while the fragment
        // is started.
        context!!.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    override fun onStop() {
        super.onStop()
        context!!.unregisterReceiver(broadcastReceiver)
    }

    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra defaults to false and is treated as connected, which hides the
            // banner.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.VISIBLE

            } else {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewClient = WebViewClient(lanmeviaDb)
        web_view.settings.javaScriptEnabled = true
        web_view.settings.builtInZoomControls = true
        web_view.settings.displayZoomControls = true
        web_view.settings.setSupportZoom(true)
        web_view.settings.domStorageEnabled = true
        web_view.settings.userAgentString =
                "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
        var headers = HashMap<String, String>()
        headers["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        web_view.loadUrl("https://youtube.com/")

        web_view.webViewClient = object : android.webkit.WebViewClient() {

            override fun onLoadResource(view: WebView, url: String) {

                if (url.startsWith("https://m.youtube.com/watch?")) {
                    if (url.contains("list=")) {
                        val link = url.split("&")
                        setVideoIdFromLink(link[0])
                    } else {
                        setVideoIdFromLink(url)
                    }

                }

                if (url.startsWith("https://m.youtube.com/results?")) {
                    val link = url.split("&")
                    savedUrl = link[0]

                }

            }

            fun setVideoIdFromLink(url: String) {

                // Set before the launch so the resume that follows the player steps back past the
                // watch page.
                backFromPlayer = true
                requireActivity().startActivity<YoutubeActivity>("YOUTUBE_URL" to url)

            }

        }

        web_view.setOnKeyListener(View.OnKeyListener { view, keyCode, event ->
            var handled = event.keyCode == KeyEvent.KEYCODE_BACK
            // With no history left, both the down and up events ask MainActivity to hide the web
            // view.
            if (event.keyCode == KeyEvent.KEYCODE_BACK && !web_view.canGoBack()) {
                (activity as MainActivity).showWebview(false)
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_UP
            ) {
                // History moves only on key-up, so one press steps back one page.
                web_view.goBack()

            } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {

                // Let the back key through only when the bottom navigation is hidden
                handled = !(activity != null && activity!!.findViewById<FrameLayout>(R.id.view_pager_nav_view) != null
                        && activity!!.findViewById<FrameLayout>(R.id.view_pager_nav_view).visibility == View.GONE)


            }

            handled
        })

        swipe_refresh.setOnRefreshListener {
            // The spinner is stopped at once, and the javascript: URL reloads the current page in
            // place rather than loading a new address.
            swipe_refresh.isRefreshing = false
            web_view.loadUrl("javascript:window.location.reload( true )")
        }
    }
}
