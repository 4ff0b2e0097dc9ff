// Hilt's generated component supplier (merged lambda 29) under its minified name: it builds the
// application's singleton component.
package t2

import android.app.Application
import app.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

class d_2(private val selector: Int, private val application: Application) : ComponentSupplier {
    override fun get(): Any = SingletonComponentImpl(ApplicationContextModule(application))
}
