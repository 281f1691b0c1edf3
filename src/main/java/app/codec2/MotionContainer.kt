/*
 * Wraps Pager behind a composable whose parameters use different names, passing each one through
 * unchanged. Several defaults are built from the same PagerState, so the fling behaviour and the
 * nested-scroll connection follow the state that the caller passes in.
 */
package app.codec2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Parameter mapping: textField is the pager state, padding is the content padding, textAlign is
 * the page size, animationSpec is the fling behaviour, scroll is the nested-scroll connection and
 * colorSpec is the snap position. The default scroll connection is always horizontal, so a caller
 * needing another orientation must pass its own.
 */
@Composable
fun animateContainer(
    textField: PagerState,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    textAlign: PageSize = PageSize.Fill,
    beyondViewportPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    animationSpec: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = textField),
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    scroll: NestedScrollConnection = PagerDefaults.pageNestedScrollConnection(textField, Orientation.Horizontal),
    colorSpec: SnapPosition = SnapPosition.Start,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    // Hands every argument to Pager under its matching name, with no changes or defaults of its
    // own. Pager alone decides how pages are laid out, snapped and composed.
    Pager(
        modifier = modifier,
        state = textField,
        contentPadding = padding,
        reverseLayout = reverseLayout,
        flingBehavior = animationSpec,
        userScrollEnabled = userScrollEnabled,
        beyondViewportPageCount = beyondViewportPageCount,
        pageSpacing = pageSpacing,
        pageSize = textAlign,
        pageNestedScrollConnection = scroll,
        key = key,
        verticalAlignment = verticalAlignment,
        snapPosition = colorSpec,
        pageContent = pageContent,
    )
}
