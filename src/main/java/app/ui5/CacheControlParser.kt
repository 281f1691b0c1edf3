package app.ui5

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.config.SectionConfig
import app.section.ContactImage
import app.section.ContactImageSection
import app.section.SectionLoaded
import app.section.SectionPointerKey
import app.section.SectionStateHolder

@Composable
fun SectionWithState(
    stateHolder: SectionStateHolder,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    config: SectionConfig
) {
    val loadState = stateHolder.state.value
    // Until loading finishes nothing is drawn here, so SectionContent shows only its own content.
    if (loadState !is SectionLoaded) return
    // Remembered per loadState, so a new ContactImage is built only when a different loaded state
    // arrives.
    val state = remember(loadState) { ContactImage(contact = Contact.toImage(loadState.contact)) }
    ContactImageSection(
        state = state,
        onClick = onClick,
        modifier = modifier,
        config = config
    )
}

@Composable
fun SectionContent(
    stateHolder: SectionStateHolder,
    onClick: () -> Unit,
    config: SectionConfig,
    modifier: Modifier = Modifier,
    clickable: Boolean,
    content: @Composable () -> Unit
) {
    val clickableModifier: Modifier = if (clickable) {
        // Taps retry the holder instead of calling onClick; when clickable is false no gesture
        // detector is attached.
        modifier.pointerInput(SectionPointerKey) {
            detectTapGestures { stateHolder.retry() }
        }
    } else {
        modifier
    }
    Box(
        modifier = clickableModifier,
        contentAlignment = O0.b_2.a,
        propagateMinConstraints = true
    ) {
        content()
        // Declared after content, so it draws on top of it; it gets no modifier of its own.
        SectionWithState(
            stateHolder = stateHolder,
            onClick = onClick,
            config = config
        )
    }
}

fun parseCacheControl(headers: xc.s_2): xc.c_2 {
    var noCache = false
    var noStore = false
    // -1 marks a numeric directive that was not present.
    var maxAgeSeconds = -1
    var sMaxAgeSeconds = -1
    var isPrivate = false
    var isPublic = false
    var mustRevalidate = false
    var maxStaleSeconds = -1
    var minFreshSeconds = -1
    var onlyIfCached = false
    var noTransform = false
    var immutable = false

    var canUseHeaderValue = true
    var headerValue: String? = null

    var i = 0
    val size = headers.size()
    while (i < size) {
        val name = headers.f(i)
        val value = headers.o(i)

        if (name.equals("Cache-Control", ignoreCase = true)) {
            if (headerValue != null) {
                // Multiple cache-control headers means we can't use the raw value.
                canUseHeaderValue = false
            } else {
                headerValue = value
            }
        } else if (name.equals("Pragma", ignoreCase = true)) {
            canUseHeaderValue = false
        } else {
            // Other headers skip the parsing, so the index must be advanced here before continue.
            i++
            continue
        }

        var pos = 0
        // Trace for "max-age=60, no-cache": the first pass reads max-age with parameter 60 and
        // stops at the comma. The second pass sees an empty directive and consumes the comma. The
        // third reads no-cache and leaves pos past the end.
        while (pos < value.length) {
            val tokenStart = pos
            while (pos < value.length && !"=,;".contains(value[pos])) {
                pos++
            }

            val directive = value.substring(tokenStart, pos).trim()
            var parameter: String?

            if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                // At the end of the value this moves pos one past length, which still ends the
                // loop.
                pos++ // consume ',' or ';' (if necessary)
                parameter = null
            } else {
                pos++ // consume '='
                while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                    pos++
                }

                // quoted string
                if (pos < value.length && value[pos] == '\"') {
                    pos++ // consume '"' open quote
                    val parameterStart = pos
                    // An unclosed quote makes the rest of the value the parameter.
                    pos = value.indexOf('\"', pos)
                    if (pos < 0) {
                        pos = value.length
                    }
                    parameter = value.substring(parameterStart, pos)
                    pos++ // consume '"' close quote (if necessary)

                    // unquoted string
                } else {
                    val parameterStart = pos
                    // The separator is left in place; the next pass reads it as an empty directive
                    // that matches nothing.
                    while (pos < value.length && !",;".contains(value[pos])) {
                        pos++
                    }
                    parameter = value.substring(parameterStart, pos).trim()
                }
            }

            when {
                // Names match case-insensitively, unknown directives are ignored, and a repeated
                // numeric directive keeps the last value.
                directive.equals("no-cache", ignoreCase = true) -> {
                    noCache = true
                }
                directive.equals("no-store", ignoreCase = true) ->
                    noStore = true
                directive.equals("max-age", ignoreCase = true) ->
                    maxAgeSeconds = yc.c_2.y(-1, parameter)
                directive.equals("s-maxage", ignoreCase = true) ->
                    sMaxAgeSeconds = yc.c_2.y(-1, parameter)
                directive.equals("private", ignoreCase = true) ->
                    isPrivate = true
                directive.equals("public", ignoreCase = true) ->
                    isPublic = true
                directive.equals("must-revalidate", ignoreCase = true) ->
                    mustRevalidate = true
                directive.equals("max-stale", ignoreCase = true) ->
                    maxStaleSeconds = yc.c_2.y(Int.MAX_VALUE, parameter)
                directive.equals("min-fresh", ignoreCase = true) ->
                    minFreshSeconds = yc.c_2.y(-1, parameter)
                directive.equals("only-if-cached", ignoreCase = true) ->
                    onlyIfCached = true
                directive.equals("no-transform", ignoreCase = true) ->
                    noTransform = true
                directive.equals("immutable", ignoreCase = true) ->
                    immutable = true
            }
        }

        i++
    }

    return xc.c_2(
        noCache,
        noStore,
        maxAgeSeconds,
        sMaxAgeSeconds,
        isPrivate,
        isPublic,
        mustRevalidate,
        maxStaleSeconds,
        minFreshSeconds,
        onlyIfCached,
        noTransform,
        immutable,
        if (canUseHeaderValue) headerValue else null
    )
}
