// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.models

import app.codec.UtcDateCodec
import java.util.Date
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Handles BulkCheckInResult, whose single element is a nullable Date encoded and decoded through
 * UtcDateCodec.
 */
@OptIn(InternalSerializationApi::class)
object BulkCheckInResultSerializer : GeneratedSerializer<BulkCheckInResult> {
    /**
     * Passing true marks activity_updated_at_before as optional. A payload without the key is
     * therefore accepted, and the property keeps its null default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.belvitra.core.data.models.BulkCheckInResult", this, 1).apply {
        addElement("activity_updated_at_before", true)
    }

    override fun serialize(encoder: Encoder, value: BulkCheckInResult) {
        encoder.beginStructure(descriptor).run {
            // The element is written only when it is non-null or when the format asks for defaults
            // to be encoded. For example, with a null date and a Json instance that does not
            // encode defaults, the output is {}. With a non-null date, the key is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.activityUpdatedAtBefore != null) encodeNullableSerializableElement(
                descriptor,
                0,
                UtcDateCodec,
                value.activityUpdatedAtBefore
            )

            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): BulkCheckInResult {
        // Stays null when the key is absent or when the payload carries an explicit null.
        var activityUpdatedAtBefore: Date? = null

        var bitField1 = 0

        decoder.beginStructure(descriptor).run {
            while (true) {
                // A result of -1 ends the loop. Any index other than 0 raises
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        activityUpdatedAtBefore =
                            decodeNullableSerializableElement(descriptor, index, UtcDateCodec, activityUpdatedAtBefore)
                        bitField1 = bitField1 or 0x1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
        }

        // No missing-field check is made, because the only element is optional and null is an
        // accepted result.
        return BulkCheckInResult(
            activityUpdatedAtBefore = activityUpdatedAtBefore
        )
    }

    /**
     * Wraps UtcDateCodec in nullable to match the declared element type Date?.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(UtcDateCodec.nullable)
}
