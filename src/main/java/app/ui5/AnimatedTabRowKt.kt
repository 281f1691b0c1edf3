/*
 * Switches between composables keyed by a Transition's state. The outgoing and incoming states
 * stay composed together while each runs its enter or exit animation. The file also holds a
 * blinking highlight container and a helper that builds content transforms. The main
 * AnimatedTabRow remembers two structures per transition: a list of states still on screen, and a
 * map from each state to the composable that animates it. Each recomposition reconciles both with
 * the transition's current and target states, then a Layout emits the map's entries in list order.
 */
package app.ui5

import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.AnimatedContentMeasurePolicy
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeModifierElement
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.fastForEach
import app.model.LocalAppColors

/**
 * The caller's transition drives every entry's visibility, so it decides timing. contentKey
 * decides identity, so two states with the same key share one keyed composition slot instead of
 * both being shown.
 */
@Composable
fun <S> AnimatedTabRow(
    transition: Transition<S>,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment,
    contentKey: (targetState: S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val rootScope = remember(transition) { AnimatedContentTransitionScopeImpl(transition, contentAlignment) }
    // States currently composed, in drawing order. The list starts as [currentState] and shrinks
    // only through the reconciliation below or a child's onDispose.
    val currentlyVisible = remember(transition) { mutableStateListOf(transition.currentState) }
    // Per-state content lambdas. The map is rebuilt whole from the list whenever it lacks the
    // current or target state.
    val contentMap = remember(transition) { mutableScatterMapOf<S, @Composable () -> Unit>() }

    // A current state that never entered the list resets the list to that state alone.
    if (!currentlyVisible.contains(transition.currentState)) {
        currentlyVisible.clear()
        currentlyVisible.add(transition.currentState)
    }

    // At rest only one state is shown. Whichever branch of the map check runs, the rebuild step
    // below then finds the current state missing and refills the map from the single-entry list.
    if (transition.currentState == transition.targetState) {
        if (currentlyVisible.size != 1 || currentlyVisible[0] != transition.currentState) {
            currentlyVisible.clear()
            currentlyVisible.add(transition.currentState)
        }
        if (contentMap.size != 1 || contentMap.containsKey(transition.currentState)) {
            contentMap.clear()
        }
        rootScope.contentAlignment = contentAlignment
    }

    // With contentKey = { it }, moving A→B turns [A] into [A, B] so both animate. With a
    // contentKey giving A and B the same key, B overwrites A at the same index.
    if (transition.currentState != transition.targetState && !currentlyVisible.contains(transition.targetState)) {
        // Replace the entry that shares the target's key, or append the target
        val foundIndex = currentlyVisible.indexOfFirst { contentKey(it) == contentKey(transition.targetState) }

        if (foundIndex == -1) currentlyVisible.add(transition.targetState)
        else currentlyVisible[foundIndex] = transition.targetState
    }

    // Each lambda remembers its ContentTransform once, so an entry keeps the enter and exit it
    // started with. Its visibility is true only while the transition targets that entry's state.
    if (!contentMap.containsKey(transition.targetState) || !contentMap.containsKey(transition.currentState)) {
        contentMap.clear()
        currentlyVisible.fastForEach { stateForContent ->
            contentMap[stateForContent] = {
                val contentTransform = remember { rootScope.transitionSpec() }
                transition.AnimatedVisibility(
                    visible = { it == stateForContent },
                    enter = contentTransform.targetContentEnter,
                    exit = contentTransform.initialContentExit,
                ) {
                    // Once the exit finishes, AnimatedVisibility drops this content, and disposal
                    // removes the state from the list, which takes it out of the Layout.
                    DisposableEffect(this) {
                        onDispose { currentlyVisible.remove(stateForContent) }
                    }
                    AnimatedContentScopeImpl(this).content(stateForContent)
                }
            }
        }
    }

    // Recomputed for each segment (initial/target pair), so the size behaviour follows the spec
    // for the current hop.
    val contentTransform = remember(rootScope, transition.segment) { rootScope.transitionSpec() }
    val shouldAnimateSize = remember(rootScope) { mutableStateOf(false) }
    val sizeTransform = rememberUpdatedState(contentTransform.sizeTransform)
    // The flag turns on only while a transition runs with a non-null SizeTransform, and turns off
    // at rest. A null SizeTransform mid-transition leaves the previous value unchanged.
    if (rootScope.transition.currentState == rootScope.transition.targetState) {
        shouldAnimateSize.value = false
    } else if (sizeTransform.value != null) {
        shouldAnimateSize.value = true
    }
    var sizeModifier: Modifier = Modifier
    if (shouldAnimateSize.value) {
        // Deferred animation of IntSize over the transition. Clipping applies when no
        // SizeTransform exists or its clip flag is set, which togetherWith always sets.
        val sizeAnimation = rootScope.transition.createDeferredAnimation(IntSize.VectorConverter)
        sizeModifier = remember(sizeAnimation) {
            val currentSizeTransform = sizeTransform.value
            val clipModifier = if (currentSizeTransform == null || currentSizeTransform.clip) {
                Modifier.clipToBounds()
            } else {
                Modifier
            }
            clipModifier.then(SizeModifierElement(rootScope, sizeAnimation, sizeTransform))
        }
    }
    val layoutModifier = modifier.then(sizeModifier)
    // Created once and bound to rootScope, whose contentAlignment is refreshed only at rest above.
    val measurePolicy = remember { AnimatedContentMeasurePolicy(rootScope) }

    Layout(
        modifier = layoutModifier,
        measurePolicy = measurePolicy,
    ) {
        // Children are keyed by contentKey, so a replaced entry keeps its composition slot. A
        // state with no map entry emits nothing.
        currentlyVisible.fastForEach { stateForContent ->
            key(contentKey(stateForContent)) {
                contentMap[stateForContent]?.invoke()
            }
        }
    }
}

/**
 * Builds a Transition from targetState, labelled by label, and delegates to the overload above.
 * The default contentKey is the state itself, so every distinct state gets its own slot.
 */
@Composable
fun <S> AnimatedTabRow(
    targetState: S,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    label: String,
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    val transition = updateTransition(targetState, label)
    AnimatedTabRow(transition, modifier, transitionSpec, contentAlignment, contentKey, content)
}

/**
 * Draws content and, when blink is true, overlays a primary-colour rectangle whose alpha pulses 0
 * → 0.25 → 0, taking 1000 ms linearly in each direction.
 */
@Composable
fun BlinkingContainer(
    modifier: Modifier = Modifier,
    blink: Boolean,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        content()
        // Box is inline, so this returns from BlinkingContainer after content is emitted. While
        // blink is false the infinite transition is never created.
        if (!blink) return

        val transition = rememberInfiniteTransition("blink")
        val color = transition.animateColor(
            LocalAppColors.current.primary.copy(alpha = 0f),
            LocalAppColors.current.primary.copy(alpha = 0.25f),
            infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Reverse),
        )

        // Emitted after content so it draws on top. matchParentSize covers the size content gave
        // the Box without changing that size.
        Box(modifier = Modifier.drawBehind { drawRect(color.value) }.matchParentSize()) {}
    }
}

/**
 * Pairs an enter with an exit at z-index 0 and a SizeTransform whose clip is true, so size changes
 * in AnimatedTabRow are clipped.
 */
infix fun EnterTransition.togetherWith(exit: ExitTransition): ContentTransform =
    ContentTransform(this, exit, 0f, SizeTransform(true))
