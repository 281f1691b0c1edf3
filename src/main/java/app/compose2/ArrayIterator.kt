/*
 * Iterates over several kinds of sources, picked by the kind value. Kinds 0 to 3 walk byte, int,
 * long and short arrays and return unsigned values. Kind 4 walks an AbstractList, kind 5 an
 * IndexedSource and kind 6 an object array. Any other kind walks an EnumDescriptor's names. For
 * kinds 0 to 6, index is the next position to read. For the descriptor, index counts the names
 * still left. The general constructor does not check that source matches kind, so a mismatch shows
 * up as a ClassCastException on the first hasNext or next call.
 */
package app.compose2

import indexed.IndexedSource
import descriptors.EnumDescriptor
import java.util.NoSuchElementException

class ArrayIterator : Iterator<Any?> {
    val kind: Int;
    val source: Any?;
    var index=0;


    constructor(array: Array<out Any?>) {
        kind = 6;
        this.source=array;
    }

    constructor(source: EnumDescriptor) {
        kind = 7;
        this.source = source;
        // Index starts at the name count and counts down to 0.
        index = source.count;
    }

    constructor(source: Any?, kind: Int) {
        this.kind=kind;
        this.source = source;
    }

    override fun hasNext(): Boolean {
        when(kind) {
            0-> return index < (source as ByteArray).size
            1-> return index < (source as IntArray).size
            2-> return index < ( source as LongArray).size
            3-> return index < ( source as ShortArray).size
            4-> return index < ( source as AbstractList<*>).size
            5-> return index < ( source as IndexedSource).size
            6-> return index < (source as Array<out Any?>).size
            else-> return index > 0
        }
    }

    override fun next(): Any? {
        when(kind) {
            0->{
                val current = index
                val array = source as ByteArray
                if (current >= array.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                // Reinterprets the bits, so byte -1 is returned as 255u. The int, long and short
                // branches do the same.
                return array[current].toUByte()
            }
            1-> {
                val current = index
                val array = source as IntArray
                if (current >= array.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return array[current].toUInt()
            }
            2-> {
                val current = index
                val array = source as LongArray
                if (current >= array.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return array[current].toULong()
            }
            3-> {
                val current = index
                val array = source as ShortArray
                if (current >= array.size) {
                    throw NoSuchElementException(index.toString())
                }
                index = current + 1
                return array[current].toUShort()
            }
            4-> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                return (source as AbstractList<*>)[index++]
            }
            5-> {
                return (source as IndexedSource)[index++]
            }
            6-> {
                // If the read is out of bounds, index is set back and the error is rethrown as
                // NoSuchElementException, so the failed call leaves the position unchanged.
                try {
                    return (source as Array<out Any?>)[index++]
                } catch (e: ArrayIndexOutOfBoundsException) {
                    index--
                    throw NoSuchElementException(e.message)
                }
            }
            else -> {
                // Counts down from the element count, yielding names from first to last
                val descriptor = source as EnumDescriptor
                // With count 3, index goes 3, 2, 1 and returns names[0], names[1], names[2]; at 0,
                // hasNext is false.
                val remaining = index--
                return descriptor.names[descriptor.count - remaining]
            }
        }
    }
}
