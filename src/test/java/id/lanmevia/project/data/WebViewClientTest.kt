/*
 * Runs WebViewClient.shouldInterceptRequest against a local origin server on a free port. A large
 * PNG must come back smaller and have its original and saved sizes recorded in the database. HTML
 * and 404 responses return null, so the WebView loads them itself, and no sockets may be left
 * open.
 */
package id.lanmevia.project.data

import com.sun.net.httpserver.HttpServer
import id.lanmevia.project.AppTest
import id.lanmevia.project.data.remote.WebViewClient
import id.lanmevia.project.utils.DataSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.Random
import javax.imageio.ImageIO

/** Needs the data-saving proxy of stubs/server (bash stubs/server/start.sh). */
class WebViewClientTest : AppTest() {

    /**
     * Random pixels from a fixed seed compress badly, so the 300×300 PNG is large and identical on
     * every run.
     */
    private fun noisyPng(): ByteArray {
        val image = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val random = Random(7)
        for (x in 0 until 300) for (y in 0 until 300) image.setRGB(x, y, random.nextInt(0xFFFFFF))
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /**
     * Counts this process's socket descriptors through /proc/self/fd; a descriptor that closes
     * while it is being read counts as not a socket.
     */
    private fun sockets() = File("/proc/self/fd").listFiles()!!
        .count { runCatching { Files.readSymbolicLink(it.toPath()).toString().startsWith("socket:") }.getOrDefault(false) }

    @Test
    fun anImageComesFromTheProxyAndItsSizesAreRecordedElseTheDefaultLoads() {
        val png = noisyPng()
        val origin = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        origin.createContext("/") { exchange ->
            if (exchange.requestURI.path == "/page.html") {
                exchange.responseHeaders.add("Content-Type", "text/html")
                // 5 is the byte count of the body written next.
                exchange.sendResponseHeaders(200, 5)
                exchange.responseBody.use { it.write("<p/>\n".toByteArray()) }
            } else if (exchange.requestURI.path == "/image.png") {
                exchange.responseHeaders.add("Content-Type", "image/png")
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.use { it.write(png) }
            } else {
                // -1 tells the server there is no body.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        origin.start()
        try {
            val site = "http://127.0.0.1:${origin.address.port}"
            val client = WebViewClient(db)

            val body = client.shouldInterceptRequest(null, "$site/image.png")!!.data.readBytes()
            assertTrue(body.size < png.size)
            // The sizes may be stored after the call returns, so the test waits for the first row
            // before comparing.
            waitUntil { offMain { db.DataStatsDao().sumOriginalSize() } > 0 }
            // The stored megabytes must equal byteToMb of the same byte count exactly, hence the
            // zero delta; the saved size is the original minus what the proxy returned.
            assertEquals(DataSize.byteToMb(png.size.toDouble(), '.'), offMain { db.DataStatsDao().sumOriginalSize() }, 0.0)
            assertEquals(DataSize.byteToMb((png.size - body.size).toDouble(), '.'),
                offMain { db.DataStatsDao().sumSavedSize() }, 0.0)

            assertNull(client.shouldInterceptRequest(null, "$site/missing.png"))

            // pages and failures load in the web view itself, and the proxy's connection is closed
            val open = sockets()
            repeat(10) {
                assertNull(client.shouldInterceptRequest(null, "$site/page.html"))
                assertNull(client.shouldInterceptRequest(null, "$site/missing.png"))
            }
            // Twenty requests leaving fewer than five new sockets shows that connections are
            // closed rather than kept per request.
            assertTrue(sockets() - open < 5)
        } finally {
            origin.stop(0)
        }
    }
}
