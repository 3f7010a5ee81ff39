/*
 * Checks the Android toast() and showToast under Robolectric at xhdpi, reading each shown toast
 * back through ShadowToast. With a background color the toast carries a custom view whose text and
 * icon views hold the message and icon; with a null background it is a plain system text toast.
 * The tests also check how gravity and the top and bottom paddings become the toast's gravity and
 * yOffset, and how each duration maps to a Toast length.
 */
package multiplatform.network.cmptoast

import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.graphics.asImageBitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ToastTest {
    /**
     * The test application; the last test needs it to be CMPToastApp so that AppContext holds a
     * context.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the message from the custom view's text view, so it only works for toasts that have a
     * custom view.
     */
    private fun text(toast: Toast) = toast.view!!.findViewById<TextView>(R.id.text).text.toString()

    @Test
    fun customToastShowsMessageIconAndGravity() {
        toast(context, "Saved", gravity = ToastGravity.Top, topPadding = 40, icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).asImageBitmap(), iconSizeDp = 30)

        val shown = ShadowToast.getLatestToast()
        assertEquals("Saved", text(shown))
        val icon = shown.view!!.findViewById<ImageView>(R.id.icon)
        assertEquals(View.VISIBLE, icon.visibility)
        // xhdpi has density 2, so iconSizeDp 30 becomes 60 px for both width and height.
        assertEquals(60, icon.layoutParams.width)
        assertEquals(60, icon.layoutParams.height)
        assertEquals(Gravity.TOP, shown.gravity)
        // Top gravity uses topPadding as the yOffset, here 40.
        assertEquals(40, shown.yOffset)
        assertEquals(Toast.LENGTH_SHORT, shown.duration)
    }

    @Test
    fun nullBackgroundUsesTheSystemToast() {
        // A null background gives the system toast; Bottom gravity uses bottomPadding 70 as
        // yOffset and Long maps to LENGTH_LONG.
        toast(context, "Plain", duration = ToastDuration.Long, backgroundColor = null, bottomPadding = 70)

        assertEquals("Plain", ShadowToast.getTextOfLatestToast())
        val shown = ShadowToast.getLatestToast()
        assertEquals(Toast.LENGTH_LONG, shown.duration)
        assertEquals(Gravity.BOTTOM, shown.gravity)
        assertEquals(70, shown.yOffset)
    }

    @Test
    fun activityToastWithoutIconAtCenterForACustomDuration() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Passed by position: the duration comes before the gravity.
        toast(activity, "Centered", ToastDuration.CustomDuration(9), ToastGravity.Center, topPadding = 40)

        val shown = ShadowToast.getLatestToast()
        assertEquals("Centered", text(shown))
        assertEquals(View.GONE, shown.view!!.findViewById<ImageView>(R.id.icon).visibility)
        assertEquals(Gravity.CENTER, shown.gravity)
        // Center gravity ignores topPadding 40 and gives yOffset 0, and CustomDuration(9) becomes
        // LENGTH_LONG since Toast offers only short and long.
        assertEquals(0, shown.yOffset)
        assertEquals(Toast.LENGTH_LONG, shown.duration)
    }

    @Test
    fun showToastUsesTheContextThatTheAppStored() {
        assertTrue(context is CMPToastApp)

        // Takes no context, so it uses the one the app stored, with Bottom gravity and the default
        // bottomPadding of 100.
        showToast("Hello")

        val shown = ShadowToast.getLatestToast()
        assertEquals("Hello", text(shown))
        assertEquals(Gravity.BOTTOM, shown.gravity)
        assertEquals(100, shown.yOffset)
    }
}
