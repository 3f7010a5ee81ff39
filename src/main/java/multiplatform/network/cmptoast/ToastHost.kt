/*
 * Shows at most one toast at a time as a popup overlay: ToastHost reads whichever toast
 * ToastManager currently holds and hands it to ToastComponent. ToastComponent owns a visibility
 * flag and a timer coroutine that slides the toast in, waits for the chosen duration, slides it
 * out, and then calls back so ToastManager.dismissToast clears it. Gravity from the toast data
 * drives the popup alignment, the pixel offset and the slide direction together.
 */
package multiplatform.network.cmptoast

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlinx.coroutines.delay

@Composable
fun ToastHost() {
    // A null value renders nothing; otherwise only the current toast is drawn.
    val toast = ToastManager.currentToast.value
    toast?.let {
        ToastComponent(toast = it, onDismiss = {
            ToastManager.dismissToast()
        })
    }
}

@Composable
private fun ToastComponent(toast: ToastData, onDismiss: () -> Unit) {
    val density = LocalDensity.current
    // Starts false so the first effect run flips it to true and AnimatedVisibility plays the enter
    // animation instead of appearing instantly.
    var visible by remember { mutableStateOf(false) }

    // Keyed on the toast, so a different toast cancels the running timer and starts a fresh one.
    LaunchedEffect(toast) {
        visible = true
        // Durations are in milliseconds, e.g. CustomDuration with durationInSeconds 3 gives 3000.
        val duration = when (toast.duration) {
            ToastDuration.Short -> 2000L
            ToastDuration.Long -> 4000L
            is ToastDuration.CustomDuration -> toast.duration.durationInSeconds * 1000
        }
        delay(duration)
        visible = false
        delay(300) // Wait for fade-out before removing it
        onDismiss()
    }

    val alignment = when (toast.gravity) {
        ToastGravity.Top -> Alignment.TopCenter
        ToastGravity.Center -> Alignment.Center
        ToastGravity.Bottom -> Alignment.BottomCenter
    }
    // Top moves the popup down from the top edge, and Bottom moves it up from the bottom edge,
    // e.g. bottomPadding 40 becomes -40.dp.
    val offset = when (toast.gravity) {
        ToastGravity.Top -> toast.topPadding.dp
        ToastGravity.Bottom -> -toast.bottomPadding.dp
        ToastGravity.Center -> 0.dp
    }

    // Not focusable and not dismissible by back or outside clicks, so only the timer removes the
    // toast.
    Popup(
        alignment = alignment,
        offset = IntOffset(0, offset.toPx(density)),
        properties = PopupProperties(
            focusable = false,
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            clippingEnabled = false
        )
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                initialOffsetY = { fullHeight ->
                    when (toast.gravity) {
                        // Top toasts slide in from above, Bottom ones from below, and Center ones
                        // only fade.
                        ToastGravity.Top -> -fullHeight
                        ToastGravity.Bottom -> fullHeight
                        ToastGravity.Center -> 0
                    }
                }
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { fullHeight ->
                    when (toast.gravity) {
                        // Exit mirrors the enter direction, so the toast leaves the way it came.
                        ToastGravity.Top -> -fullHeight
                        ToastGravity.Bottom -> fullHeight
                        ToastGravity.Center -> 0
                    }
                }
            ) + fadeOut()
        ) {
            // The 16dp horizontal padding sits before clip and background, so it acts as an outer
            // margin; the later padding is inside the coloured shape, defaulting to 12, 16, 12, 12
            // when a side is unset.
            val boxModifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(toast.cornerRadius?.dp ?: 30.dp))
                .background(color = toast.backgroundColor)
                .padding(
                    start = toast.padding?.left?.dp ?: 12.dp,
                    top = toast.padding?.top?.dp ?: 16.dp,
                    end = toast.padding?.right?.dp ?: 12.dp,
                    bottom = toast.padding?.bottom?.dp ?: 12.dp
                )

            Box(
                modifier = boxModifier
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    toast.icon?.let {
                        // The 8dp end padding is applied after size, so it eats into iconSizeDp
                        // and leaves less room for the bitmap itself.
                        Image(
                            bitmap = it,
                            contentDescription = null,
                            modifier = Modifier
                                .size(toast.iconSizeDp.dp)
                                .padding(end = 8.dp)
                        )
                    }
                    Text(
                        text = toast.message,
                        color = toast.textColor,
                        fontSize = toast.textSize,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}
