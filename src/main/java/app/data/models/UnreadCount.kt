/*
 * Plain pair of an unread count and a URL, without @Serializable.
 */
package app.data.models

data class UnreadCount(
    val count: Int,
    val url: String
)
