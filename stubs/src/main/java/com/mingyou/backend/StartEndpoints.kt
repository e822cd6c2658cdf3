package com.mingyou.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mingyou.backend.BackendServer.respond
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.util.UUID

/**
 * The backend replacement's answers for the app's start: the config switches (v2, v3, v4, the TopOn key) per app
 * id and channel, the user info and refund records by token, the VIP template, and the attribution uploads it
 * stores (GET .../public/uploads lists them). Data: resources/backend/app-host.example/data/.
 */
private const val HOST = "app-host.example"

/** Attribution uploads received, oldest first (JVM-wide, like the server). */
private val uploads = JsonArray()

val startEndpoints: Map<String, (HttpExchange) -> Unit> = mapOf(
    "$HOST/api/v2/switch_key" to { ex -> switchSection(ex, "v2", "channel") },
    "$HOST/api/v3/switch_key" to { ex -> switchSection(ex, "v3", "channel", "version_code") },
    "$HOST/api/v4/switch_key" to { ex -> switchSection(ex, "v4", "channel", "version_code") },
    "$HOST/api/v4/topon_key" to { ex -> switchSection(ex, "topon") },
    "$HOST/api/template" to ::template,
    "$HOST/api/v1/user/info" to { ex -> byUser(ex) { user -> user.deepCopy().apply { remove("token") } } },
    "$HOST/api/v1/refund/list" to { ex -> byUser(ex) { user -> refundsOf(user) } },
    "$HOST/api/v1/public/uploads" to { ex -> respondJson(ex, synchronized(uploads) { uploads.deepCopy() }) },
) + listOf("oppo/active", "vivo/active", "xiaomi/active", "huawei/active", "monitor/honor", "monitor/oppo", "monitor/vivo", "pangrowth/")
    .associate { "$HOST/api/v1/public/$it" to ::storeUpload }

/**
 * A section of the switch config of the app id and channel asked for (from the channel's file where it names the
 * section, else the app's default.json); 400 without the signing fields, 404 when it is not configured (or null).
 */
private fun switchSection(ex: HttpExchange, section: String, vararg required: String) {
    val query = query(ex)
    val missing = (listOf("timestamp", "nonce", "app_id") + required).filter { query[it].isNullOrEmpty() }
    if (missing.isNotEmpty()) return background(ex, 400, "缺少参数 $missing")
    val app = query.getValue("app_id")
    val channel = data("switch/$app/${query["channel"]}.json")?.asJsonObject?.takeIf { it.has(section) }
    val value = (channel ?: data("switch/$app/default.json")?.asJsonObject)?.get(section)?.takeUnless { it.isJsonNull }
        ?: return background(ex, 404, "未配置 $section")
    background(ex, 200, "ok", value)
}

private fun template(ex: HttpExchange) {
    val query = query(ex)
    val found = data("template/${query["app_id"]}.json")?.asJsonArray
        ?.firstOrNull { it.asJsonObject["template_type"].asString == query["type"] }
    if (found == null) background(ex, 404, "无此模板") else background(ex, 200, "ok", found)
}

/** Answers for the user whose token the request carries; 401 (with empty data) for an unknown token. */
private fun byUser(ex: HttpExchange, answer: (JsonObject) -> JsonElement) {
    val token = ex.requestHeaders.getFirst("token")
    val user = synchronized(users) { users.toList() }.firstOrNull { it["token"].asString == token }
    respondJson(ex, JsonObject().apply {
        addProperty("code", if (user == null) 401 else 200)
        addProperty("msg", if (user == null) "登录已失效" else "ok")
        add("data", user?.let(answer) ?: JsonObject())
    })
}

private fun refundsOf(user: JsonObject) = JsonObject().apply {
    add("data_list", JsonArray().apply {
        (data("refunds.json")!!.asJsonArray + synchronized(refunds) { refunds.toList() }).filter { it.asJsonObject["user_id"] == user["user_id"] }.forEach(::add)
    })
}

private fun storeUpload(ex: HttpExchange) {
    if (ex.requestMethod != "POST") return respond(ex, 405, "method not allowed")
    val body = runCatching { JsonParser.parseString(ex.requestBody.readBytes().decodeToString()) }.getOrNull()
    if (body == null || !body.isJsonObject) return respondJson(ex, JsonObject().apply {
        addProperty("code", 400); addProperty("msg", "数据格式错误")
    })
    synchronized(uploads) {
        uploads.add(JsonObject().apply {
            addProperty("path", ex.requestURI.path.substringAfter("/public/"))
            addProperty("token", ex.requestHeaders.getFirst("token"))
            addProperty("time", System.currentTimeMillis())
            add("body", body)
        })
    }
    respondJson(ex, JsonObject().apply { addProperty("code", 200); addProperty("msg", "ok") })
}

internal fun background(ex: HttpExchange, code: Int, msg: String, data: JsonElement = JsonNull.INSTANCE) =
    respondJson(ex, JsonObject().apply {
        addProperty("request_id", UUID.randomUUID().toString())
        addProperty("code", code)
        addProperty("msg", msg)
        if (!data.isJsonNull) add("data", data)
    })

internal fun respondJson(ex: HttpExchange, json: JsonElement) =
    respond(ex, 200, json.toString().toByteArray(), "application/json; charset=utf-8")

internal fun query(ex: HttpExchange): Map<String, String> =
    ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

internal fun data(path: String): JsonElement? =
    if (".." in path) null
    else BackendServer::class.java.getResource("/backend/$HOST/data/$path")?.readText()?.let(JsonParser::parseString)
