/*
 * Wraps the Android version range, which AppVersionsAndroidSerializer encodes and decodes.
 */
package app.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppVersions(
  @Serializable(with = AppVersionsAndroidSerializer::class) val android: AndroidVersionRange
)
