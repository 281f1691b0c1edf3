package app.ui5

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.coroutine.DispatchAdapter
import app.factory.AppViewModelFactory
import app.model.LocalConfig
import kotlin.reflect.KClass

/**
 * Shows [content] in a box. While [blinking] is set, an overlay
 * fades the configured accent color in and out over the content.
 */
@Composable
fun blinkContainer(
    modifier: Modifier,
    blinking: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier) {
        // The content is emitted first so that the overlay box declared after it is drawn on top.
        content()
        if (blinking) {
            val transition = rememberInfiniteTransition(label = "blink")
            val config = LocalConfig.current

            // The overlay pulses between fully transparent and 25% accent alpha, so the content
            // stays visible underneath.
            val startColor = config.accentColor.copy(alpha = 0f)
            val targetConfig = LocalConfig.current

            val endColor = targetConfig.accentColor.copy(alpha = 0.25f)
            // Each 1000 ms linear leg reverses, so one full fade-in and fade-out cycle takes 2000
            // ms.
            val blinkSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )

            val blinkColor = transition.rememberAnimatedColor(startColor, endColor, blinkSpec)
            // Remembering per state object and reading its value inside the draw lambda means each
            // animation frame only redraws. The surrounding code does not recompose on every
            // frame.
            val drawBlink = remember<DrawScope.() -> Unit>(blinkColor) { { drawRect(blinkColor.value) } }
            // matchParentSize covers exactly the content's bounds without changing the outer box's
            // measured size.
            Box(
                modifier = Modifier
                    .drawBehind(drawBlink)
                    .matchParentSize()
            ) {}
        }
    }
}

/**
 * Returns the ViewModel of [modelClass] held by [owner], creating it if needed.
 * Without a [key], the qualified class name builds the default key.
 */
fun createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<out ViewModel>,
    key: String?,
    factory: Factory?,
    extras: CreationExtras,
): ViewModel {
    // Factory precedence is the explicit factory, then the owner's default factory, then
    // NewInstanceFactory. Only the last branch drops the given extras.
    val dispatchAdapter = if (factory != null) {
        DispatchAdapter(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        DispatchAdapter(
            owner.viewModelStore,
            owner.defaultViewModelProviderFactory,
            extras,
        )
    } else {
        DispatchAdapter(
            owner.viewModelStore,
            ViewModelProvider.NewInstanceFactory.instance,
            CreationExtras.Empty,
        )
    }

    val dispatchTarget = dispatchAdapter.target

    @Suppress("UNCHECKED_CAST")
    return if (key != null) {
        // A caller-supplied key lets several instances of one class live side by side in the same
        // store.
        dispatchTarget.get(
            modelClass,
            key,
        )
    } else {
        // Kotlin reports no qualified name for local and anonymous classes, so no default key can
        // be built for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Every keyless request for the same class in one store gets the same key, and therefore
        // the same instance.
        dispatchTarget.get(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
        )
    }
}

/**
 * An overload of [viewModel] which accepts an explicit [java.lang.Class] `modelClass`
 * instead of [KClass].
 *
 * @param modelClass a [Class] of the ViewModel to create an instance of it if it is not
 * present in the `store`.
 * @param viewModelStoreOwner as in [viewModel]
 * @param factory as in [viewModel]
 * @param extras an extension of [CreationExtras] with additional information
 * @return an existing ViewModel if in `viewModelStoreOwner` or a newly created ViewModel.
 * @see viewModel
 */
@Composable
fun viewModel(
    modelClass: Class<out ViewModel>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: AppViewModelFactory?,
    extras: CreationExtras,
): ViewModel = createViewModel(
    modelClass = modelClass.kotlin,
    owner = viewModelStoreOwner,
    key = null,
    factory = factory,
    extras = extras,
)

/**
 * Returns the ViewModel of [modelClass] held by [viewModelStoreOwner], created with the owner's
 * default factory if it is not present yet.
 */
@Composable
fun viewModel(
    modelClass: KClass<out ViewModel>,
    viewModelStoreOwner: ViewModelStoreOwner,
    extras: CreationExtras,
): ViewModel = createViewModel(
    modelClass = modelClass,
    owner = viewModelStoreOwner,
    key = null,
    factory = null,
    extras = extras,
)
