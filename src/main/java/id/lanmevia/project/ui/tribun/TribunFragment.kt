/*
 * Shows a news site in a WebView, built the same way as the other site fragments. A connectivity
 * receiver, live from onStart to onStop, is the only thing that toggles the connection-lost panel.
 * onViewCreated attaches the client built from lanmeviaDb, turns on JavaScript and zoom, loads the
 * start page, and wires back-key and pull-to-refresh handling.
 */
package id.lanmevia.project.ui.tribun

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity

import org.koin.android.ext.android.inject

class TribunFragment : Fragment() {

    /**
     * Resolved lazily through Koin when onViewCreated first builds the client.
     */
    private val lanmeviaDb: LanmeviaDb by inject()
    /**
     * Only valid after onViewCreated; onDestroy reads it unconditionally.
     */
    lateinit var webViewClient: WebViewClient

    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra reads as false, which hides the panel.
            val noConnectivity = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY,
                    false)
            if (noConnectivity) {
                // Safe to call requireView here only because registration is limited to the
                // started state, when the view is present.
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.VISIBLE
            }  else {
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.GONE
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_facebook, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whatever the client holds; its clear method is not shown here.
        webViewClient.clear()
    }

    override fun onPause() {
        super.onPause()
        // Forwarded so the WebView pauses alongside the fragment and is resumed by onResume.
        requireView().findViewById<WebView>(R.id.web_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.web_view).onResume()
    }

    override fun onStart() {
        super.onStart()
        // Balanced by the unregister in onStop; removing either side breaks the pairing and makes
        // unregister throw.
        requireContext().registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(
                broadcastReceiver
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webViewClient = WebViewClient(lanmeviaDb)
        // Needed both by the site and by the script-based reload in the refresh listener.
        requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        // Only pinch zoom is enabled here; no on-screen zoom buttons are configured.
        requireView().findViewById<WebView>(R.id.web_view).settings.builtInZoomControls = true
        val headers: MutableMap<String, String> = mutableMapOf()
        headers["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        // The start page loads fresh whenever the view is recreated.
        requireView().findViewById<WebView>(R.id.web_view).loadUrl("https://m.tribunnews.com/")

        requireView().findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                if (!TextUtils.isEmpty(title)) {
                }
            }
        }
        // Back with no history closes the web view; otherwise back navigates on key release
        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener { v, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK && !requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
                (activity as MainActivity).showWebview(false)
                // With no history left, both events of a back press hand control to MainActivity.
                return@setOnKeyListener true
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Going back on key-up alone means a single press costs one page, not two.
                requireView().findViewById<WebView>(R.id.web_view).goBack()
                return@setOnKeyListener true
            }
            // A back key-down with history left is handed on when the nav view is gone, and
            // otherwise counted as handled. Other keys go to the page.
            if (event.keyCode == KeyEvent.KEYCODE_BACK &&
                    activity?.findViewById<FrameLayout>(R.id.view_pager_nav_view)?.visibility == View.GONE) {
                return@setOnKeyListener false
            }
            event.keyCode == KeyEvent.KEYCODE_BACK
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // Clears the spinner immediately and then forces a reload of the page currently shown.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setRefreshing(false)
            requireView().findViewById<WebView>(R.id.web_view).loadUrl("javascript:window.location.reload( true )")
        }
    }
}
