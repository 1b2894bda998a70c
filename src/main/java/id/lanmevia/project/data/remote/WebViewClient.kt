/*
 * Routes every WebView request through a proxy and records the size figures from the proxy's
 * headers as a STATS row on a background thread. Image responses are served from the proxy stream.
 * Everything else, and any request that fails, falls back to the WebView's default loading.
 */
package id.lanmevia.project.data.remote

import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import id.lanmevia.project.data.local.DataStatsTable
import id.lanmevia.project.data.local.LanmeviaDb
import id.lanmevia.project.utils.DataSize
import id.lanmevia.project.utils.SecretKey
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

open class WebViewClient(val lanmeviaDb: LanmeviaDb? = null) : android.webkit.WebViewClient() {

    /**
     * Holds the pending database inserts so that clear() can cancel them; after dispose, any
     * insert added later is cancelled at once.
     */
    private val compositeDisposable = CompositeDisposable()

    fun clear() {
        compositeDisposable.dispose()
    }

    override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        var huc: HttpURLConnection? = null
        try {
            // Fetch the resource through the proxy, which reports the size figures in its headers
            val proxyUri = Uri.parse(SecretKey.proxyUrl).buildUpon()
                .appendQueryParameter("url", url)
                .build()

            huc = URL(proxyUri.toString()).openConnection() as HttpURLConnection
            val contentType = huc.getHeaderField("Content-Type")
            // A missing or non-numeric header throws here, which sends the request to the fallback
            // in the catch block.
            val originalSize = DataSize.byteToMb(huc.getHeaderField("x-original-size").toDouble(), '.')
            var savedSize = DataSize.byteToMb(huc.getHeaderField("x-bytes-saved").toDouble(), '.')
            // A saved size at or below zero is replaced by the original size: saved 0 with
            // original 2.0 stores 2.0 for both.
            if (savedSize <= 0) {
                savedSize = originalSize
            }
            val dataStats = DataStatsTable(
                savedSize = savedSize,
                originalSize = originalSize
            )
            // Errors are ignored, and a null database makes the insert a no-op.
            compositeDisposable.add(Single.fromCallable {
                lanmeviaDb?.DataStatsDao()?.insert(dataStats)
            }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { }))
            // Returning the open stream hands ownership of the connection to the WebView.
            return if (contentType.contains("image")) {
                WebResourceResponse(contentType, "UTF-8", huc.getInputStream())
            } else {
                // the web view loads it itself
                huc.disconnect()
                // The default returns null, so the WebView fetches the original url itself.
                super.shouldInterceptRequest(view, url)
            }
        } catch (e: Exception) {
            // huc is still null if the URL could not be built or opened.
            huc?.disconnect()
            return super.shouldInterceptRequest(view, url)
        }
    }
}
