/*
 * Abstract unchecked exception base that carries a Fragment along with an optional message.
 */
package app.ui

import androidx.fragment.app.Fragment

public abstract class FragmentStateException(
    public val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
