package app.modules

import android.content.Context

/** The application context the component's providers build from. */
class AppContextModule(@JvmField val context: Context)
