/*
 * Wraps a given element serializer in a new PagedResponseSerializer, returned untyped.
 */
package app.data.models

import kotlinx.serialization.KSerializer

class SerializerFactory {
  fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<*> {
    return PagedResponseSerializer<T>(typeSerial0)
  }
}
