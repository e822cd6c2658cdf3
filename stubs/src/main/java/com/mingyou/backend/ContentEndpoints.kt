// Part of the stand-in for the app's backend (see BackendServer): the article and video APIs, answered from
// resources/backend/content/*.json (articles, playlists, the videos of each playlist).
package com.mingyou.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange

private fun content(name: String): List<JsonObject> =
    BackendServer::class.java.getResource("/backend/content/$name.json")!!.readText().let(JsonParser::parseString)
        .asJsonArray.map { it.asJsonObject }

/** A parameter that must be a whole number: absent gives the default, anything else not a number is a bad request. */
private class BadRequest(message: String) : Exception(message)

private fun Map<String, String>.int(name: String, default: Int? = null): Int =
    this[name]?.toIntOrNull() ?: if (this[name] == null && default != null) default else throw BadRequest("$name 必须是整数")

/** `{"code":..,"msg":..,"data":..}`; a malformed parameter gets HTTP 400. */
private fun answer(handle: (Map<String, String>) -> Pair<Int, Any?>): (HttpExchange) -> Unit = { exchange ->
    try {
        val (code, data) = handle(query(exchange))
        val body = JsonObject().apply {
            addProperty("code", code)
            addProperty("msg", if (code == 200) "ok" else data as String)
            add("data", if (code == 200) data as JsonObject else null)
        }
        BackendServer.respond(exchange, 200, body.toString().toByteArray(), "application/json; charset=utf-8")
    } catch (e: BadRequest) {
        BackendServer.respond(exchange, 400, e.message!!)
    }
}

private fun page(items: List<JsonObject>, q: Map<String, String>, key: String): JsonObject {
    val size = q.int("page_size", 20)
    val from = (q.int("page", 1) - 1) * size
    return JsonObject().apply { add(key, JsonArray().apply { items.drop(from).take(size).forEach(::add) }) }
}

private val articles = answer { q ->
    val category = q["category"].orEmpty()
    if (category.isEmpty()) 400 to "category 不能为空"
    else 200 to page(content("articles").filter { it["category"].asString == category }, q, "data_list")
}

private val playlists = answer { q ->
    val category = q.int("category_id")
    200 to page(content("playlists").filter { it["category_id"].asInt == category }, q, "search_lists")
}

private val playlistVideos = answer { q ->
    val pid = q["play_list_id"].orEmpty()
    val type = q.int("type", 1)
    if (pid.isEmpty()) return@answer 400 to "play_list_id 不能为空"
    val listed = content("playlists").any { it["pid"].asString == pid && it["type"].asInt == type }
    200 to page(content("videos").filter { listed && it["pid"].asString == pid }, q, "list")
}

private val videoUrl = answer { q ->
    val video = content("videos").firstOrNull { it["vid"].asString == q["vid"] }
    if (video == null) 404 to "视频不存在" else 200 to JsonObject().apply { add("url", video["url"]) }
}

/** The same API under each host and path the app's code names (`//api/article` comes through SlashRelay as `/api/article`). */
val contentEndpoints: Map<String, (HttpExchange) -> Unit> =
    listOf("video-api.example", "media.example", "video.example").flatMap { host ->
        listOf("$host/api/article" to articles) +
            listOf("/api/getBsyPlist", "/api/v1/getBsyPlist").map { "$host$it" to playlists } +
            listOf("$host/api/v1/getPlayList" to playlistVideos, "$host/api/v1/getVideoUrl" to videoUrl)
    }.toMap()
