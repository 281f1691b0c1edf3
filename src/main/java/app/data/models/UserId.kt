package app.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's id; on the wire it is the bare long.
 */
@JvmInline
@Serializable
@SerialName("com.belvitra.core.data.models.User.Id")
value class UserId(val value: Long) {
    override fun toString(): String = "Id(value=$value)"
}
