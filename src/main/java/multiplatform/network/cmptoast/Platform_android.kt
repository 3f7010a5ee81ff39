/*
 * Android implementation of showToast that passes every option to toast together with the
 * application context held by AppContext.
 */
package multiplatform.network.cmptoast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.TextUnit

/**
 * The arguments are listed in toast's parameter order, not in this function's order.
 */
actual fun showToast(
    message: String,
    gravity: ToastGravity,
    backgroundColor: Color,
    textColor: Color,
    duration: ToastDuration,
    padding: ToastPadding?,
    textSize: TextUnit,
    topPadding: Int,
    bottomPadding: Int,
    cornerRadius: Int?,
    icon: ImageBitmap?,
    iconSizeDp: Int
) = toast(
    AppContext.get(),
    message, duration, gravity, backgroundColor, textColor,
    padding, cornerRadius, textSize, topPadding, bottomPadding, icon, iconSizeDp
)
