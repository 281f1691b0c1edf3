/*
 * Empty ViewModel subclass that adds no state or behaviour of its own.
 */
package com.belvitra.core.common.ui.components;

import androidx.lifecycle.ViewModel;

public final class TopBarViewModel extends ViewModel {
}
