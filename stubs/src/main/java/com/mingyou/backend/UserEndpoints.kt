package com.mingyou.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mingyou.backend.BackendServer.respond
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The backend replacement's answers for the user centre: sign-in (a sign-in auth code -> its account's user, made on
 * the first sign-in), account deletion, the goods list and feedback types per app id, the help centre by type and
 * page, refund submissions, and the feedback it stores (GET .../cms/feedback lists it). Data: resources/backend/app-host.example/data/.
 */
private const val HOST = "app-host.example"

/** The users: those of data/users.json and those signed up since (JVM-wide, like the server). */
internal val users: MutableList<JsonObject> by lazy {
    (data("users.json")?.asJsonArray ?: JsonArray()).map { it.asJsonObject }.toMutableList()
}

/** Sign-in auth code -> user id. */
private val accounts = HashMap<String, Int>()

/** Refund applications received, oldest first; the refund list (StartEndpoints) shows them with the data file's. */
internal val refunds = JsonArray()

private val feedback = JsonArray()

val userEndpoints: Map<String, (HttpExchange) -> Unit> = mapOf(
    "$HOST/api/v1/user/login" to ::login,
    "$HOST/api/v1/user/delete" to ::deleteUser,
    "$HOST/api/v1/goods/list" to { ex -> perApp(ex, "goods") { it } },
    "$HOST/api/v1/help_center" to ::helpCenter,
    "$HOST/api/refund" to ::refund,
    "$HOST/api/v1/cms/feedbackType" to { ex -> perApp(ex, "feedback_type") { JsonObject().apply { add("list", it) } } },
    "$HOST/api/v1/cms/feedback" to ::feedback,
)

/** The user of the auth code's account, signed up on its first sign-in; 400 without a code. */
private fun login(ex: HttpExchange) {
    val code = body(ex)?.get("auth_code")?.asString
    if (code.isNullOrEmpty()) return user(ex, 400, "登录失败，请重试")
    val user = synchronized(users) {
        users.firstOrNull { it["user_id"].asInt == accounts[code] } ?: JsonObject().apply {
            val id = ((users.map { it["user_id"].asInt } + accounts.values).maxOrNull() ?: 10000) + 1
            addProperty("token", UUID.randomUUID().toString().replace("-", ""))
            addProperty("user_id", id)
            addProperty("user_name", "星空游用户$id")
            addProperty("create_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
            addProperty("vip_type", 0)
            users.add(this)
            accounts[code] = id
        }
    }
    user(ex, 200, "ok", JsonObject().apply {
        add("token", user["token"])
        add("userInfo", user.deepCopy().apply { remove("token") })
    })
}

/** Deletes the user whose token the request carries; 401 for an unknown token. */
private fun deleteUser(ex: HttpExchange) {
    val token = ex.requestHeaders.getFirst("token")
    val removed = synchronized(users) { users.removeIf { it["token"].asString == token } }
    if (removed) user(ex, 200, "ok") else user(ex, 401, "登录已失效")
}

/** The page asked for of the help entries of one type. */
private fun helpCenter(ex: HttpExchange) {
    val query = query(ex)
    val type = query["type"]?.toIntOrNull()
    val page = query["page"]?.toIntOrNull() ?: 1
    val size = query["page_size"]?.toIntOrNull() ?: 20
    val entries = data("help_center.json")!!.asJsonArray.filter { it.asJsonObject["type"].asInt == type }
    user(ex, 200, "ok", JsonObject().apply {
        addProperty("count", entries.size)
        add("data_list", JsonArray().apply { entries.drop((page - 1) * size).take(size).forEach(::add) })
    })
}

/** Stores a refund application as a pending refund record of its user; 400 without signing fields or a reason. */
private fun refund(ex: HttpExchange) {
    if (ex.requestMethod != "POST") return respond(ex, 405, "method not allowed")
    val query = query(ex)
    val request = body(ex)
    val reason = request?.get("refund_reason")?.asString.orEmpty()
    if (query["timestamp"].isNullOrEmpty() || query["nonce"].isNullOrEmpty() || request == null || reason.isBlank()) {
        return background(ex, 400, "参数错误")
    }
    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
    synchronized(refunds) {
        val id = refunds.size() + 1000
        refunds.add(JsonObject().apply {
            addProperty("amount", 0.0); addProperty("app_id", 0); addProperty("create_time", now)
            addProperty("goods_name", ""); addProperty("id", id); add("payment_voucher", request["payment_voucher"] ?: JsonArray())
            addProperty("refund_reason", reason); addProperty("status", 0); addProperty("third_order_no", "")
            addProperty("update_time", now); add("user_id", request["user_id"])
            add("user_refund_statement", JsonObject().apply {
                addProperty("create_time", now); addProperty("id", id); addProperty("notice", "")
                addProperty("status", 0); addProperty("update_time", now); addProperty("user_refund_id", id)
            })
        })
    }
    background(ex, 200, "ok")
}

/** The data file of the app id asked for under [dir], as [answer] wraps it; 404 (no data) for an app that has none. */
private fun perApp(ex: HttpExchange, dir: String, answer: (JsonElement) -> JsonElement) {
    val found = data("$dir/${query(ex)["app_id"]}.json") ?: return user(ex, 404, "未配置")
    user(ex, 200, "ok", answer(found))
}

/** POST stores one feedback (400 without content); GET lists what was stored for the app id asked for. */
private fun feedback(ex: HttpExchange) {
    if (ex.requestMethod == "GET") {
        val app = query(ex)["app_id"]
        return user(ex, 200, "ok", JsonArray().apply { feedback.filter { it.asJsonObject["app_id"]?.asString == app }.forEach(::add) })
    }
    val body = body(ex)
    if (body == null || body["content"]?.asString.isNullOrBlank()) return user(ex, 400, "请输入反馈内容")
    body.addProperty("token", ex.requestHeaders.getFirst("token").orEmpty())
    synchronized(feedback) { feedback.add(body) }
    user(ex, 200, "ok")
}

/** The answer of the user service: code, msg and data. */
private fun user(ex: HttpExchange, code: Int, msg: String, data: JsonElement = JsonObject()) =
    respondJson(ex, JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        add("data", data)
    })

private fun body(ex: HttpExchange): JsonObject? =
    runCatching { JsonParser.parseString(ex.requestBody.readBytes().decodeToString()).asJsonObject }.getOrNull()
