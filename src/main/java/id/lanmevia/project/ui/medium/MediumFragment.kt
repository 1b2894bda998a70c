/*
 * Shows a web page inside a WebView, with a banner that tracks network connectivity and
 * pull-to-refresh. onViewCreated builds the WebView's client and settings, loads the start page,
 * and wires up back-key and refresh handling. The connectivity receiver is registered in onStart
 * and removed in onStop, and the WebView is paused and resumed along with the fragment. The
 * WebViewClient is built around the injected LanmeviaDb and cleared in onDestroy, so onViewCreated
 * must have run first.
 */
package id.lanmevia.project.ui.medium

import android.annotation.SuppressLint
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
import org.koin.android.ext.android.inject
import java.util.HashMap

class MediumFragment : Fragment() {

    /**
     * Assigned in onViewCreated and read in onDestroy; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webViewClient: WebViewClient
    /**
     * Koin resolves this lazily on first access, which is when onViewCreated builds the client.
     */
    private val lanmeviaDb: LanmeviaDb by inject()
    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as connected, so the banner stays hidden unless the broadcast
            // says there is no connectivity.
            val notConnected = intent.getBooleanExtra(
                ConnectivityManager.EXTRA_NO_CONNECTIVITY, false
            )
            if (notConnected) {
                // The receiver is registered only between onStart and onStop, when the fragment's
                // view exists, so requireView has a view to return here.
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility =
                    View.GONE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_medium, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        webViewClient.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(R.id.web_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.web_view).onResume()
    }

    override fun onStart() {
        super.onStart()
        // Must stay paired with the unregister in onStop, because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        requireContext().registerReceiver(
            broadcastReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(broadcastReceiver)
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        webViewClient = WebViewClient(lanmeviaDb)
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        requireView().findViewById<WebView>(R.id.web_view).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.web_view).settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            mediaPlaybackRequiresUserGesture = false
            // Pages loaded over HTTPS cannot pull in subresources over plain HTTP.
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
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        // The map is sent as extra request headers on this initial request only; later navigations
        // do not carry it.
        requireView().findViewById<WebView>(R.id.web_view).loadUrl("https://medium.com/", extraHeaders)
        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // With no history, the Back key hands control to MainActivity and is consumed on
                // both down and up. With history, only the up event goes back a page, so the down
                // event returns false. For example, two pages deep, the down event returns false
                // and the up event calls goBack.
                return when {
                    event!!.keyCode == KeyEvent.KEYCODE_BACK && !requireView().findViewById<WebView>(R.id.web_view).canGoBack() -> {
                        (activity as MainActivity).showWebview(false)
                        true
                    }
                    event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                        requireView().findViewById<WebView>(R.id.web_view).goBack()
                        true
                    }
                    else -> false
                }
            }
        })
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(
            object : SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    // The spinner is cleared at once rather than when loading ends, and the reload
                    // itself runs as script inside the current page.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                    requireView().findViewById<WebView>(R.id.web_view).loadUrl("javascript:window.location.reload( true )")
                }
            }
        )
    }
}
