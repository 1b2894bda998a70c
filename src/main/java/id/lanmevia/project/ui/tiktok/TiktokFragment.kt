/*
 * Shows a trending page in a WebView with caching off, a connectivity banner and back-key
 * navigation. onViewCreated configures the settings and a hardware layer and loads the page. It
 * then installs a chrome client, a key listener and finally a client that shows the banner on load
 * errors. The connectivity receiver lives between onStart and onStop, and the WebView is paused
 * and resumed with the fragment. The banner is shown both by the receiver and by load errors, but
 * only the receiver hides it again.
 */
package id.lanmevia.project.ui.tiktok

import android.annotation.SuppressLint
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
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import id.lanmevia.project.R
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.ui.MainActivity
import org.koin.android.ext.android.inject

class TiktokFragment : Fragment() {

    /**
     * Holds the client built in onViewCreated from the injected LanmeviaDb; onDestroy calls clear
     * on this instance and throws if onViewCreated never ran.
     */
    lateinit var webViewClient: WebViewClient
    private val lanmeviaDb: LanmeviaDb by inject()
    private var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Without the extra, the device counts as connected and the banner is hidden.
            val notConnected = intent.getBooleanExtra(
                    ConnectivityManager.EXTRA_NO_CONNECTIVITY, false
            )
            if (notConnected) {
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
        return inflater.inflate(R.layout.fragment_tiktok, container, false)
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
        // Registered while the fragment is started, when its view exists, so the receiver's
        // requireView calls have a view; the unregister in onStop must match it.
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

        // Passing lanmeviaDb here is its first access, so Koin resolves it now.
        webViewClient = WebViewClient(lanmeviaDb)
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        requireView().findViewById<WebView>(R.id.web_view).settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            domStorageEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // Every load goes to the network instead of the local cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = true
            displayZoomControls = false
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setEnableSmoothTransition(true)
        }
        requireView().findViewById<WebView>(R.id.web_view).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val extraHeaders: MutableMap<String, String> = HashMap()
        extraHeaders["Set-Cookie"] = "HttpOnly;Secure;SameSite=Strict"
        requireView().findViewById<WebView>(R.id.web_view).loadUrl("https://tiktok.com/trending/?lang=id")

        requireView().findViewById<WebView>(R.id.web_view).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                if (TextUtils.isEmpty(title)){
                }
            }
        }

        requireView().findViewById<WebView>(R.id.web_view).setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                return when {
                    // With no history, Back returns control to MainActivity and consumes both the
                    // down and up events. With history, only the up event calls goBack, and the
                    // down event falls through to false.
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

        // This assignment replaces the client set above, so load errors reach this object while
        // the field still holds the first instance, which is the one onDestroy clears.
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Only shows the banner; hiding it again is left to the connectivity receiver when
                // a connected broadcast arrives.
                requireView().findViewById<LinearLayout>(R.id.lv_connection_lost).visibility = View.VISIBLE
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }
}
