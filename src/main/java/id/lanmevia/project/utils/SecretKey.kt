package id.lanmevia.project.utils

/**
 * Where the app's servers are. Both point at this machine, where stubs/server serves them.
 */
object SecretKey {
    /** The data-saving proxy: GET proxyUrl?url=<resource>. */
    const val proxyUrl = "http://127.0.0.1:8090/proxy"

    /** The feedback API's base URL. */
    const val baseUrl = "http://127.0.0.1:8089/"
}
