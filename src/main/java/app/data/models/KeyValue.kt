/*
 * Pairs a string key with a string value, and prints as the value alone.
 */
package app.data.models

public data class KeyValue(
    public val key: String,
    public val value: String,
) {
    public override fun toString(): String = value
}
