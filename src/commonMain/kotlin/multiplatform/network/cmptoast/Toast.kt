package multiplatform.network.cmptoast

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Shows a toast through the platform; the defaults are those of Android's toast(). */
expect fun showToast(
    message: String,
    gravity: ToastGravity = ToastGravity.Bottom,
    backgroundColor: Color = Color.Black,
    textColor: Color = Color.White,
    duration: ToastDuration = ToastDuration.Short,
    padding: ToastPadding? = null,
    textSize: TextUnit = 14.sp,
    topPadding: Int = 100,
    bottomPadding: Int = 100,
    cornerRadius: Int? = null,
    icon: ImageBitmap? = null,
    iconSizeDp: Int = 24
)

/**
 * Top uses topPadding as the toast's y offset and Bottom uses bottomPadding, while Center ignores
 * both and sits at offset 0.
 */
enum class ToastGravity { Top, Center, Bottom }

sealed class ToastDuration {
    /**
     * On Android, Short maps to Toast.LENGTH_SHORT and Long to Toast.LENGTH_LONG.
     */
    object Short : ToastDuration()
    object Long : ToastDuration()
    /**
     * Whole seconds. ToastHost keeps the toast for this long, but an Android toast can only show
     * it as LENGTH_LONG.
     */
    data class CustomDuration(val durationInSeconds: kotlin.Long) : ToastDuration()
}

data class ToastPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** A toast for ToastHost, with the same defaults as showToast. */
data class ToastData(
    val message: String,
    val gravity: ToastGravity = ToastGravity.Bottom,
    val backgroundColor: Color = Color.Black,
    val textColor: Color = Color.White,
    val duration: ToastDuration = ToastDuration.Short,
    val padding: ToastPadding? = null,
    val textSize: TextUnit = 14.sp,
    val topPadding: Int = 100,
    val bottomPadding: Int = 100,
    val cornerRadius: Int? = null,
    val icon: ImageBitmap? = null,
    val iconSizeDp: Int = 24
)

/** Holds the toast that ToastHost shows; setting currentToast shows one, dismissToast clears it. */
object ToastManager {
    /**
     * Compose state, so a ToastHost reading it recomposes on change. Null means no toast is shown.
     */
    val currentToast = mutableStateOf<ToastData?>(null)

    fun dismissToast() {
        currentToast.value = null
    }
}

/** Whole pixels of this Dp at the given density. */
fun Dp.toPx(density: Density): Int = with(density) { roundToPx() }
