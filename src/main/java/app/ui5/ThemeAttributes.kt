/*
 * Converts panic button settings into a BleDevice and reads typed values from a Context's theme.
 * resolveTypedValue resolves an attribute with references followed and returns null when the theme
 * lacks it. The other two helpers build on it: resolveBoolean falls back to a default, while
 * requireTypedValue throws instead.
 */
package app.ui5

import android.content.Context
import android.util.TypedValue
import app.alert2.BleDevice
import app.data.models.PanicButtonSettings

object ThemeAttributes {

    @JvmStatic
    fun PanicButtonSettings.convertToEntity(): BleDevice? {
        var device: BleDevice?
        val r = P3.a_2()
        try {
            val deviceId = this.address
            if (deviceId == null) {

                r.a(null)
                throw NullPointerException()
            }
            val name = this.name ?: "Unknown"
            device = BleDevice(name, deviceId)

            r.c()
        } catch (e: P3.b_2) {
            r.c()
            device = ErrorContent.unwrapExpected(e, r) as BleDevice?
        } catch (e: Throwable) {
            r.c()

            ErrorLogger.handle(e)

            throw e
        }
        return device
    }

    @JvmStatic
    fun resolveTypedValue(context: Context, attr: Int): TypedValue? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value else null
    }

    @JvmStatic
    fun resolveBoolean(attr: Int, context: Context, defaultValue: Boolean): Boolean {
        val value = resolveTypedValue(context, attr)
        // Only a value of type 18, TypedValue.TYPE_INT_BOOLEAN, counts, and any non-zero data
        // means true. An attribute holding, say, an integer returns defaultValue.
        return if (value != null && value.type == 18) value.data != 0 else defaultValue
    }

    @JvmStatic
    fun requireTypedValue(
        attr: Int,
        context: Context,
        name: String
    ): TypedValue {
        val value = resolveTypedValue(context, attr)
        // The message names the caller-supplied component and the attribute's resource name.
        // getResourceName itself throws if attr is not a valid resource id.
        if (value == null) {
            throw IllegalArgumentException(
                String.format(
                    "%1\$s requires a value for the %2\$s attribute to be set " +
                            "in your app theme. You can either set the attribute in your theme or update " +
                            "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    name,
                    context.resources.getResourceName(attr)
                )
            )
        }
        return value
    }
}
