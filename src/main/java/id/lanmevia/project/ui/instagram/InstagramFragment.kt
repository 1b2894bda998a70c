/*
 * Shows the Instagram site in a WebView inside this fragment, with swipe-to-refresh and an overlay
 * shown while the network is down. onViewCreated builds the WebViewClient from the Koin-provided
 * database, configures the WebView, loads the page, and wires up back-key and refresh handling.
 * Later callbacks look the WebView up again by id rather than holding a reference. A connectivity
 * receiver, registered in onStart and removed in onStop, toggles the lost-connection layout. The
 * WebView is paused and resumed with the fragment, and the client is cleared in onDestroy.
 */
package id.lanmevia.project.ui.instagram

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

class InstagramFragment : Fragment() {

    /**
     * Resolved from Koin on first access, which happens in onViewCreated when the client is built.
     */
    private val lanmeviaDb: LanmeviaDb by lazy {
        getKoin().get<LanmeviaDb>()
    }

    /**
     * Assigned in onViewCreated; onDestroy calls clear() on this same instance.
     */
    private lateinit var webViewClient: WebViewClient

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When the extra is missing, the false default counts the broadcast as connected.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                disconnected()
            } else {
                connected()
            }
        }
    }

    /**
     * Both toggles go through requireView(), which throws if there is no view; the receiver is
     * registered only between onStart and onStop, while the view exists.
     */
    private fun connected() {
        requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility =
            View.GONE
    }

    private fun disconnected() {
        requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility =
            View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_instagram, container, false)

    override fun onDestroy() {
        super.onDestroy()
        webViewClient.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView's own processing while the fragment is not in the foreground;
        // onResume undoes it.
        requireView().findViewById<WebView>(R.id.web_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.web_view).onResume()
    }

    override fun onStart() {
        super.onStart()
        // Must stay paired with the unregister in onStop, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        requireContext().registerReceiver(
            broadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webViewClient = WebViewClient(lanmeviaDb)
        with(requireView().findViewById<WebView>(R.id.web_view)) {
            webViewClient = this@InstagramFragment.webViewClient
            webChromeClient = WebChromeClient()
        }

        // Scripts, DOM storage and content-URI access are on, file access is off, and HTTP content
        // inside HTTPS pages is blocked. A fixed mobile user agent string is sent instead of the
        // device's own.
        requireView().findViewById<WebView>(R.id.web_view).settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            mediaPlaybackRequiresUserGesture = false
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            userAgentString =
                "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            allowFileAccess = false
            domStorageEnabled = true
            allowContentAccess = true
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // These headers go only with this first load; later navigation in the WebView does not
        // carry them.
        val headers: MutableMap<String, String> = HashMap()
        headers["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"

        requireView().findViewById<WebView>(R.id.web_view)
            .loadUrl("https://instagram.com/", headers)

        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // With no history, a back press hands control to the activity through
                // showWebview(false) on either key action. With history, only ACTION_UP calls
                // goBack, so the matching ACTION_DOWN returns false and one press moves back a
                // single page.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && !requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
                    (activity as MainActivity).showWebview(false)
                    return true
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    requireView().findViewById<WebView>(R.id.web_view).goBack()
                    return true
                }
                return false
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The spinner stops at once rather than waiting for the page, then the current
                    // page is reloaded through a javascript: URL.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setRefreshing(
                        false
                    )
                    requireView().findViewById<WebView>(R.id.web_view)
                        .loadUrl("javascript:window.location.reload( true )")
                }
            })
    }
}
