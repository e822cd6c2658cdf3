package com.zenvatro.module_play_video

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.ui.PlayerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Helpers for the content screens' tests: their lists come from the backend replacement on other threads.

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Polls up to 400 times. With 25 ms of real sleep each round, that is about 10 s of wall time
 * before it fails; the 16 ms per round is only looper time.
 */
fun waitUntil(done: () -> Boolean) {
    repeat(400) {
        // Lets a frame pass too, so Compose lays out what arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        if (done()) return
        // This is a real sleep because the looper clock is simulated and cannot hurry the worker
        // threads.
        Thread.sleep(25)
    }
    throw AssertionError("timed out")
}

/**
 * Depth-first, parent before children; a null root gives an empty list.
 */
fun views(root: View?): List<View> =
    listOfNotNull(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

/** The Compose nodes on screen, merged as a user sees them (a row holds the texts of its children). */
@OptIn(ExperimentalComposeUiApi::class)
fun Activity.nodes(): List<SemanticsNode> {
    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
    // Without a surface nothing draws, so Compose would not lay out what changed: lay it out as a frame would.
    return views(window.decorView).filterIsInstance<RootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/**
 * A merged node can carry several Text entries, and a text field adds its edited text.
 */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

fun Activity.texts() = nodes().flatMap { it.texts() }

/** Taps the clickable node that shows [text]. */
fun Activity.tap(text: String) {
    // Throws NoSuchElementException when no clickable node shows the text; the first match wins.
    nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.texts() }
        .config[SemanticsActions.OnClick].action!!()
    idle()
}

/** Types [text] into the text field, replacing what it held. */
fun Activity.type(text: String) {
    // Uses the first node that accepts SetText, whichever field that is.
    nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    idle()
}

fun Activity.playingUrl(): String? = views(window.decorView).filterIsInstance<PlayerView>().single()
    .player?.currentMediaItem?.localConfiguration?.uri?.toString()

/**
 * A toast built with a custom view has no text of its own, so the texts of its TextViews are
 * joined.
 */
fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
    ?: ShadowToast.getLatestToast()?.let { toast -> views(toast.view).filterIsInstance<TextView>().joinToString("") { it.text } }
