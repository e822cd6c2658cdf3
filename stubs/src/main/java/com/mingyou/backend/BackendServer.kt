package com.mingyou.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * Stands in for the app's backend (app-host.example, static-host.example, video-api.example, media.example,
 * video.example, www.media-cdn.example): http on port 80 and https on port 443 of the address that stubs/hosts maps
 * those names to (127.0.0.1), with the self-signed certificate that stubs/pom.xml makes for those names.
 *
 * A request goes to the endpoint registered for its host and path, else to the file
 * resources/backend/<host><path> of the stubs module, else 404.
 */
object BackendServer {

    // JVM-wide: Robolectric loads this class anew in every sandbox.
    private const val STARTED = "com.mingyou.backend.started"
    private const val PASSWORD = "backend"

    /** Endpoints, keyed by host and path ("app-host.example/api/v1/..."); each answers through respond(). */
    private val endpoints = startEndpoints + userEndpoints + vipEndpoints

    /** Starts both servers once per JVM; later calls return at once. */
    @JvmStatic
    @Synchronized
    fun start() {
        if (System.getProperty(STARTED) != null) return
        try {
            val address = InetAddress.getByName("app-host.example")
            serve(HttpServer.create(InetSocketAddress(address, 80), 0))
            serve(HttpsServer.create(InetSocketAddress(address, 443), 0).apply {
                httpsConfigurator = HttpsConfigurator(sslContext())
            })
        } catch (e: BindException) {
            println("BackendServer: ports 80/443 are already served on this machine ($e)")
        }
        System.setProperty(STARTED, "true")
    }

    private fun serve(server: HttpServer) {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = Executors.newCachedThreadPool { Thread(it, "backend").apply { isDaemon = true } }
        server.start()
    }

    private fun sslContext(): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12")
        BackendServer::class.java.getResourceAsStream("/backend-tls/server.p12")!!.use {
            keyStore.load(it, PASSWORD.toCharArray())
        }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(keyStore, PASSWORD.toCharArray())
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    private fun handle(exchange: HttpExchange) {
        val host = exchange.requestHeaders.getFirst("Host").orEmpty().substringBefore(':').lowercase()
        val path = exchange.requestURI.path
        val endpoint = endpoints[host + path]
        if (endpoint != null) {
            endpoint(exchange)
        } else if (exchange.requestMethod != "GET") {
            respond(exchange, 405, "method not allowed")
        } else {
            serveFile(exchange, host, path)
        }
    }

    private fun serveFile(exchange: HttpExchange, host: String, path: String) {
        val url = if (".." in path) null else BackendServer::class.java.getResource("/backend/$host$path")
        if (url == null || path.endsWith("/") || (url.protocol == "file" && File(url.toURI()).isDirectory)) {
            respond(exchange, 404, "not found")
        } else {
            respond(exchange, 200, url.readBytes(), URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream")
        }
    }

    internal fun respond(exchange: HttpExchange, code: Int, text: String) =
        respond(exchange, code, text.toByteArray(), "text/plain; charset=utf-8")

    internal fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }
}
