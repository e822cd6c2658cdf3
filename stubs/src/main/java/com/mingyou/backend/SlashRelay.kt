// Part of the stand-in for the app's backend (see BackendServer): plain http's front on port 80.
package com.mingyou.backend

import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Java's HttpServer refuses a request path that starts with "//" (400 "Bad request URI"), and the article lists
 * ask for `http://…//api/article`. This relay takes port 80 and hands each connection on to the http server at
 * [target], its request path's leading slashes merged into one (as a web server merges them), with
 * `Connection: close` so that the connection carries that one request.
 */
internal fun slashRelay(address: InetAddress, port: Int, target: Int) {
    val server = ServerSocket(port, 50, address)
    daemon {
        while (true) {
            val client = server.accept()
            daemon { relay(client, Socket(address, target)) }
        }
    }
}

private fun daemon(run: () -> Unit) = Thread(run, "backend-relay").apply { isDaemon = true }.start()

private fun relay(client: Socket, upstream: Socket) {
    client.use { upstream.use {
        val input = client.getInputStream().buffered()
        val line = input.line() ?: return
        val out = upstream.getOutputStream()
        out.write("${line.replace(Regex("^(\\S+ )/+"), "$1/")}\r\nConnection: close\r\n".toByteArray(Charsets.ISO_8859_1))
        daemon { runCatching { input.copyTo(out) } }
        runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }
    } }
}

/** The request line, without its line end; null when the client sent none. */
private fun InputStream.line(): String? {
    val bytes = generateSequence { read().takeIf { it >= 0 && it != '\n'.code } }.map { it.toByte() }.toList()
    return if (bytes.isEmpty()) null else String(bytes.toByteArray(), Charsets.ISO_8859_1).trimEnd('\r')
}
