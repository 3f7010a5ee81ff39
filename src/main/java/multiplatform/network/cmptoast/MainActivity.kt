/*
 * Builds and shows an Android Toast from Compose colors, text units and images. A non-null
 * background color selects a custom inflated layout with text, an optional sized icon, a rounded
 * background and padding. A null background falls back to the platform text toast, whose text is
 * styled only below Android R. Gravity then chooses a vertical offset, and the toast is shown on
 * the UI thread when the context is an Activity.
 */
package multiplatform.network.cmptoast

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.LENGTH_SHORT

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Passing backgroundColor = null is the only way to get the plain platform toast; every other
 * styling parameter applies fully only on the custom-layout path.
 */
fun toast(
    context: Context,
    message: String = "",
    duration: ToastDuration = ToastDuration.Short,
    gravity: ToastGravity = ToastGravity.Bottom,
    backgroundColor: Color? = Color.Black,
    textColor: Color? = Color.White,
    padding: ToastPadding? = null,
    cornerRadius: Int? = 100,
    textSize: TextUnit = 14.sp,
    topPadding: Int = 100,
    bottomPadding: Int = 100,
    icon: ImageBitmap? = null,
    iconSizeDp: Int = 24
) {
    val mToast: Toast

    val mGravity = when (gravity) {
        ToastGravity.Top -> Gravity.TOP
        ToastGravity.Center -> Gravity.CENTER
        ToastGravity.Bottom -> Gravity.BOTTOM
    }
    // Toast accepts only its short and long constants, so a CustomDuration is shown as LENGTH_LONG
    // and its own value is not used here.
    val toastDuration = when (duration) {
        is ToastDuration.CustomDuration -> LENGTH_LONG
        ToastDuration.Long -> LENGTH_LONG
        ToastDuration.Short -> LENGTH_SHORT
    }
    if (backgroundColor != null) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = layoutInflater.inflate(R.layout.toast_custom, null)
        val text = layout.findViewById<TextView>(R.id.text)
        text.text = message

        val iconView = layout.findViewById<ImageView>(R.id.icon)
        if (icon != null) {
            val bitmap = icon.asAndroidBitmap()
            iconView.setImageBitmap(bitmap)
            iconView.visibility = View.VISIBLE

            // Converts dp to pixels and truncates the result, e.g. 24 dp at density 2.75 gives
            // 66.0, which becomes 66 px.
            val density = context.resources.displayMetrics.density
            val iconSizePx = (iconSizeDp * density).toInt()
            // Editing and reassigning the existing params keeps the layout's other settings and
            // makes the view pick up the new size.
            val layoutParams = iconView.layoutParams
            layoutParams.width = iconSizePx
            layoutParams.height = iconSizePx
            iconView.layoutParams = layoutParams
        } else {
            iconView.visibility = View.GONE
        }
        val shapeDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor.toArgb())
            // The radius is in pixels; null falls back to 100f, the same as the parameter default.
            setCornerRadius(cornerRadius?.toFloat() ?: 100f)
        }
        // The fallback padding is used only when the caller passes none; its fields are read back
        // as left, top, right and bottom in the call below.
        val toastPadding = padding ?: ToastPadding(30, 30, 60, 60)
        layout.background = shapeDrawable
        layout.setPadding(
            toastPadding.left,
            toastPadding.top,
            toastPadding.right,
            toastPadding.bottom
        )

        // TextView's float setter reads this number as sp, so the default 14.sp gives 14 sp text.
        text.textSize = textSize.value
        // A null textColor keeps the color defined by the inflated layout.
        if (textColor != null) {
            text.setTextColor(textColor.toArgb())
        }
        mToast = Toast(context)
        mToast.duration = toastDuration
        mToast.view = layout
    } else {
        mToast = Toast.makeText(
            context, message,
            toastDuration,
        )
        mToast.duration = toastDuration
        // The default toast view can only be styled below Android R
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Below R, makeText supplies its default view, and its message TextView has the id
            // android.R.id.message.
            mToast.view!!.findViewById<TextView>(
                android.R.id.message
            ).also {
                it.textSize = textSize.value
                if (textColor != null)
                    it.setTextColor(textColor.toArgb())
            }
        }
    }
    // A failure while setting gravity is only logged, and the toast is still shown at its default
    // position.
    try {
        // Top offsets by topPadding, Center by 0, and Bottom falls to else, so the defaults place
        // the toast 100 px from the bottom.
        when (mGravity) {
            Gravity.TOP -> {
                mToast.setGravity(
                    mGravity, 0, topPadding
                )
            }

            Gravity.CENTER -> {
                mToast.setGravity(
                    mGravity, 0, 0
                )
            }

            else -> {
                mToast.setGravity(
                    mGravity, 0, bottomPadding
                )
            }
        }
    } catch (e: Exception) {
        Log.e("Toast", "Exception : " + e.message)
    }

    // runOnUiThread runs at once on the UI thread and otherwise posts the call; other contexts
    // show the toast on the calling thread.
    if (context is Activity) {
        context.runOnUiThread {
            mToast.show()
        }
    } else {
        mToast.show()
    }
}
