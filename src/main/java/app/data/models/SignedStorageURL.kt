/*
 * Holds four required strings, uuid, bucket, key and url, with equality, hashing and a readable
 * toString over all four. Its constructor takes a presence mask from SignedStorageURLSerializer
 * and rejects it unless the low four bits are all set. Only then does it store each value with !!.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.data.models

@kotlinx.serialization.Serializable(with = SignedStorageURLSerializer::class)
public class SignedStorageURL public constructor(
    uuid: String?,
    seen: Int,
    bucket: String?,
    key: String?,
    url: String?,
) {
    public val uuid: String

    public val bucket: String

    public val key: String

    public val url: String

    init {
        // all four elements are required
        if (15 != (seen and 0xf)) {
            kotlinx.serialization.internal.throwMissingFieldException(seen, 15, SignedStorageURLSerializer.descriptor)
        }
        this.uuid = uuid!!
        this.bucket = bucket!!
        this.key = key!!
        this.url = url!!
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignedStorageURL) return false
        if (this.uuid != other.uuid) return false
        if (this.bucket != other.bucket) return false
        if (this.key != other.key) return false
        if (this.url != other.url) return false
        return true
    }

    /**
     * Folds the four hashes in field order with multiplier 31, over the same fields that equals
     * compares.
     */
    public override fun hashCode(): Int = ((uuid.hashCode() * 31 + bucket.hashCode()) * 31 + key.hashCode()) * 31 + url.hashCode()

    public override fun toString(): String = buildString {
        this.append("SignedStorageURL")
        this.append('(')
        this.append("uuid=")
        this.append(uuid)
        this.append(',')
        this.append(' ')
        this.append("bucket=")
        this.append(bucket)
        this.append(',')
        this.append(' ')
        this.append("key=")
        this.append(key)
        this.append(',')
        this.append(' ')
        this.append("url=")
        this.append(url)
        this.append(')')
    }

    public companion object
}
