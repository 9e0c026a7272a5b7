package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.qingzhou.platform.R
import com.zenvetia.jixiang.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.StandIn
import java.io.File

/**
 * Starts the app as Android would (README: "Start"): BaseApplication is created, LaunchActivity is launched, and
 * each activity it starts is followed. Every screen's texts are printed and its window saved as a PNG in
 * target/start/. On the privacy agreement it taps "agree", as a user would. Run only on demand (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandIn.start()
        val app = RuntimeEnvironment.getApplication()
        val dir = File("target/start").apply { mkdirs() }
        var intent: Intent? = Intent(app, LaunchActivity::class.java)
        var screen = 0
        // The cap of 10 stops screens that keep starting activities from looping forever; a null
        // intent means the last screen started nothing.
        while (intent != null && screen < 10) {
            // Queued intents name their target only by component class name, so the class is
            // loaded by that name.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            settle()
            screen++
            println("== screen $screen: ${cls.name}")
            val root = activity.window.decorView
            texts(root).forEach { println("   $it") }
            val png = File(dir, "$screen-${cls.simpleName}.png")
            // A window that was not laid out has zero size, and Bitmap.createBitmap rejects zero
            // sizes, so such a screen is listed but not saved.
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("   [saved ${png.path}]")
            }
            // The agree button is looked for on every screen but tapped only while shown. settle()
            // after the tap lets the activity it opens be queued before nextStartedActivity is
            // read.
            activity.findViewById<View>(R.id.btn_agree)?.takeIf { it.isShown }?.let {
                println("   [tap: ${(it as TextView).text}]")
                it.performClick()
                settle()
            }
            // Only one queued start is followed per round; any further starts from the same screen
            // are taken on later rounds.
            intent = shadowOf(app).nextStartedActivity
        }
        StandIn.server.stop()
    }

    /** Runs the main looper while network answers arrive. */
    private fun settle() = repeat(20) {
        // Twenty rounds of idling plus a 50 ms sleep give answers from other threads about one
        // second to post to the looper.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /**
     * A hidden view yields nothing. A Compose host is read through its semantics tree rather than
     * its child views, and a blank TextView text is dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first: a node's own Text values come before those of its children.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { semanticsTexts(it) }
}
