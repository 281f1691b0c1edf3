/*
 * Turns an app error into a ready-to-show ErrorDialog and looks up kotlinx.serialization
 * serializers for runtime types. Error picks a title and user message for each error kind and
 * passes them, with the throwable, through the dialog's arguments bundle. findSerializer tries the
 * library's serializer caches first. It then falls back to the module's contextual or parametrized
 * lookup, wrapping the result as nullable when the type asks for it.
 */
package app.ui5

import android.content.Context
import androidx.core.os.bundleOf
import app.dialogs.ErrorDialog
import app.network.ApiError
import app.network.NetworkError
import app.network.UnknownError
import com.belvitra.R
import com.belvitra.core.data.endpoints.Error
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE
import kotlinx.serialization.PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.SERIALIZERS_CACHE
import kotlinx.serialization.SERIALIZERS_CACHE_NULLABLE
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.kclass
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

/**
 * The when expressions have no else branch, so these three kinds must cover every Error. An
 * ApiError uses the server-supplied text as its title and falls back to the generic service
 * message when that text is null.
 */
fun Error(context: Context, error: Error): ErrorDialog {
    val title = when (error) {
        is NetworkError -> context.getString(R.string.network_error)
        is ApiError -> error.error.error ?: context.getString(R.string.service_error)
        is UnknownError -> context.getString(R.string.unexpected_error)
    }

    val userMessage = when (error) {
        is NetworkError -> context.getString(R.string.network_error_user_msg)
        is ApiError -> error(error)
        is UnknownError -> error(error)
    }

    // Only UnknownError supplies a throwable; the other kinds store null under that key.
    return ErrorDialog().apply {
        arguments = bundleOf(
            "title" to title,
            "user_message" to userMessage,
            "throwable" to (error as? UnknownError)?.error,
        )
    }
}

@Suppress("UNCHECKED_CAST")
fun SerializersModule.findSerializer(type: KType, failOnMissingTypeArgSerializer: Boolean): KSerializer<Any?>? {
    // Every type argument must be concrete: a star projection makes requireNotNull throw
    // IllegalArgumentException.
    val rootClass = type.kclass()
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { projection ->
        requireNotNull(projection.type) {
            "Star projections in type arguments are not allowed, but had ${projection.type}"
        }
    }

    // Cache selection example: List<String>? has one argument and is nullable, so it goes to the
    // nullable parametrized cache. That cache returns a Result, and a failed Result becomes null.
    val cachedSerializer = if (typeArguments.isEmpty()) {
        if (!isNullable) SERIALIZERS_CACHE.get(rootClass) else SERIALIZERS_CACHE_NULLABLE.get(rootClass)
    } else {
        val result = if (!isNullable) {
            PARAMETRIZED_SERIALIZERS_CACHE.get(rootClass, typeArguments)
        } else {
            PARAMETRIZED_SERIALIZERS_CACHE_NULLABLE.get(rootClass, typeArguments)
        }
        result.getOrNull()
    }
    // Cached serializers were already picked by nullability, so they are returned without
    // wrapping.
    if (cachedSerializer != null) return cachedSerializer as KSerializer<Any?>

    val contextualSerializer = if (typeArguments.isEmpty()) {
        getContextual(rootClass)
    } else {
        // Returns null when the type-argument serializers cannot be resolved, with
        // failOnMissingTypeArgSerializer passed through. The first argument's classifier is
        // supplied lazily to the parametrized lookup.
        val serializers = serializersForParameters(typeArguments, failOnMissingTypeArgSerializer) ?: return null
        rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
    }

    // Only this fallback result needs .nullable, since it was looked up by class alone.
    return if (contextualSerializer == null) null
    else if (isNullable) (contextualSerializer as KSerializer<Any>).nullable
    else contextualSerializer as KSerializer<Any?>
}
