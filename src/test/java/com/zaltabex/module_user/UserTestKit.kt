package com.zaltabex.module_user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Runs the main looper a little (compose frames, posted work). */
fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

/** Idles until [done], for answers that come from the backend replacement in real time. */
fun waitUntil(done: () -> Boolean) {
    // Each round lets 50 ms of looper time pass, then sleeps 30 ms of real time for work on other
    // threads. 300 rounds give up after 15 s of looper time, about 24 s in all.
    repeat(300) {
        idle()
        if (done()) return
        Thread.sleep(30)
    }
    // Reached only if [done] never held.
    throw AssertionError("timed out")
}

/** The view under this one that shows [text] (a classic view screen or dialog). */
fun View.withText(text: String): View =
    if (this is TextView && this.text.toString() == text) this
    else (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).withText(text) }.getOrNull() } }

/** The text of the latest toast (ToastUtils shows its text in a view of its own). */
fun toastText(): String? {
    // Depth-first, so the first TextView found is taken, with or without text.
    fun View.text(): String? = (this as? TextView)?.text?.toString() ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).text() } }
    return ShadowToast.getLatestToast()?.view?.text()
}

/** Signs out whoever an earlier test of this JVM left signed in (the user is kept in a singleton). */
fun signedOut() {
    // Clears the singleton's user, not what storage keeps.
    com.zaltabex.libbasecoreui.user.UserInfoUtils.getInstance().userInfoEntity = null
}

/** Opens the activity [intent] names as the system does. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

/** The compose semantics nodes of the activity's content, merged as a user sees them. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun Activity.nodes(): List<SemanticsNode> {
    // Applies pending frames before the tree is read, so recent state changes show.
    idle()
    // The first compose root found depth-first. The `!!` below fails if the screen has no compose
    // content.
    fun View.root(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
    val root = window.decorView.root()!!
    // Semantics follow layout, so the tree is laid out fresh before it is walked.
    root.measureAndLayoutForTest()
    // Pre-order: each parent comes before its children.
    walk(root.semanticsOwner.rootSemanticsNode)
    return all
}

/**
 * Empty for a node without text.
 */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Every text the screen shows. */
fun Activity.texts() = nodes().flatMap { it.texts() }

/** Taps the clickable that shows [text]. */
fun Activity.tap(text: String) {
    // `last` over the pre-order list picks the deepest, latest clickable whose own texts include
    // [text], not an enclosing one.
    nodes().last { SemanticsActions.OnClick in it.config && text in it.texts() }.config[SemanticsActions.OnClick].action!!()
    idle()
}

/** Types [text] into the screen's text field. */
fun Activity.type(text: String) {
    // Assumes the first node that takes text is the field meant. It fails if there is none.
    nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    idle()
}

/** Touches the middle of [part] inside the text that holds it, as a finger would (for links inside a text). */
fun Activity.touchText(part: String) {
    val node = nodes().first { n -> n.texts().any { part in it } }
    // The action fills the list. `single()` fails unless exactly one layout comes back.
    val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
    // The first point of the text's layout that falls on the part (the offset a tap there resolves to).
    val start = layout.layoutInput.text.text.indexOf(part)
    // The line that holds the part's first character. Its vertical middle is the row scanned
    // below.
    val line = layout.getLineForOffset(start)
    // Scans at half-pixel steps, x = 0.5, 1.5, … The first x whose offset falls in [start, start +
    // length) lies on the part.
    val inText = (0 until layout.size.width).map { Offset(it + 0.5f, (layout.getLineTop(line) + layout.getLineBottom(line)) / 2) }
        .first { layout.getOffsetForPosition(it) in start until start + part.length }
    // Layout coordinates are local to the node, so its window position is added.
    val x = node.positionInWindow.x + inText.x
    val y = node.positionInWindow.y + inText.y
    // Down and up share one time, a tap with no hold.
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        // The down is handled before the up is sent.
        idle()
    }
}
