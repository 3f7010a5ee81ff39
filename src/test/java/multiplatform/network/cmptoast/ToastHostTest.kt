/*
 * Checks under Robolectric that ToastHost shows the toast held in ToastManager, clears it after
 * its duration and places the icon before the text. Each test sets currentToast, composes
 * ToastHost in a fresh activity and moves time forward by hand, then finds the text in the
 * semantics nodes of the recorded compose roots. tearDown empties the manager and runs frames so
 * the next test starts with no toast.
 */
package multiplatform.network.cmptoast

import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToastHostTest {
    /**
     * Filled by onViewCreatedCallback with every compose root made during the test; textNode
     * searches all of them.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    @Before
    fun setUp() {
        // With the choreographer paused, frames run only when advance idles the main looper, so
        // each test decides how much time passes.
        ShadowChoreographer.setPaused(true)
        ViewRootForTest.onViewCreatedCallback = { roots += it }
    }

    @After
    fun tearDown() {
        // Lets Compose settle before Robolectric resets the looper, or later tests get no frames.
        ToastManager.dismissToast()
        advance(160)
        ViewRootForTest.onViewCreatedCallback = null
    }

    /**
     * Steps in whole 16 ms frames and drops any remainder: advance(1700) runs 106 steps, which is
     * 1696 ms.
     */
    private fun advance(ms: Int) = repeat(ms / 16) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * The Text property is a list of strings, so joinToString turns a single-text node into its
     * plain message for the comparison.
     */
    private fun textNode(message: String): SemanticsNode? = roots.flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
        .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == message }

    private fun show(toast: ToastData) {
        // Set before setContent so that the first composition of ToastHost already sees the toast.
        ToastManager.currentToast.value = toast
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ToastHost() }
        advance(160)
    }

    @Test
    fun showsTheToastForItsDurationThenClearsIt() {
        val toast = ToastData("Hello")
        show(toast)

        val node = textNode("Hello")
        assertNotNull(node)
        assertTrue(node!!.size.width > 0 && node.size.height > 0)
        // A Short toast is still the same object and still on screen after 160 + 1696 ms, and is
        // gone after a further 592 ms, about 2.45 s in all.
        advance(1700)
        assertSame(toast, ToastManager.currentToast.value)
        assertNotNull(textNode("Hello"))
        advance(600)
        assertNull(ToastManager.currentToast.value)
    }

    @Test
    fun customDurationKeepsTheToastForItsSeconds() {
        show(ToastData("Wait", duration = ToastDuration.CustomDuration(5)))

        // After 160 + 4800 ms the toast remains; 30 more steps reach 5440 ms, past the 5 seconds,
        // and the manager is empty.
        advance(4800)
        assertNotNull(ToastManager.currentToast.value)
        advance(480)
        assertNull(ToastManager.currentToast.value)
    }

    @Test
    fun iconIsShownBeforeTheText() {
        show(ToastData("Icon", icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).asImageBitmap(), iconSizeDp = 40))

        // 16 dp margin, 12 dp start padding and the 40 dp icon come before the text.
        val density = roots.first().view.resources.displayMetrics.density
        // The 1 px tolerance absorbs rounding when dp are turned into pixels.
        assertEquals(68 * density, textNode("Icon")!!.positionInRoot.x, 1f)
    }
}
