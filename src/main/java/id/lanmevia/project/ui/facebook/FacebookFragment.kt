/*
 * Shows facebook.com in a WebView inside a fragment and keeps that view in step with the fragment
 * lifecycle. onCreateView only inflates the layout. onViewCreated builds the custom client from
 * the injected database, configures the WebView, loads the start page and installs the back-key
 * and pull-to-refresh handlers. Between onStart and onStop a connectivity receiver shows or hides
 * the lv_connection_lost banner. onPause and onResume are forwarded to the WebView, and onDestroy
 * calls clear on the client.
 */
package id.lanmevia.project.ui.facebook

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
import androidx.fragment.app.Fragment
import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity
import java.util.HashMap
import kotlinx.android.synthetic.main.fragment_facebook.*
import kotlinx.android.synthetic.main.fragment_facebook.view.*
import org.koin.android.ext.android.inject

class FacebookFragment : Fragment() {

    private val lanmeviaDb: LanmeviaDb by inject()
    /**
     * Assigned in onViewCreated and used again in onDestroy, so the same client instance is kept
     * until the fragment itself is destroyed, after its view is gone.
     */
    lateinit var webViewClient : WebViewClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_facebook, container, false)
        return view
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
        // Forwarded so the WebView pauses its own processing while the fragment is not in the
        // foreground; onResume below undoes it.
        requireView().web_view.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().web_view.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the banner only changes while the
        // fragment is started; the two calls must stay paired, because unregisterReceiver throws
        // for a receiver that is not registered.
        requireContext().registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(broadcastReceiver)
    }


    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without this extra counts as connected, so the banner is hidden.
            val noConnectivity =
                intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            if (noConnectivity) {
                requireView().lv_connection_lost.visibility = View.VISIBLE
            } else {
                requireView().lv_connection_lost.visibility = View.GONE
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new client is made each time the view is created and given the injected database;
        // onDestroy clears the last one assigned.
        webViewClient = WebViewClient(lanmeviaDb)
        requireView().web_view.apply {
            this.webViewClient = this@FacebookFragment.webViewClient
            this.webChromeClient = WebChromeClient()

            settings.apply {
                javaScriptCanOpenWindowsAutomatically = true
                pluginState = WebSettings.PluginState.ON
                // Pages may start audio or video without a tap.
                mediaPlaybackRequiresUserGesture = false
                // HTTP sub-resources on an HTTPS page are blocked.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                userAgentString =
                    "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19"
                // Pinch zoom works, but no on-screen zoom buttons are drawn.
                builtInZoomControls = true;
                displayZoomControls = false;
                javaScriptEnabled = true
                allowFileAccess = false
                domStorageEnabled = true
                allowContentAccess = true
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
            }
        }

        var header = HashMap<String, String>()
        // Headers passed to loadUrl go only with this first request, so later navigations inside
        // the page do not carry this one.
        header["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"

        requireView().web_view.loadUrl("https://facebook.com/", header)


        // Back key: leave the web view when there is no history, otherwise go back a page
        requireView().web_view.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                var handled = false
                // With no history, BACK hands control back to the activity through
                // showWebview(false) and consumes the event, whatever its action.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && !web_view.canGoBack()) {
                    (activity as MainActivity).showWebview(false)
                    handled = true
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    web_view.goBack()
                    handled = true
                }
                return handled
            }

        })


        requireView().swipe_refresh.setOnRefreshListener {
            // The spinner is stopped at once instead of when loading ends. The reload runs as
            // script in the current page, so it refreshes whichever page is shown, not the start
            // URL.
            requireView().swipe_refresh.isRefreshing = false
            requireView().web_view.loadUrl("javascript:window.location.reload( true )")
        }
    }

}
