/*
 * Effect that carries a PIN to save, printed as Save(pin=...).
 */
package app.actions

data class SavePinEffect(val pin: String) : PinEffect {
  override fun toString(): String {
    return "Save(pin=$pin)"
  }
}
