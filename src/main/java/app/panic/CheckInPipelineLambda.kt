/*
 * Bundles several three-argument suspend callbacks into one class, with the constructor's kind
 * choosing the branch and first and second carrying captured values. Some branches emit to a flow
 * collector. Others work on a request or response pipeline, either calling proceed or replacing
 * the pipeline subject through proceedWith. The rest hand a captured value to a composition
 * callback. Callers must pass arguments of the types each branch casts to, or a ClassCastException
 * is thrown.
 */
package app.panic

import app.call.BodyConverter
import app.call.DelegatedRequest
import app.channel.ChannelSupport
import app.client.HttpClient
import app.collector.FlowCollector2
import app.compose.CompositionLocal
import app.compose2.SafeLazy
import app.events.EventSupport
import app.flow2.Reducer
import app.phase.PhaseEnum
import app.progress.ProgressKeys
import app.request.HttpRequestBuilder
import app.response.HttpResponse
import app.runtime.DispatchHolder
import app.saved.SavedCall
import app.saved.SavedResponse
import app.work.constraints.AnimationOffsets
import app.work.constraints.InputEvent

/**
 * Kind values 0 to 5 each pick a branch; any other value falls to the last one, which needs first
 * to be a DispatchHolder and second a CompositionLocal.
 */
internal class CheckInPipelineLambda(private val kind: Int, private val first: Any? = null, private val second: Any? = null) : suspend (Any?, Any?, Any?) -> Any? {
  override suspend fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
    return when (kind) {
      0 -> {
        val collector = p0 as FlowCollector2<Any?>
        val pendingResult = p1 as PhaseEnum
        collector.emit(pendingResult.content)
        // Yields true only when the emitted content is not empty.
        !pendingResult.content.isEmpty()
      }

      1 -> {
        val pipeline = p0 as SafeLazy
        try {
          pipeline.proceed()
        } catch (cause: Throwable) {
          // Reports the failed receive to the client's event handlers, then rethrows.
          val scope = second as HttpClient
          val closeReason = scope.events
          val jobName = ChannelSupport.receiveFailed
          (pipeline.context as BodyConverter).response()
          EventSupport.handle(closeReason.handlers.get(jobName))
          throw cause
        }
        Unit
      }

      2 -> {
        val pipeline = p0 as SafeLazy
        val completionSignal = p1 as HttpResponse
        // Without a listener attribute on the request, the branch returns early and the pipeline
        // subject stays as it was.
        val contentTransformer =
          completionSignal.call().request().attributes().getOrNull(ProgressKeys.listener)
            as Function3<Any?, Any?, Any?, Any?>?
            ?: return Unit
        val contentChannel = completionSignal.content()
        val callContext = completionSignal.callContext()
        // A missing Content-Length header gives null, while a non-numeric one makes toLong throw
        // NumberFormatException.
        val length = completionSignal.headers.get("Content-Length")?.toLong()
        val writer =
          ChannelSupport.observe(contentChannel, callContext, length, contentTransformer)
        // Replaces the response with a copy whose body reports progress to the listener.
        val call = completionSignal.call()
        val client = call.client
        val savedCall = SavedCall(client)
        val request = call.request()
        savedCall.request = DelegatedRequest(savedCall, request)
        val originalResponse = call.response()
        savedCall.response = SavedResponse(savedCall, writer, originalResponse)
        val result = savedCall.response()
        // The rebuilt response replaces the subject for the pipeline stages that run after this
        // one.
        pipeline.proceedWith(result)
        Unit
      }

      3 -> {
        val pipeline = p0 as SafeLazy
        val scope = pipeline.context as HttpRequestBuilder
        val content = pipeline.subject()
        // A null result from the reducer leaves the subject untouched and skips proceedWith.
        val subject = (second as Reducer).transform(scope, content) ?: return Unit
        pipeline.proceedWith(subject)
        Unit
      }

      4 -> {
        val session = first as io.sentry.internal.debugmeta.c_2
        val collector = second as CompositionLocal
        val payload = session.e
        collector.invoke(payload)
        Unit
      }

      5 -> {
        val collector = p0 as FlowCollector2<Any?>
        val candidates = p1 as Array<out InputEvent?>
        // First entry that differs from the empty event, else the empty event.
        val picked =
          candidates.firstOrNull { it != AnimationOffsets.empty } ?: AnimationOffsets.empty
        // For [empty, a, b] this emits a; a null entry also differs from the empty event, so
        // [null, a] emits null, and an empty array emits the empty event.
        collector.emit(picked)
        Unit
      }

      else -> {
        val destination = first as DispatchHolder
        val session = second as CompositionLocal
        val value = destination.value
        session.invoke(value)
        Unit
      }
    }
  }
}
