/*
 * Shows a web page inside the app and keeps it in step with the fragment's lifecycle.
 * onViewCreated builds a WebViewClient backed by the injected database, enables JavaScript and DOM
 * storage, loads the login page, and wires up the back key and pull-to-refresh. onResume and
 * onPause pass through to the WebView, and onDestroy clears the client. A connectivity receiver,
 * registered only between onStart and onStop, shows or hides the connection-lost bar. The inflated
 * layout must contain web_view, swipe_refresh and lv_connection_lost.
 */
package id.lanmevia.project.ui.linkedin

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
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity
import org.koin.android.ext.android.inject

/**
 * Hosts LinkedIn's login page in a WebView, like the other site fragments.
 */
class LinkedinFragment : Fragment() {

    /**
     * Assigned in onViewCreated and read again in onDestroy, so onDestroy relies on a view having
     * been created.
     */
    lateinit var webViewClient: WebViewClient
    private val lanmeviaDb: LanmeviaDb by inject()

    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A plain connectivity broadcast lacks this extra, so the default false reads as
            // connected and hides the bar.
            val notConnected = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility =
                if (notConnected) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_facebook, container, false)

    override fun onDestroy() {
        super.onDestroy()
        webViewClient.clear()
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
        // Paired with the unregister in onStop; requireView in onReceive holds because a
        // fragment's view exists for as long as it is started.
        requireContext().registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(broadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webViewClient = WebViewClient(lanmeviaDb)
        val webView = view.findViewById<WebView>(R.id.web_view)
        webView.webViewClient = webViewClient
        webView.webChromeClient = WebChromeClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl("https://www.linkedin.com/login?")
        // Back with no history returns home; with history it steps back on key-up
        webView.setOnKeyListener { _, _, event ->
            when {
                // With no history this matches both key-down and key-up, so the first half of a
                // back press already returns home.
                event.keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack() -> {
                    (activity as MainActivity).showWebview(false)
                    true
                }
                // Only key-up steps back; a back key-down with history falls through to false.
                event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
                    webView.goBack()
                    true
                }
                else -> false
            }
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            // The spinner is dropped at once, and the reload runs as JavaScript inside the current
            // page.
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
            webView.loadUrl("javascript:window.location.reload( true )")
        }
    }
}
