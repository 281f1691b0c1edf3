// Stand-in (not the project's code) for the decompiled name of kotlinx.coroutines' dispatchers
// (app.ui5.DispatchersKt): background() = Dispatchers.Default, the IO dispatcher, the default one.
package app.ui5

import kotlinx.coroutines.Dispatchers

object DispatchersKt {
    @JvmStatic
    fun background() = Dispatchers.Default

    @JvmStatic
    fun getIoDispatcher() = Dispatchers.IO

    @JvmStatic
    fun getDispatcher() = Dispatchers.Default
}
