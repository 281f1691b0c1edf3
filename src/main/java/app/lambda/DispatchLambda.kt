/*
 * Puts many unrelated zero-argument callbacks into one function object. The integer lambdaType,
 * fixed at construction, selects a branch of invoke, and that branch casts the stored delegate to
 * the type it needs and acts on it. The branches cover clicks, focus requests, layout placement
 * and remeasure flags, composition-local invalidation, fling setup, video format building, SQLite
 * helper creation and a serializer descriptor. The object keeps no state between calls, so any
 * state touched lives on the delegate. Branches with nothing to return give Unit, and every
 * lambdaType outside 0 to 28 falls to the serializer branch.
 */
package app.lambda

import android.database.sqlite.SQLiteOpenHelper
import android.media.MediaFormat
import app.animation.SplineDecay
import app.collection.NodeVector
import app.collection.VectorList
import app.context.EmptyContext
import app.coroutines.CoroutineHelpers
import app.counter.CounterNode
import app.descriptors.ContextualDescriptor
import app.descriptors.Descriptor
import app.descriptors.DescriptorKind
import app.draw.ComputedNode
import app.draw.ResultHolder
import app.focus.FocusDirections
import app.focus.FocusRequests
import app.focus.FocusSearch
import app.focus.FocusTargetNode
import app.gestures.ScrollableNode
import app.gestures.ScrollableState
import app.input.InputHandler
import app.layout.CompatNode
import app.layout.ComposeNodeUtils
import app.layout.Coordinator
import app.layout.DelegatingNode
import app.layout.LayoutNode
import app.layout.LocalAccess
import app.layout.MeasurePass
import app.layout.NodeLayoutDelegate
import app.locals.LocalKey
import app.locals.LocalUpdateTracker
import app.node.BaseNode
import app.platform.CompositionLocals
import app.platform.RequestHolder
import app.platform.ScopedSession
import app.scroll.DefaultFling
import app.selection.IdleState
import app.selection.SelectionHolder
import app.serializers.PolymorphicHandler
import app.session.InputSession
import app.sqlite.DatabaseRef
import app.sqlite.HelperConfig
import app.sqlite.OpenHelper
import app.state.StateValue
import app.style.StyleValue
import app.subcompose.NodeState
import app.subcompose.SubcomposeOwner
import app.support.Descriptors
import app.support.Packing
import app.toggle.ToggleableNode
import units.Density
import app.unit.PackedSize
import app.unit.SizeSpec
import app.widgets.BuilderLambda
import app.widgets.ScrollPosition
import app.widgets.ValueProvider
import io.sentry.android.replay.ReplayIntegration
import io.sentry.c1_2
import java.io.File
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.time.AbstractLongTimeSource

/**
 * lambdaType picks the branch of invoke, and delegate must match the type that branch casts to or
 * a ClassCastException follows. Only branches 4 and 12 accept a null delegate.
 */
class DispatchLambda(private val delegate: Any?, private val lambdaType: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        val delegateObj = delegate

        when (lambdaType) {
            0 -> {
                val node = delegateObj as CombinedClickableNode
                node.onLongClick?.invoke()
                // Returns true whether or not onLongClick is set.
                return true
            }

            // Looks for something to focus, starting at focusNode.node. The node's own delegate
            // chain is searched first, and its descendants are walked only when that chain holds
            // no FocusTargetNode. The first target found gets focus if its properties allow it;
            // otherwise FocusSearch.search starts from it. A result of false means no target was
            // found.
            1 -> {
                val focusNode = delegateObj as FocusRequestingNode
                var cachedDateFormatter: BaseNode? = focusNode.node
                // Holds delegates still to visit when one DelegatingNode exposes more than one
                // delegate carrying bit 1024. It is created only when first needed.
                var stack: NodeVector<BaseNode>? = null
                while (true) {
                    val trimCodePoint = FocusDirections.defaultDirection
                    // Reached once pop yields no further node, and the search then moves on to the
                    // descendants of focusNode.node.
                    if (cachedDateFormatter == null) {
                        val self = focusNode.node
                        if (!self.isAttached) {
                            throw IllegalStateException("visitChildren called on an unattached node")
                        }
                        // Depth-first work stack. It is seeded with the node's child in its own
                        // chain when there is one, and otherwise with its layout children.
                        val mutableVector = NodeVector(arrayOfNulls<BaseNode>(16))
                        val trimInternalWhiteSpace2 = self.child
                        if (trimInternalWhiteSpace2 == null) {
                            ComposeNodeUtils.addLayoutChildren(mutableVector, self)
                        } else {
                            mutableVector.add(trimInternalWhiteSpace2)
                        }
                        while (mutableVector.isNotEmpty()) {
                            // Taking from the end makes the walk last-in first-out, so the node
                            // added most recently is explored first.
                            val trimInternalWhiteSpace3 = mutableVector.removeAt(mutableVector.size - 1) as BaseNode
                            // When aggregateChildKindSet shows no node in this chain carrying bit
                            // 1024, the chain is skipped and only its layout children are queued.
                            if ((trimInternalWhiteSpace3.aggregateChildKindSet and 1024) == 0) {
                                ComposeNodeUtils.addLayoutChildren(mutableVector, trimInternalWhiteSpace3)
                                continue
                            }
                            var child2: BaseNode? = trimInternalWhiteSpace3
                            // Walks the chain to the first node carrying bit 1024 and unwraps it
                            // the same way as the delegate search below. The walk stops at that
                            // node whether or not a target turns up, so the layout children of a
                            // node with the aggregate bit set are never queued.
                            while (child2 != null) {
                                if ((child2.kindSet and 1024) != 0) {
                                    var mutableVector3: NodeVector<BaseNode>? = null
                                    var firstChild2: BaseNode? = child2
                                    while (firstChild2 != null) {
                                        if (firstChild2 is FocusTargetNode) {
                                            if (firstChild2.fetchFocusProperties().canFocus) {
                                                return FocusRequests.requestFocus(firstChild2)
                                            }
                                            // A target that cannot take focus itself becomes the
                                            // origin of FocusSearch.search, using the default
                                            // direction read at the top of the loop.
                                            return FocusSearch.search(firstChild2, 7, trimCodePoint)
                                        }
                                        if ((firstChild2.kindSet and 1024) != 0 && firstChild2 is DelegatingNode) {
                                            var child4: BaseNode? = firstChild2.delegate
                                            var count2 = 0
                                            while (child4 != null) {
                                                if ((child4.kindSet and 1024) != 0) {
                                                    count2++
                                                    if (count2 == 1) {
                                                        firstChild2 = child4
                                                    } else {
                                                        if (mutableVector3 == null) {
                                                            mutableVector3 = NodeVector(arrayOfNulls<BaseNode>(16))
                                                        }
                                                        if (firstChild2 != null) {
                                                            mutableVector3.add(firstChild2)
                                                            firstChild2 = null
                                                        }
                                                        mutableVector3.add(child4)
                                                    }
                                                }
                                                child4 = child4.child
                                            }
                                            if (count2 == 1) {
                                                continue
                                            }
                                        }
                                        firstChild2 = ComposeNodeUtils.pop(mutableVector3)
                                    }
                                    break
                                }
                                child2 = child2.child
                            }
                        }
                        // No FocusTargetNode was found in any queued subtree.
                        return false
                    }
                    // Makes the same decision as in the descendant walk, applied to the node's own
                    // chain: focus the node if allowed, otherwise search from it.
                    if (cachedDateFormatter is FocusTargetNode) {
                        if (cachedDateFormatter.fetchFocusProperties().canFocus) {
                            return FocusRequests.requestFocus(cachedDateFormatter)
                        }
                        return FocusSearch.search(cachedDateFormatter, 7, trimCodePoint)
                    }
                    // Example: a DelegatingNode whose delegates are A then B, both carrying bit
                    // 1024. A becomes current on the first match. On the second match A and then B
                    // are pushed and current becomes null, so count2 is 2 and stack holds A, B
                    // before the pop below.
                    if ((cachedDateFormatter.kindSet and 1024) != 0 && cachedDateFormatter is DelegatingNode) {
                        var child4: BaseNode? = cachedDateFormatter.delegate
                        var count2 = 0
                        while (child4 != null) {
                            if ((child4.kindSet and 1024) != 0) {
                                count2++
                                if (count2 == 1) {
                                    cachedDateFormatter = child4
                                } else {
                                    if (stack == null) {
                                        stack = NodeVector(arrayOfNulls<BaseNode>(16))
                                    }
                                    if (cachedDateFormatter != null) {
                                        stack.add(cachedDateFormatter)
                                        cachedDateFormatter = null
                                    }
                                    stack.add(child4)
                                }
                            }
                            child4 = child4.child
                        }
                        // Exactly one matching delegate is followed directly, without touching the
                        // stack.
                        if (count2 == 1) {
                            continue
                        }
                    }
                    cachedDateFormatter = ComposeNodeUtils.pop(stack)
                }
            }

            2 -> {
                val node = delegateObj as androidx.lifecycle.j0_2
                return androidx.lifecycle.Y_2.j(node)
            }

            3 -> {
                // Bumps the counter only while it still equals lastSeen. With lastSeen 4 and
                // counter 4 the counter becomes 5, and a repeated call then sees 5 and leaves it
                // alone.
                val counterNode = delegateObj as CounterNode
                val lastSeen = counterNode.lastSeen
                val counter = counterNode.counter
                if (lastSeen == counter.getValue()) {
                    counter.setValue(counter.getValue() + 1)
                }
                return Unit
            }

            4 -> {
                // Hands back the delegate itself, null included.
                return delegateObj
            }

            5 -> {
                // Reads the Density visible at this scrollable node and wraps it in a SplineDecay
                // and a DefaultFling. The result replaces the node's current fling behavior.
                val localDensity = CompositionLocals.localDensity
                val scrollableNode = delegateObj as ScrollableNode
                val density = LocalAccess.currentValueOf(scrollableNode, localDensity) as Density
                val decay = SplineDecay(density)
                val fling = DefaultFling(decay)
                scrollableNode.flingHolder.behavior = fling
                return Unit
            }

            6 -> {
                // The cast only checks the delegate's type; this branch returns 0L regardless.
                delegateObj as AbstractLongTimeSource
                return 0L
            }

            // Branches 7 to 9 each read or compute one value from the delegate and return it.
            7 -> {
                return (delegateObj as StateValue).read()
            }

            8 -> {
                return (delegateObj as ResultHolder).result
            }

            9 -> {
                return (delegateObj as ComputedNode).compute()
            }

            10 -> {
                // Every call creates a new InputSession bound to EmptyContext.INSTANCE.
                return InputSession(delegateObj as InputHandler, EmptyContext.INSTANCE)
            }

            11 -> {
                val replay = (delegateObj as ReplayIntegration).t
                // Nothing happens when t is null.
                if (replay != null) {
                    val segment = (replay as io.sentry.android.replay.capture.f_2).k() + 1
                    replay.o(segment)
                }
                return Unit
            }

            12 -> {
                // A non-null delegate executor is returned as is. Only a null delegate leads to a
                // new single-thread scheduled executor.
                return (delegateObj as ScheduledExecutorService?) ?: Executors.newSingleThreadScheduledExecutor(
                    io.sentry.v_2(4)
                )
            }

            13 -> {
                val encoder = delegateObj as io.sentry.android.replay.video.c_2
                val config = encoder.b
                val options = encoder.a
                // Starts from the configured bit rate and keeps it unless the codec's advertised
                // range excludes it.
                var bitRate = config.e
                try {
                    val videoCapabilities = encoder.d.getCodecInfo()
                        .getCapabilitiesForType(config.f)
                        .videoCapabilities
                    // An out-of-range rate is logged and clamped to the nearest bound. For
                    // example, with a range of 100000..2000000, a rate of 5000000 becomes 2000000.
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.getLogger().l(
                            c1_2.DEBUG,
                            "Encoder doesn't support the provided bitRate: " + bitRate +
                                ", the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
                    }
                } catch (unused: Throwable) {
                    options.getLogger().w(c1_2.DEBUG, "Could not retrieve MediaCodec info", unused)
                }
                // The format is built after the bit-rate check, so the possibly clamped value is
                // the one stored under the bitrate key.
                val mediaFormatCreateVideoFormat = MediaFormat.createVideoFormat(config.f, config.b, config.c)
                mediaFormatCreateVideoFormat.setInteger("color-format", 2130708361)
                mediaFormatCreateVideoFormat.setInteger("bitrate", bitRate)
                mediaFormatCreateVideoFormat.setFloat("frame-rate", config.d.toFloat())
                mediaFormatCreateVideoFormat.setInteger("i-frame-interval", -1)
                return mediaFormatCreateVideoFormat
            }

            14 -> {
                val toggle = delegateObj as ToggleableNode
                // Only reports the inverted value through onValueChange, so value false sends
                // true. The value field itself is not written here.
                toggle.onValueChange.invoke(!toggle.value)
                return Unit
            }

            15 -> {
                val owner = delegateObj as SubcomposeOwner
                val state = owner.state()
                // If the tracked childCount no longer matches the number of root children, every
                // tracked node state is flagged for forced recomposition.
                val dropDownWidth = state.root
                val dropDownWidth2 = (dropDownWidth.childrenList() as VectorList).vector.size
                if (state.childCount != dropDownWidth2) {
                    for (entry in state.nodeStates.entries) {
                        (entry.value as NodeState).forceRecompose = true
                    }
                    // Remeasure is requested only when the root is not already updating.
                    if (!dropDownWidth.isUpdating()) {
                        LayoutNode.requestRemeasure(dropDownWidth, false, 7)
                    }
                }
                return Unit
            }

            16 -> {
                val config = delegateObj as HelperConfig
                val name = config.name
                val context = config.context
                val frameworkSQLiteOpenHelper: SQLiteOpenHelper
                // The no-backup directory applies only to a named database with
                // useNoBackupDirectory set. In that case the helper gets the absolute path of name
                // inside getNoBackupFilesDir(); otherwise name is passed unchanged, null included.
                if (name != null && config.useNoBackupDirectory) {
                    val noBackupFilesDir = context.getNoBackupFilesDir()
                    val absolutePath = File(noBackupFilesDir, config.name).absolutePath
                    frameworkSQLiteOpenHelper = OpenHelper(
                        context,
                        absolutePath,
                        DatabaseRef(),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                } else {
                    frameworkSQLiteOpenHelper = OpenHelper(
                        context,
                        config.name,
                        DatabaseRef(),
                        config.callback,
                        config.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging is set from the config after construction, in both cases.
                frameworkSQLiteOpenHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                return frameworkSQLiteOpenHelper
            }

            17 -> {
                val tracker = delegateObj as LocalUpdateTracker
                // Clears invalidated first, then drains the removed and inserted lists in that
                // order.
                tracker.invalidated = false
                val s = HashSet<CompatNode>()
                // removedNodes and removedKeys are parallel lists, so entry i of one pairs with
                // entry i of the other. Both are read at the same index and cleared together.
                val beforeScroll = tracker.removedNodes
                val size = beforeScroll.size
                val nestedScrollSource2 = tracker.removedKeys
                if (size > 0) {
                    val nestedScrollConnection = beforeScroll.content
                    var index = 0
                    do {
                        val layoutNode = nestedScrollConnection[index] as LayoutNode
                        val size65 = nestedScrollSource2.content[index] as LocalKey
                        val head = layoutNode.nodes.head
                        // A removed entry starts from its layout node's head, and only while that
                        // head is still attached; detached entries are dropped.
                        if (head.isAttached) {
                            LocalUpdateTracker.invalidateConsumersOf(head, size65, s)
                        }
                        index++
                    } while (index < size)
                }
                beforeScroll.clear()
                nestedScrollSource2.clear()
                val availableVelocity = tracker.insertedNodes
                val insertedSize = availableVelocity.size
                val toString = tracker.insertedKeys
                if (insertedSize > 0) {
                    val beforeScrollWithDelta = availableVelocity.content
                    var index2 = 0
                    do {
                        val node = beforeScrollWithDelta[index2] as CompatNode
                        val key = toString.content[index2] as LocalKey
                        // An inserted entry starts from the node itself, again only when it is
                        // attached.
                        if (node.isAttached) {
                            LocalUpdateTracker.invalidateConsumersOf(node, key, s)
                        }
                        index2++
                    } while (index2 < insertedSize)
                }
                availableVelocity.clear()
                toString.clear()
                // Consumers are updated only after both lists are drained. Because s is a HashSet,
                // a node reached through several keys is updated once.
                val iterator = s.iterator()
                while (iterator.hasNext()) {
                    iterator.next().updateLocalConsumers()
                }
                return Unit
            }

            18 -> return delegateObj as StyleValue
            // Resets the selection state to IdleState.INSTANCE.
            19 -> {
                (delegateObj as SelectionHolder).state.setValue(IdleState.INSTANCE)
                return Unit
            }

            20 -> {
                return (delegateObj as ValueProvider).provide()
            }

            21 -> {
                // Creates a scroll position at offset 0f for the given state.
                return ScrollPosition(delegateObj as ScrollableState, 0f)
            }

            22 -> {
                val sizeSpec = delegateObj as SizeSpec
                // Combines width and height through Packing.pack into one PackedSize value.
                return PackedSize(Packing.pack(sizeSpec.width, sizeSpec.height))
            }

            23 -> {
                // Flags the measure pass, and the lookahead pass when one exists, as needing
                // relayout.
                val layoutDelegate = (delegateObj as LayoutNode).layoutDelegate()
                layoutDelegate.measurePass.needsRelayout = true
                val lookahead = layoutDelegate.lookaheadPass
                if (lookahead != null) {
                    lookahead.needsRelayout = true
                }
                return Unit
            }

            24 -> {
                // Places the children of this measure pass while tracking which were placed and in
                // what order. The resets must come before placeChildren and the checks after it.
                val measurePass = delegateObj as MeasurePass
                val deferUntilLatestThanceTeleRegisterFinished = measurePass.layoutDelegate
                // Before placing, nextPlaceOrder is reset to 0. Each child then keeps its old
                // order in previousPlaceOrder, gets placeOrder Integer.MAX_VALUE and has
                // placedByParent set to false.
                deferUntilLatestThanceTeleRegisterFinished.nextPlaceOrder = 0
                val children = deferUntilLatestThanceTeleRegisterFinished.layoutNode.childrenVector()
                val size2 = children.size
                if (size2 > 0) {
                    val content = children.content
                    var index = 0
                    do {
                        val forwardCardClick = (content[index] as LayoutNode).measurePass()
                        forwardCardClick.previousPlaceOrder = forwardCardClick.placeOrder
                        forwardCardClick.placeOrder = Integer.MAX_VALUE
                        forwardCardClick.placedByParent = false
                        // usageState 2 moves to 3; any other state is left as it is.
                        if (forwardCardClick.usageState == 2) {
                            forwardCardClick.usageState = 3
                        }
                        index++
                    } while (index < size2)
                }
                // usedDuringLayout is cleared on every child before placement, and its new value
                // is copied into previouslyUsedDuringLayout after placement.
                val nestedScrollConnection2 = measurePass.layoutDelegate
                val asList = nestedScrollConnection2.layoutNode.childrenVector()
                val size3 = asList.size
                if (size3 > 0) {
                    val content2 = asList.content
                    var index2 = 0
                    do {
                        (content2[index2] as LayoutNode).layoutDelegate().measurePass.alignmentLines.usedDuringLayout = false
                        index2++
                    } while (index2 < size3)
                }
                // Must run between the resets above and the checks below, because those checks
                // compare each child's order against the value saved just before.
                measurePass.innerCoordinator().measureResult().placeChildren()
                val sentryExceptionFactory = nestedScrollConnection2.layoutNode
                val addBreadcrumb = sentryExceptionFactory.childrenVector()
                val size4 = addBreadcrumb.size
                if (size4 > 0) {
                    val concatCause = addBreadcrumb.content
                    var index3 = 0
                    do {
                        val child = concatCause[index3] as LayoutNode
                        // A changed order marks the parent's child order as changed and
                        // invalidates its layers. Example: a child with previous order 1 that is
                        // not placed this time still holds 2147483647. That differs from 1, and
                        // since it equals Integer.MAX_VALUE the child is also marked not placed.
                        if (child.measurePass().previousPlaceOrder != child.placeOrder()) {
                            sentryExceptionFactory.markChildOrderChanged()
                            sentryExceptionFactory.invalidateLayers()
                            if (child.placeOrder() == 2147483647) {
                                child.measurePass().markNotPlaced()
                            }
                        }
                        index3++
                    } while (index3 < size4)
                }
                val children4 = sentryExceptionFactory.childrenVector()
                val size5 = children4.size
                if (size5 > 0) {
                    val content4 = children4.content
                    var index4 = 0
                    do {
                        val alignmentLines = (content4[index4] as LayoutNode).layoutDelegate().measurePass.alignmentLines
                        alignmentLines.previouslyUsedDuringLayout = alignmentLines.usedDuringLayout
                        index4++
                    } while (index4 < size5)
                }
                return Unit
            }

            25 -> {
                val layoutDelegate = delegateObj as NodeLayoutDelegate
                // Remeasures from the outer coordinator using the constraints last stored on the
                // delegate.
                layoutDelegate.outerCoordinator().performMeasure(layoutDelegate.lastConstraints)
                return Unit
            }

            26 -> {
                // Invalidates only the wrapping coordinator's layer; with no wrapper nothing
                // happens.
                val wrappedBy = (delegateObj as Coordinator).wrappedBy
                if (wrappedBy != null) {
                    wrappedBy.invalidateLayer()
                }
                return Unit
            }

            27 -> {
                // Cancels the session's scope with no cause.
                CoroutineHelpers.cancel((delegateObj as ScopedSession).scope, null)
                return Unit
            }

            // Drops the pending request by setting it to null.
            28 -> {
                (delegateObj as RequestHolder).request = null
                return Unit
            }

            else -> {
                // Builds a polymorphic descriptor named kotlinx.serialization.Polymorphic from an
                // empty descriptor array and a BuilderLambda of type 8 over the handler. It then
                // wraps that descriptor, with the handler's baseClass, in a ContextualDescriptor.
                val kind = DescriptorKind.POLYMORPHIC
                val handler = delegateObj as PolymorphicHandler
                val annotations2 = Descriptors.build(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    emptyArray<Descriptor>(),
                    BuilderLambda(handler, 8)
                )
                return ContextualDescriptor(annotations2, handler.baseClass)
            }
        }
    }
}
