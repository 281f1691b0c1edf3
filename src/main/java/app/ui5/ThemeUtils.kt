/*
 * Builds kotlinx Json instances by seeding a builder from Json.Default, applying the caller's
 * changes, validating the combination and creating the configuration. It also resolves color theme
 * attributes for a Context or a View. It classifies colors as light by relative luminance and
 * blends an overlay color whose alpha is scaled by a factor.
 */
package app.ui5

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonConfiguration
import kotlinx.serialization.json.JsonImpl

@OptIn(ExperimentalSerializationApi::class)
fun buildJson(builderAction: JsonBuilder.() -> Unit): Json {
    val defaultJson = Json.Default
    val defaultConfig = defaultJson.configuration
    // Every option starts at the Json.Default value, so the caller only needs to set the ones it
    // changes.
    val builder = JsonBuilder().apply {
        encodeDefaults = defaultConfig.encodeDefaults
        explicitNulls = defaultConfig.explicitNulls
        ignoreUnknownKeys = defaultConfig.ignoreUnknownKeys
        isLenient = defaultConfig.isLenient
        allowStructuredMapKeys = defaultConfig.allowStructuredMapKeys
        prettyPrint = defaultConfig.prettyPrint
        prettyPrintIndent = defaultConfig.prettyPrintIndent
        coerceInputValues = defaultConfig.coerceInputValues
        useArrayPolymorphism = defaultConfig.useArrayPolymorphism
        classDiscriminator = defaultConfig.classDiscriminator
        classDiscriminatorMode = defaultConfig.classDiscriminatorMode
        allowSpecialFloatingPointValues = defaultConfig.allowSpecialFloatingPointValues
        useAlternativeNames = defaultConfig.useAlternativeNames
        decodeEnumsCaseInsensitive = defaultConfig.decodeEnumsCaseInsensitive
        allowTrailingComma = defaultConfig.allowTrailingComma
        serializersModule = defaultJson.serializersModule
    }
    // The caller's block runs after the defaults are copied, so anything it sets overrides them.
    builder.builderAction()
    // Array polymorphism requires the discriminator to stay "type" and the mode to stay
    // POLYMORPHIC; otherwise require throws IllegalArgumentException.
    if (builder.useArrayPolymorphism) {
        require(builder.classDiscriminator == "type") {
            "Class discriminator should not be specified when array polymorphism is specified"
        }
        require(builder.classDiscriminatorMode == ClassDiscriminatorMode.POLYMORPHIC) {
            "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
        }
    }
    val indent = builder.prettyPrintIndent
    // Without pretty printing, the indent must stay four spaces. With pretty printing, a custom
    // indent may hold only spaces, tabs, carriage returns and newlines: "\t" passes, while "--"
    // fails at its first '-'.
    if (!builder.prettyPrint) {
        require(indent == "    ") { "Indent should not be specified when default printing mode is used" }
    } else if (indent != "    ") {
        for (char in indent) {
            require(char == ' ' || char == '\t' || char == '\r' || char == '\n') {
                "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent"
            }
        }
    }
    // The validated builder values and serializers module go straight into the new instance, with
    // nothing shared with Json.Default beyond the copied values.
    return JsonImpl(JsonConfiguration(
        encodeDefaults = builder.encodeDefaults,
        ignoreUnknownKeys = builder.ignoreUnknownKeys,
        isLenient = builder.isLenient,
        allowStructuredMapKeys = builder.allowStructuredMapKeys,
        prettyPrint = builder.prettyPrint,
        explicitNulls = builder.explicitNulls,
        prettyPrintIndent = builder.prettyPrintIndent,
        coerceInputValues = builder.coerceInputValues,
        useArrayPolymorphism = builder.useArrayPolymorphism,
        classDiscriminator = builder.classDiscriminator,
        allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues,
        useAlternativeNames = builder.useAlternativeNames,
        decodeEnumsCaseInsensitive = builder.decodeEnumsCaseInsensitive,
        allowTrailingComma = builder.allowTrailingComma,
        classDiscriminatorMode = builder.classDiscriminatorMode,
    ), builder.serializersModule)
}

@ColorInt
fun Context.resolveAttrInt(@AttrRes attr: Int, @ColorInt default: Int): Int {
    // A null typed value falls back to the default. A non-zero resourceId means the attribute
    // points at a color resource, which ContextCompat loads. Otherwise data holds the color int
    // directly.
    val value = ThemeAttributes.resolveTypedValue(this, attr)
    val color = if (value != null) {
        val resourceId = value.resourceId
        if (resourceId != 0) ContextCompat.getColor(this, resourceId) else value.data
    } else {
        null
    }
    return color ?: default
}

@ColorInt
fun View.resolveViewAttr(@AttrRes attr: Int): Int {
    val context = context
    // This uses the same resource-or-data rule but has no default; the View's class name is passed
    // to requireTypedValue along with the attribute and context.
    val value = ThemeAttributes.requireTypedValue(attr, getContext(), javaClass.canonicalName)
    val resourceId = value.resourceId
    return if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
}

// Converts the sRGB color to CIE XYZ and treats a relative luminance above 0.5 as light
fun Int.isLightColor(): Boolean {
    // Zero, which is transparent black, is always treated as dark. For any other color the alpha
    // channel is ignored.
    if (this != 0) {
        val outXyz = DoubleArray(3)
        val red = Color.red(this) / 255.0
        // Each channel is linearized from sRGB: values below 0.04045 scale linearly, and larger
        // ones follow the 2.4 power curve.
        val linearRed = if (red < 0.04045) red / 12.92 else Math.pow((red + 0.055) / 1.055, 2.4)
        val green = Color.green(this) / 255.0
        val linearGreen = if (green < 0.04045) green / 12.92 else Math.pow((green + 0.055) / 1.055, 2.4)
        val blue = Color.blue(this) / 255.0
        val linearBlue = if (blue < 0.04045) blue / 12.92 else Math.pow((blue + 0.055) / 1.055, 2.4)
        outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
        outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
        outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
        // Only Y, the relative luminance, decides the result. White gives a Y of 100, so 1.0 is
        // above 0.5 and it is light. Grey 0x808080 linearizes to about 0.216 on each channel, so
        // it is dark.
        if (outXyz[1] / 100.0 > 0.5) {
            return true
        }
    }
    return false
}

/**
 * The overlay's alpha is multiplied by the factor and rounded before compositing: an opaque
 * overlay with factor 0.5 gets alpha round(127.5) = 128 and is then drawn over the background.
 */
fun blendColorAlpha(
    @FloatRange(from = 0.0, to = 1.0) factor: Float,
    @ColorInt backgroundColor: Int,
    @ColorInt overlayColor: Int
): Int = ColorUtils.compositeColors(
    ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * factor)),
    backgroundColor
)
