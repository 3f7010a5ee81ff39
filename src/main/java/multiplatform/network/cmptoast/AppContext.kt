package multiplatform.network.cmptoast

import android.content.Context

/** The application context that CMPToastApp stores at start, for showToast. */
object AppContext {
    /**
     * Calling get() before set() throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun set(context: Context) {
        this.context = context
    }

    fun get(): Context = context
}
