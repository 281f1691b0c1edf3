/*
 * Plugs one of three behaviours into the rendering pipeline, chosen by the constructor used and
 * kept in kind, with header holding the matching object. Kind 0 wires a DrawableJobTracker into
 * the builder and registers a SpannableBinding; after text is set, it attaches the view to each
 * drawable span's request. Kind 1 installs a long-click callback. Kind 2 keeps a SpanState that is
 * reset before each render, adds a TextExtension to the parser, maps block, section, row, header
 * and cell node types to binders and gives DebugMetaSpans an invalidator while their text is
 * shown. Every hook switches on kind and does nothing for kinds it does not handle.
 */
package app.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import app.async.PostRunnable;
import app.drawable.AttachStateListener;
import app.drawable.BoundsJob;
import app.drawable.DrawableSpan;
import app.drawable.SpanRequest;
import app.drawable.SpanTracker;
import app.drawable.SpannableBinding;
import app.extensions.TextExtension;
import app.functions.FunctionWrapper;
import app.locator.LocatorScope;
import app.markup.SpanHandler;
import app.nodes.BlockNode;
import app.nodes.CellNode;
import app.nodes.HeaderNode;
import app.nodes.RowNode;
import app.nodes.SectionNode;
import app.parser.ParserBuilder;
import app.process.ProcessInfo;
import app.registry.Registrar;
import app.render.BinderBuilder;
import app.render.Registry;
import app.render.TypeFactory;
import app.render.ViewBinder;
import app.state.SpanState;
import app.tables.DebugMetaSpan;
import app.tables.SpanBinder;
import app.widget.SpannableTextView;

import java.util.Collections;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class TextSpanBinder extends ViewBinder {
    // 0: drawable spans, 1: click callback, 2: span state.
    public final int kind;
    /**
     * Kind-specific payload: a DrawableJobTracker, a Function1 callback that may be null, or a
     * SpanState; each hook casts it according to kind.
     */
    public final Object header;

    public TextSpanBinder(ContextHolder context, LocatorScope scope) {
        this.kind = 0;
        this.header = new DrawableJobTracker(context, scope);
    }

    public TextSpanBinder(ProcessInfo processInfo) {
        this.kind = 2;
        this.header = new SpanState(processInfo);
    }

    /**
     * A null callback is accepted, and configure then leaves the builder's listener unset.
     */
    public TextSpanBinder(Function1 onLongClick) {
        this.kind = 1;
        this.header = onLongClick;
    }

    @Override
    public void afterSetText(SpannableTextView view) {
        switch (this.kind) {
            case 0: {
                // Only rebind when the text has changed since the last pass.
                Integer tag = (Integer) view.getTag(2131296552);
                // Because the text's hash is stored, setting the same string twice binds spans
                // only on the first call.
                int hashCode = view.getText().hashCode();
                if (tag == null || tag.intValue() != hashCode) {
                    view.setTag(2131296552, Integer.valueOf(hashCode));
                    DrawableSpan[] drawableSpans = SpanTracker.extractSpans(view);
                    if (drawableSpans != null && drawableSpans.length > 0) {
                        // The attach-state listener is added once per view; the tag both stores it
                        // and marks it as already registered.
                        if (view.getTag(2131296551) == null) {
                            AttachStateListener listener = new AttachStateListener(view, 0);
                            view.addOnAttachStateChangeListener(listener);
                            view.setTag(2131296551, listener);
                        }
                        // A single PostRunnable is shared by every span's BoundsJob on this view.
                        PostRunnable postRunnable = new PostRunnable(view, 6);
                        for (DrawableSpan drawableSpan : drawableSpans) {
                            SpanRequest request = drawableSpan.request;
                            // Each span request gets a BoundsJob carrying the view, the shared
                            // runnable and the request's current bounds.
                            request.attach(new BoundsJob(view, postRunnable, request.getBounds()));
                        }
                    }
                }
                return;
            }
            case 2: {
                CharSequence text = view.getText();
                boolean empty = TextUtils.isEmpty(text);
                int i = 0;
                Object[] spans;
                // Empty or non-Spanned text cannot carry spans, so spans stays null and nothing is
                // done.
                if (!empty && text instanceof Spanned) {
                    spans = ((Spanned) text).getSpans(0, text.length(), DebugMetaSpan.class);
                } else {
                    spans = null;
                }
                if (spans != null && spans.length > 0) {
                    // Uses the same once-per-view listener pattern as kind 0, with a separate tag
                    // slot and listener mode 1.
                    if (view.getTag(2131296553) == null) {
                        AttachStateListener listener = new AttachStateListener(view, 1);
                        view.addOnAttachStateChangeListener(listener);
                        view.setTag(2131296553, listener);
                    }
                    // One instance built from the view is handed to every DebugMetaSpan found in
                    // the text.
                    io.sentry.internal.debugmeta.c_2 invalidator = new io.sentry.internal.debugmeta.c_2(view);
                    int length = spans.length;
                    for (; i < length; i++) {
                        ((DebugMetaSpan) spans[i]).invalidator = invalidator;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void beforeRender() {
        switch (this.kind) {
            case 2: {
                SpanState state = (SpanState) this.header;
                // Clears the per-render row state so values from the previous pass do not carry
                // into the next one.
                state.pendingRow = null;
                state.headerRow = false;
                state.rowCount = 0;
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void beforeSetText(SpannableTextView view, SpannableStringBuilder builder) {
        switch (this.kind) {
            case 0:
                // Delegates to SpanTracker.unschedule for the view before the new text is set;
                // afterSetText then binds the new spans.
                SpanTracker.unschedule(view);
                return;
            case 2: {
                CharSequence text = view.getText();
                boolean empty = TextUtils.isEmpty(text);
                int i = 0;
                Object[] spans;
                if (!empty && text instanceof Spanned) {
                    spans = ((Spanned) text).getSpans(0, text.length(), DebugMetaSpan.class);
                } else {
                    spans = null;
                }
                // Clears the invalidator on spans of the outgoing text, undoing the assignment
                // made in afterSetText.
                if (spans != null && spans.length > 0) {
                    int length = spans.length;
                    for (; i < length; i++) {
                        ((DebugMetaSpan) spans[i]).invalidator = null;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void configure(BinderBuilder binderBuilder) {
        switch (this.kind) {
            case 0:
                // Only kind 0 sets a tracker, and kind 2 leaves the builder untouched.
                binderBuilder.tracker = (DrawableJobTracker) this.header;
                break;
            case 1:
                Function1 function1 = (Function1) this.header;
                if (function1 != null) {
                    // The callback is wrapped with mode 17 before it becomes the builder's
                    // listener.
                    binderBuilder.listener = new FunctionWrapper(function1, 17);
                }
                break;
        }
    }

    @Override
    public void configureParser(ParserBuilder parserBuilder) {
        switch (this.kind) {
            case 2:
                // Only kind 2 adds a parser extension, passed as a one-element set.
                parserBuilder.extensions((Set) Collections.singleton(new TextExtension(1)));
                return;
            default:
                return;
        }
    }

    @Override
    public void registerTypes(Registrar registrar) {
        switch (this.kind) {
            case 0:
                registrar.register(SpanHandler.class, new SpannableBinding(0));
                return;
            default:
                return;
        }
    }

    @Override
    public void configureVisitor(Registry registry) {
        switch (this.kind) {
            case 2: {
                SpanState state = (SpanState) this.header;
                // BlockNode gets a TypeFactory, while the other four node types share the one
                // SpanState through SpanBinders told apart by modes 3 down to 0.
                registry.put(BlockNode.class, new TypeFactory(17));
                registry.put(SectionNode.class, new SpanBinder(state, 3));
                registry.put(RowNode.class, new SpanBinder(state, 2));
                registry.put(HeaderNode.class, new SpanBinder(state, 1));
                registry.put(CellNode.class, new SpanBinder(state, 0));
                return;
            }
            default:
                return;
        }
    }
}
