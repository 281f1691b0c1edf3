/*
 * SetAction that carries a replacement reference string, which may be null.
 */
package app.setup.screen

data class SetReference(
    val reference: String?
) : SetAction
