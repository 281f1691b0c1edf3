/*
 * Creates process-wide single instances on first use through double-checked locking, with each
 * getter locking on its own holder class object. Once an instance exists, every later call returns
 * that same object without locking. It also picks a reusable CachedCombined for a set of text
 * layout inputs, so that an equal configuration does not build a new one.
 */
package app.ui5

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.cache.CachedCombined
import app.singletons.MainHandlerExecutor
import app.singletons.MainHandlerHolder
import app.singletons.PrimaryInstance
import app.singletons.SharedExecutor
import app.singletons.SharedScheduler

fun primaryInstance(): PrimaryInstance {
    // The first check skips the lock once the instance exists. The second check, inside the lock,
    // stops two threads that both saw null from each creating an instance.
    if (PrimaryInstance.instance == null) {
        synchronized(PrimaryInstance::class.java) {
            if (PrimaryInstance.instance == null) {
                PrimaryInstance.instance = PrimaryInstance(0)
            }
        }
    }
    return PrimaryInstance.instance
}

// Reuses the given or the last created instance when all inputs match
fun getCachedCombined(
    cached: CachedCombined?,
    layoutDirection: LayoutDirection,
    style: TextStyle,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): CachedCombined {
    // Text styles are compared by equality and font resolvers by identity. Of the Density only the
    // density value is compared, so two densities that differ only in font scale count as a match.
    if (cached != null && layoutDirection == cached.layoutDirection && style == cached.textStyle &&
        density.density == cached.density.density && fontFamilyResolver === cached.fontFamilyResolver
    ) {
        return cached
    }
    // When the caller's instance doesn't match, the process-wide last created instance is tried
    // next.
    val last = CachedCombined.last
    if (last != null && layoutDirection == last.layoutDirection && style == last.textStyle &&
        density.density == last.density.density && fontFamilyResolver === last.fontFamilyResolver
    ) {
        return last
    }
    // The new instance holds the style after resolveDefaults for this layout direction, and it
    // replaces CachedCombined.last, so only one earlier instance is remembered.
    return CachedCombined(layoutDirection, resolveDefaults(style, layoutDirection), density, fontFamilyResolver)
        .also { CachedCombined.last = it }
}

fun sharedExecutor(): SharedExecutor {
    if (SharedExecutor.instance == null) {
        synchronized(SharedExecutor::class.java) {
            if (SharedExecutor.instance == null) {
                SharedExecutor.instance = SharedExecutor()
            }
        }
    }
    return SharedExecutor.instance
}

fun sharedScheduler(): SharedScheduler {
    if (SharedScheduler.instance == null) {
        synchronized(SharedScheduler::class.java) {
            if (SharedScheduler.instance == null) {
                SharedScheduler.instance = SharedScheduler()
            }
        }
    }
    return SharedScheduler.instance
}

fun mainHandlerExecutor(): MainHandlerExecutor {
    if (MainHandlerHolder.instance == null) {
        synchronized(MainHandlerHolder::class.java) {
            if (MainHandlerHolder.instance == null) {
                // The executor wraps a Handler on the main looper. It is stored in and locked on
                // MainHandlerHolder rather than its own class.
                MainHandlerHolder.instance = MainHandlerExecutor(Handler(Looper.getMainLooper()))
            }
        }
    }
    return MainHandlerHolder.instance
}
