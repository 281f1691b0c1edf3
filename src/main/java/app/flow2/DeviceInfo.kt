/*
 * Holds two lazily built strings from ConstantsFactory and a device name built from the
 * manufacturer and model.
 */
package app.flow2

import android.os.Build
import app.model.ConstantsFactory
import app.ui5.capitalizeWords

object DeviceInfo {

    val constantA: kotlin.Lazy<String> = lazy(ConstantsFactory(4))

    val constantB: kotlin.Lazy<String> = lazy(ConstantsFactory(5))

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive, so maker "acme" with model "X1" gives the capitalized
        // maker, a space, then X1.
        return if (model.startsWith(manufacturer)) {
            model.capitalizeWords()
        } else {
            manufacturer.capitalizeWords() + " " + model
        }
    }
}
