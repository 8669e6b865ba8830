// Stand-in for bin.mt.signature.KillerApplication, an outside Application base class that can't be
// had: only the constructor app.inject.BaseApplication calls (super(0)).
package bin.mt.signature

import android.app.Application

open class KillerApplication(@Suppress("UNUSED_PARAMETER") flags: Int) : Application()
