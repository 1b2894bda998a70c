/*
 * Hosts a WebView that shows the Twitter home page and ties it to the fragment's lifecycle.
 * onViewCreated creates the WebViewClient from the injected LanmeviaDb, configures the settings,
 * loads the page, and wires up back-key and pull-to-refresh handling. onDestroy later calls
 * clear() on that same client. A connectivity receiver, live from onStart to onStop, shows or
 * hides an offline banner.
 */
package id.lanmevia.project.ui.twitter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity

import org.koin.android.ext.android.getKoin

import java.util.HashMap

class TwitterFragment : Fragment() {
    private lateinit var webViewClient: WebViewClient
    /**
     * Resolved from Koin on first read, which happens in onViewCreated, not when the fragment is
     * constructed.
     */
    private val lanmeviaDb: LanmeviaDb by lazy { getKoin().get<LanmeviaDb>() }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(R.id.web_view).onPause()

    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.web_view).onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on onViewCreated having assigned the lateinit client, so that method must have
        // run before this point.
        webViewClient.clear()
    }

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // An intent without this extra counts as connected, so the banner is hidden.
            val noConnectivity = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false
            )
            // Show the "connection lost" banner only while offline
            if (noConnectivity) {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.GONE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and removing in onStop keeps the receiver live only while the view
        // exists, which requireView in onReceive needs. The two calls must stay paired, because
        // unregistering a receiver that is not registered throws.
        context!!.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        context!!.unregisterReceiver(broadcastReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_twitter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        webViewClient = WebViewClient(lanmeviaDb)

        requireView().findViewById<WebView>(R.id.web_view).apply {
            // The qualified name reads the fragment's field; inside apply, a bare webViewClient
            // would name the WebView's own property.
            webViewClient = this@TwitterFragment.webViewClient
            webChromeClient = WebChromeClient()
        }

        requireView().findViewById<WebView>(R.id.web_view).settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Pinch zoom stays available, while displayZoomControls set to false hides the
            // on-screen buttons.
            builtInZoomControls = true
            displayZoomControls = false
            this.javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
        }

        val headers: MutableMap<String, String> = HashMap()
        // Headers passed to loadUrl go out with this first request only; pages reached later do
        // not carry them.
        headers["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        requireView().findViewById<WebView>(R.id.web_view).loadUrl("https://twitter.com/", headers)

        // Back with no history calls showWebview(false) and consumes the key; that test ignores
        // the action, so the down and up of one press both reach it. With history, only the up
        // event calls goBack, so one press from three pages deep lands on page two, and the down
        // event returns false.
        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && !requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
                (activity as MainActivity).showWebview(false)
                true
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                requireView().findViewById<WebView>(R.id.web_view).goBack()
                true
            } else {
                false
            }
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            .setOnRefreshListener {
                // The spinner is cleared at once rather than when loading ends; the reload itself
                // then runs inside the page through a javascript: URL.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing =
                    false

                requireView().findViewById<WebView>(R.id.web_view)
                    .loadUrl("javascript:window.location.reload( true )")
            }
    }

}
