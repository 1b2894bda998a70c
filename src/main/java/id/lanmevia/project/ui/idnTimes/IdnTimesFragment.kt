/*
 * Shows a website in a WebView inside the fragment_facebook layout and keeps that WebView in step
 * with the fragment lifecycle. onViewCreated builds the WebViewClient from the injected database
 * and turns on JavaScript and zoom. It then loads the start page and wires up back-key and
 * pull-to-refresh handling. A connectivity receiver, registered between onStart and onStop, shows
 * or hides the connection-lost banner, and the client is cleared in onDestroy.
 */
package id.lanmevia.project.ui.idnTimes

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
import java.util.HashMap

class IdnTimesFragment : Fragment(){

    private val lanmeviaDb : LanmeviaDb by inject()
    /**
     * Assigned in onViewCreated and cleared in onDestroy; a lateinit read before assignment
     * throws.
     */
    internal lateinit var webViewClient: WebViewClient

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_facebook, container, false)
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
        // Pauses the WebView's processing while the fragment is paused, and onResume restores it.
        requireView().findViewById<WebView>(R.id.web_view).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.web_view).onResume()
    }

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            // The extra defaults to false, so a broadcast without it counts as connected and hides
            // the banner.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                disconnected()
            } else {
                connected()
            }

        }
    }

    private fun connected() {
        requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.GONE
    }

    private fun disconnected() {
        requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.VISIBLE
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregistering in onStop, so the receiver only gets broadcasts while the
        // fragment is started.
        context!!.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        context!!.unregisterReceiver(broadcastReceiver)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        webViewClient = WebViewClient(lanmeviaDb)
        // JavaScript has to stay enabled for the javascript: reload that pull-to-refresh uses.
        requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        requireView().findViewById<WebView>(R.id.web_view).settings.builtInZoomControls = true
        requireView().findViewById<WebView>(R.id.web_view).settings.displayZoomControls = true
        requireView().findViewById<WebView>(R.id.web_view).settings.setSupportZoom(true)
        val cookies = HashMap<String,String>()
        cookies["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        requireView().findViewById<WebView>(R.id.web_view).loadUrl("https://idntimes.com/")

        requireView().findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (TextUtils.isEmpty(title)) {
                }
            }
        }

        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Returning true consumes the key event. Other keys and a back press with the nav
                // view gone return false.
                var handled = event.keyCode == KeyEvent.KEYCODE_BACK
                // With no WebView history, a back event calls showWebview(false) and is consumed,
                // because handled is already true.
                if (event.keyCode == KeyEvent.KEYCODE_BACK && !requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
                    (activity as MainActivity).showWebview(false)
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Goes back only on key release, so one press moves back a single page.
                    requireView().findViewById<WebView>(R.id.web_view).goBack()
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    // On the key-down half of a back press with history, the event is consumed
                    // only while the nav view is visible. For example, with the nav view shown,
                    // key-down returns true, then key-up goes back and returns true.
                    handled = activity?.findViewById<FrameLayout>(R.id.view_pager_nav_view)?.visibility != View.GONE
                }
                return handled
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Stops the spinner at once instead of waiting for the reload to finish.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                // Reloads the current page through JavaScript rather than loading the start URL
                // again.
                requireView().findViewById<WebView>(R.id.web_view).loadUrl("javascript:window.location.reload( true )");
            }
        })
    }
}
