/*
 * Stores the application context in AppContext at process start, so later toasts have a Context
 * without needing an Activity.
 */
package multiplatform.network.cmptoast

import android.app.Application

class CMPToastApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.set(applicationContext)
    }
}
