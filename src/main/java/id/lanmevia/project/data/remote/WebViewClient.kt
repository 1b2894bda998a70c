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

    private val compositeDisposable = CompositeDisposable()

    fun clear() {
        compositeDisposable.dispose()
    }

    var tempOriginalSize: Double = 0.0
    var tempSavedSize: Double = 0.0
    override fun shouldInterceptRequest(view: WebView?, url: String): WebResourceResponse? {
        var huc: HttpURLConnection? = null
        try {
            // Fetch the resource through the proxy, which reports the size figures in its headers
            val builder = Uri.parse(SecretKey.backdoor).buildUpon()
                .appendQueryParameter("url", url.toString())
                .build()

            huc = URL(builder.toString()).openConnection() as HttpURLConnection
            val contentType = huc.getHeaderField("Content-Type")
            // locals: several threads intercept at once
            val tempOriginalSize = DataSize.byteToMb(huc.getHeaderField("x-original-size").toDouble(), '.')
            var tempSavedSize = DataSize.byteToMb(huc.getHeaderField("x-bytes-saved").toDouble(), '.')
            if (tempSavedSize <= 0) {
                tempSavedSize = tempOriginalSize
            }
            val dataStats = DataStatsTable(
                savedSize = tempSavedSize,
                originalSize = tempOriginalSize
            )
            compositeDisposable.add(Single.fromCallable {
                lanmeviaDb?.DataStatsDao()?.insert(dataStats)
            }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { },
                    { }))
            return if (contentType.contains("image")) {
                WebResourceResponse(contentType, "UTF-8", huc.getInputStream())
            } else {
                // the web view loads it itself
                huc.disconnect()
                super.shouldInterceptRequest(view, url)
            }
        } catch (e: Exception) {
            huc?.disconnect()
            return super.shouldInterceptRequest(view, url)
        }
    }
}
