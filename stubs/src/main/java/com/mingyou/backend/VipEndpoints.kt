/*
 * Serves VIP order create and query for v1 and v1_test: create checks a POST body's app_id,
 * goods_id and pay_channel against the bundled goods list and keeps a status-0 order in memory,
 * query finds it by order_id, and answers other than 405 are HTTP 200 with the code inside the
 * JSON.
 */
package com.mingyou.backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mingyou.backend.BackendServer.respond
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID

/**
 * The backend replacement's answers for VIP purchase: the orders a payment makes, of the app's goods
 * (data/goods/<app id>.json, listed by UserEndpoints), created unpaid (nothing here marks one paid), and their status.
 */
private const val VIP_HOST = "app-host.example"

/** Orders created, by order id (JVM-wide, like the server). */
private val orders = HashMap<String, JsonObject>()

val vipEndpoints: Map<String, (HttpExchange) -> Unit> = listOf("v1", "v1_test").flatMap { v ->
    listOf(
        "$VIP_HOST/api/$v/order/create" to ::createOrder,
        "$VIP_HOST/api/$v/order/query" to ::queryOrder,
    )
}.toMap()

private fun goods(appId: String?): List<JsonObject> {
    val file = appId?.takeIf { ".." !in it }?.let { BackendServer::class.java.getResource("/backend/$VIP_HOST/data/goods/$it.json") }
    return file?.let { JsonParser.parseString(it.readText()).asJsonArray.map { goods -> goods.asJsonObject } }.orEmpty()
}

/** An unpaid order of one of the app's goods, paid through "zfb" or "wechat"; 400 otherwise. */
private fun createOrder(ex: HttpExchange) {
    if (ex.requestMethod != "POST") return respond(ex, 405, "method not allowed")
    val body = runCatching { JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject }.getOrNull()
    val goods = goods(body?.get("app_id")?.asString).firstOrNull { it["id"].asInt == body?.get("goods_id")?.asInt }
    val channel = body?.get("pay_channel")?.asString
    if (goods == null || channel !in listOf("zfb", "wechat")) return answer(ex, 400, "订单参数错误")
    val id = UUID.randomUUID().toString().replace("-", "")
    val order = JsonObject().apply {
        addProperty("order_id", id)
        addProperty("goods_id", goods["id"].asInt)
        addProperty("amount", goods["goods_price"].asDouble)
        addProperty("pay_channel", channel)
        addProperty("token", ex.requestHeaders.getFirst("token").orEmpty())
        addProperty("status", 0)
        addProperty("order_info", "order_id=$id&amount=${goods["goods_price"].asDouble}&subject=${goods["goods_name"].asString}")
    }
    synchronized(orders) { orders[id] = order }
    answer(ex, 200, "ok", order)
}

private fun queryOrder(ex: HttpExchange) {
    val order = synchronized(orders) { orders[vipQuery(ex)["order_id"]] }
    if (order == null) answer(ex, 404, "订单不存在") else answer(ex, 200, "ok", order)
}

private fun answer(ex: HttpExchange, code: Int, msg: String, data: JsonElement = JsonObject()) {
    val json = JsonObject().apply { addProperty("code", code); addProperty("msg", msg); add("data", data) }
    respond(ex, 200, json.toString().toByteArray(), "application/json; charset=utf-8")
}

private fun vipQuery(ex: HttpExchange): Map<String, String> =
    ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
