// Stand-in for R8's Ga.i_2 = Hilt's ServiceComponentManager: a() builds the service's component
// (Hilt's ServiceComponent, a child of the app's singleton component) on first use and hands it
// on; the real manager does the work.
package Ga

import android.app.Service
import dagger.hilt.android.internal.managers.ServiceComponentManager

class i_2(service: Service) {
    private val manager = ServiceComponentManager(service)

    fun a(): Any = manager.generatedComponent()
}
