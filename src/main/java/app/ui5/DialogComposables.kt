/*
 * Supplies the per-dialog wiring for navigation dialogs and two labelled buttons.
 * provideDialogLocals installs a back-stack entry as the composition's ViewModelStoreOwner,
 * LifecycleOwner and SavedStateRegistryOwner, then calls obtainDialogViewModel, which gets a
 * BackStackEntryIdViewModel from that owner and keys the content's saveable state by its id. The
 * two buttons swap their background and content colors when selected. The suppression lets this
 * code use non-public navigation declarations such as BackStackEntryIdViewModel and the internal
 * WeakReference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.BackStackEntryIdViewModel
import androidx.navigation.compose.internal.WeakReference

/** Provides [entry] as ViewModelStoreOwner, LifecycleOwner and SavedStateRegistryOwner
 * to [content], whose saveable state is kept by [itemModifier].
 */
@Composable
internal fun provideDialogLocals(entry: NavBackStackEntry, itemModifier: SaveableStateHolder, content: @Composable () -> Unit) {
    // The entry must be provided before obtainDialogViewModel reads LocalViewModelStoreOwner, so
    // that the view model lives in the entry's own store rather than in the enclosing owner's
    // store.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides (entry),
        LocalLifecycleOwner provides (entry),
        LocalSavedStateRegistryOwner provides (entry),
    ) { obtainDialogViewModel(itemModifier, content) }
}

/** Filled button labelled [text]; when [selected], its background and content colors are swapped. */
@Composable
internal fun TextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, color: Color = MaterialTheme.colors.primary, selected: Boolean = false, onClick: () -> Unit) =
    Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(if (selected) MaterialTheme.colors.surface else color, if (selected) color else MaterialTheme.colors.surface)) {
        // The label takes the content color chosen above, so a selected button shows [color] text
        // on a surface background.
        Text(text)
    }

/** Outlined variant of [TextButton] with a border of width 1 in the button's own color. */
@Composable
internal fun AnimatedTextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, color: Color = MaterialTheme.colors.primary, selected: Boolean = false, onClick: () -> Unit) =
    Button(
        onClick,
        modifier,
        enabled,
        interactionSource = null,
        elevation = null,
        shape = MaterialTheme.shapes.small,
        border = BorderStroke(1.dp, if (selected) MaterialTheme.colors.surface else color),
        colors = if (selected) ButtonDefaults.outlinedButtonColors(color, MaterialTheme.colors.surface) else ButtonDefaults.outlinedButtonColors(contentColor = color),
        contentPadding = ButtonDefaults.ContentPadding,
    ) {
        // When selected, the fill becomes [color] and the text and border become surface-colored,
        // which inverts the unselected outline look.
        Text(text)
    }

/** Keeps [content]'s saveable state in [itemModifier] under the id of a [BackStackEntryIdViewModel] scoped to the current ViewModelStoreOwner. */
@Composable
internal fun obtainDialogViewModel(itemModifier: SaveableStateHolder, content: @Composable () -> Unit) {
    // Fails at once when nothing supplies an owner; under provideDialogLocals the owner is the
    // entry.
    val owner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // A NavBackStackEntry implements HasDefaultViewModelProviderFactory, so its own extras are
    // used; other owners get empty extras.
    val factory = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else CreationExtras.Empty
    // viewModel returns the instance already in the owner's store if there is one, so id stays the
    // same across recompositions.
    val entry = viewModel(BackStackEntryIdViewModel::class, owner, extras = factory)
    // The reference is weak so that the view model, which lives in the store, does not keep the
    // holder alive.
    entry.saveableStateHolderRef = WeakReference(itemModifier)
    // Each entry gets its own id, so dialogs that share one holder keep separate rememberSaveable
    // state.
    itemModifier.SaveableStateProvider(entry.id, content)
}
