package app.ui5

import android.content.Context
import android.content.Intent
import com.belvitra.settings.support.SupportActivity

object SupportIntentHashUtils {

    /**
     * Starts the support activity with the provided subject, topic and message.
     */
    @JvmStatic
    fun startSupportActivity(context: Context, subject: String, message: String, topic: Int) {
        val supportIntent = Intent(context, SupportActivity::class.java)
            .putExtra("EXTRA_SUBJECT", subject)
            .putExtra("EXTRA_TOPIC", topic)
            .putExtra("EXTRA_MESSAGE", message)

        context.startActivity(supportIntent)
    }

    /**
     * Byte and short slots are read unsigned, so a ByteArray slot yields 0..255 and a ShortArray
     * slot 0..65535. Any other table must be an IntArray, or the cast throws ClassCastException.
     */
    @JvmStatic
    fun getHashSlot(index: Int, table: Any): Int {
        return when (table) {
            is ByteArray -> table[index].toInt() and 0xff
            is ShortArray -> table[index].toInt() and 0xffff
            else -> (table as IntArray)[index]
        }
    }

    /**
     * The value is narrowed to the table's element type, so it must fit that type's unsigned range
     * to read back unchanged through getHashSlot.
     */
    @JvmStatic
    fun setHashSlot(index: Int, value: Int, table: Any) {
        when (table) {
            is ByteArray -> table[index] = value.toByte()
            is ShortArray -> table[index] = value.toShort()
            else -> (table as IntArray)[index] = value
        }
    }

    /**
     * Unlinks the entry matching [key] (and [value], when [values] is given)
     * and returns its index, or -1 if there is none.
     */
    @JvmStatic
    fun removeFromHashTable(
        key: Any?,
        value: Any?,
        indexMask: Int,
        table: Any,
        next: IntArray,
        keys: Array<out Any?>,
        values: Array<out Any?>?
    ): Int {
        val hash = KeyHashing.hashOf(key)
        val tableIdx = hash and indexMask
        var keyIdx = getHashSlot(tableIdx, table)

        // A zero slot is an empty bucket, which is why stored indices are one-based and converted
        // with keyIdx - 1.
        if (keyIdx == 0) {
            return -1
        }

        // Each next[] entry packs the following one-based index in the indexMask bits and the
        // entry's upper hash bits in the rest. Comparing those upper bits first skips most
        // equality calls.
        val upperHashMask = indexMask.inv()
        val expectedHashCode = hash and upperHashMask
        var last = -1

        do {
            val current = keyIdx - 1

            val nextIdx = next[current]
            keyIdx = nextIdx and indexMask
            val currentHashCode = nextIdx and upperHashMask
            if (currentHashCode == expectedHashCode
                && KeyEquality.areEqual(key, keys[current])
                && (values == null || KeyEquality.areEqual(value, values[current]))
            ) {
                // Removing the chain head rewrites the bucket slot. Otherwise only the
                // predecessor's link bits change and its own hash bits are kept.
                if (last == -1) {
                    setHashSlot(tableIdx, keyIdx, table)
                } else {
                    next[last] = (keyIdx and indexMask) or (next[last] and upperHashMask)
                }
                return current
            }
            last = current
        } while (keyIdx != 0)

        return -1
    }

    /**
     * Creates table of specified [size] which should be power of two.
     * It may be [ByteArray]`(size)`, [ShortArray]`(size)` or [IntArray]`(size)` depending on
     * the [size] of the table.
     */
    @JvmStatic
    fun createHashTable(size: Int): Any {
        // Example: 256 gives a ByteArray, 512..65536 a ShortArray, and larger powers of two an
        // IntArray. 1, 3 or 2^31 fail the check.
        require(size in 2..MAX_HASH_ARRAY_LENGTH && size.takeHighestOneBit() == size) {
            "must be power of 2 between 2^1 and 2^30: $size"
        }
        return when {
            size <= 0x100 -> ByteArray(size)
            size <= 0x10000 -> ShortArray(size)
            else -> IntArray(size)
        }
    }

}

/**
 * Maximal size of the hash array.
 **/
internal const val MAX_HASH_ARRAY_LENGTH = 0x40000000
