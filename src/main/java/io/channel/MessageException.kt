/*
 * An exception with a message and an optional cause, both passed straight to l.
 */
package io.channel

import D.l

class MessageException(
    message: String, e: Throwable?
) : l(message, e)
