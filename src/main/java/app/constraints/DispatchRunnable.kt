/*
 * Packs many small, unrelated jobs into one Runnable. The constructor stores an integer kind and
 * two untyped slots, and run() casts target and payload to whatever that kind expects before doing
 * the job. Nothing is checked up front, so a mismatched pair fails with ClassCastException only
 * when run() executes, on whichever thread runs it. Three longer jobs live in private helpers that
 * read the same two fields. Any kind not matched, including negatives and values above 28, falls
 * to the last branch.
 */
package app.constraints

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.Surface
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.belvitra.scanner.ScannerActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

/**
 * Runs one of several small tasks, chosen by [kind], on [target] and [payload].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Allows a single call: b must still equal the sentinel L8.r_2.d, or the call throws. Under
     * the lock on target, the pending value in a is taken and cleared, and b is set to the
     * provider. c(provider) is then called on the taken value after the lock is released.
     */
    private fun provideValue() {
        val optionalProvider = target as L8.r_2
        val provider = payload as k9.b_2
        if (optionalProvider.b !== L8.r_2.d) {
            throw IllegalStateException("provide() can be called only once.")
        }
        val handler = synchronized(optionalProvider) {
            val pending = optionalProvider.a
            optionalProvider.a = null
            optionalProvider.b = provider
            pending
        }
        handler.c(provider)
    }

    /**
     * While b is null, the provider itself is queued in a. Once b exists, get() is called at once
     * and its result is added to b instead. Both paths run under the lock on target.
     */
    private fun addProvider() {
        val lazySet = target as L8.q_2
        val provider = payload as k9.b_2
        synchronized(lazySet) {
            if (lazySet.b == null) {
                lazySet.a.add(provider)
            } else {
                lazySet.b.add(provider.get())
            }
        }
    }

    /**
     * The executor and a new listener are stored on the session while session.d is held, and
     * session.t is read in the same block. If t was true, session.d() is called after the lock is
     * released.
     */
    private fun attachSession() {
        val manager = target as N.e_2
        val session = payload as N.m_2
        val executor = manager.c
        val listener = J.c_2(1, manager, session)
        val released = synchronized(session.d) {
            session.r = executor
            session.q = listener
            session.t
        }
        if (released) {
            session.d()
        }
        val surface = session.e
        val renderer = manager.a
        // The renderer's d(true) and c() run before its map b is touched. The surface is put with
        // N.g_2.t only when absent, so an existing entry keeps its value. manager.h then maps this
        // session to its surface.
        renderer.d(true)
        renderer.c()
        val outputSurfaces = renderer.b
        if (!outputSurfaces.containsKey(surface)) {
            outputSurfaces.put(surface, N.g_2.t)
        }
        manager.h.put(session, surface)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                // Listeners are called in order with owner.e. An element that is not a z3.b_2
                // throws partway through, after earlier listeners have already run.
                val listeners = target as List<*>
                val owner = payload as A3.g_2
                for (listener in listeners) {
                    (listener as z3.b_2).a(owner.e)
                }
            }

            1 -> (payload as F.I_2).g(target as D.c_2)

            2 -> {
                (target as D.b0_2).e()
                // A null payload means only target's e() runs.
                val second = payload as D.b0_2?
                second?.e()
            }

            3 -> (payload as F.I_2).g(target as D.V_2)

            4 -> (target as D.Z_2).b(payload as D.k0_2)

            5 -> {
                val workRunnable = target as D3.r_2
                val future = payload as E3.k
                // When workRunnable.d.d is an E3.a_2, the future is cancelled with true. Otherwise
                // it is completed through l() with the value of n.a().
                if (workRunnable.d.d !is E3.a_2) {
                    future.l(workRunnable.n.a())
                } else {
                    future.cancel(true)
                }
            }

            6 -> {
                val providerFuture = target as I.b_2
                val activity = payload as ScannerActivity
                val cameraProvider = providerFuture.get() as Q.d_2
                val previewBuilder = D.X_2(0)
                val previewConfig = F.S_2(F.Q_2.a(previewBuilder.b))
                F.H_2.r(previewConfig)
                val preview = D.a0_2(previewConfig)
                preview.n = D.a0_2.t
                val binding = activity.binding
                preview.D(binding.c.surfaceProvider)
                activity.imageCapture = C.g_2(2).c()
                val analysisBuilder = C.g_2(1)
                analysisBuilder.b.n(F.E_2.e, 0)
                val analysisConfig = F.E_2(F.Q_2.a(analysisBuilder.b))
                F.H_2.r(analysisConfig)
                val imageAnalysis = D.D_2(analysisConfig)
                val executor = activity.cameraExecutor
                val analyzer = t9.c_2(A5.e_2(activity, 4), 16)
                // The lock order is imageAnalysis.n, then analyzerImpl.w0. The wrapped analyzer
                // and executor are set together under the inner lock, and m() runs only when o was
                // still null, that is, on the first analyzer assignment.
                synchronized(imageAnalysis.n) {
                    val analyzerImpl = imageAnalysis.m
                    val wrappedAnalyzer = A.i_2(analyzer, 5)
                    synchronized(analyzerImpl.w0) {
                        analyzerImpl.d = wrappedAnalyzer
                        analyzerImpl.r = executor
                    }
                    if (imageAnalysis.o == null) {
                        imageAnalysis.m()
                    }
                    imageAnalysis.o = analyzer
                }
                val cameraSelector = D.p_2.c
                // c() runs before a(...) binds preview, imageCapture and imageAnalysis to the
                // activity. Only IllegalStateException and IllegalArgumentException are logged and
                // swallowed; any other exception leaves run().
                try {
                    cameraProvider.c()
                    cameraProvider.a(activity, cameraSelector, preview, activity.imageCapture, imageAnalysis)
                } catch (e: IllegalStateException) {
                    Timber.e(e, "Use case binding failed")
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Use case binding failed")
                }
            }

            7 -> {
                // -1 is Activity.RESULT_OK. The scanned value goes back under the extra key
                // "barcode" before the activity finishes.
                val intent = Intent().putExtra("barcode", (payload as Q9.a_2).a.e())
                val activity: Activity = target as ScannerActivity
                activity.setResult(-1, intent)
                activity.finish()
            }

            // Passing false tells JobScheduler not to reschedule this job.
            8 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)

            9 -> {
                val surface = target as F.C_2
                val stackTrace = payload as String
                // If surface.e.get() succeeds, e(...) gets n decremented and the current m, and
                // the branch returns. Any exception is logged with the captured stack trace and
                // rethrown as IllegalArgumentException, built while holding surface.a.
                try {
                    surface.e.get()
                    surface.e(F.C_2.n.decrementAndGet(), F.C_2.m.get(), "Surface terminated")
                    return
                } catch (e: Exception) {
                    f1.c_2.c(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace"
                    )
                    synchronized(surface.a) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface,
                            surface.c,
                            surface.b
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }

            10 -> {
                val surfaceListFuture = target as I.i_2
                // Only a p that is not yet done triggers this: the payload receives a
                // TimeoutException through b, and the future is cancelled with true.
                if (!surfaceListFuture.p.isDone) {
                    val timeout = TimeoutException("Cannot complete surfaceList within 5000")
                    (payload as N1.h_2).b(timeout)
                    surfaceListFuture.cancel(true)
                }
            }

            11 -> ((target as C3.c_2).d as androidx.lifecycle.G_2).i(payload as F.L_2)

            12 -> {
                val observer = target as F.L_2
                if (observer.d.get()) {
                    val stateUpdate = payload as F.M_2
                    val streamState = observer.e
                    val cameraState = stateUpdate.a
                    val idle = R.i_2.IDLE
                    // Closing, closed, releasing or released reset the state to IDLE. If
                    // observation had started, these states also clear flag a and cancel the
                    // stored future with false. Any other state that is not opening, open or
                    // pending-open changes nothing.
                    if (cameraState != F.r_2.CLOSING && cameraState != F.r_2.CLOSED &&
                        cameraState != F.r_2.RELEASING && cameraState != F.r_2.RELEASED
                    ) {
                        // Start observing the preview stream once the camera is opening or open.
                        if ((cameraState == F.r_2.OPENING || cameraState == F.r_2.OPEN ||
                                cameraState == F.r_2.PENDING_OPEN) && !streamState.a
                        ) {
                            // Flag a prevents chaining twice. The start future is followed by two
                            // R.b_2 steps, and the chain is stored in f so the closing path can
                            // cancel it. The completion callback is attached last.
                            streamState.h(idle)
                            val callbacks = ArrayList<Any?>()
                            val cameraInfo = streamState.b as F.q_2
                            val startFuture = I.d_2.b(
                                q7.z5_2.c(C6.b_2(streamState, cameraInfo, callbacks, 5))
                            )
                            val firstStep = R.b_2(streamState)
                            val firstExecutor = q7.p0_2.a()
                            val firstChained = I.f_2.f(startFuture, firstStep, firstExecutor)
                            val secondStep = R.b_2(streamState)
                            val secondExecutor = q7.p0_2.a()
                            val chained = I.f_2.f(firstChained, t9.c_2(secondStep, 22), secondExecutor)
                            streamState.f = chained
                            val completion = B5.i_2(streamState, callbacks, cameraInfo, 26, false)
                            val completionExecutor = q7.p0_2.a()
                            chained.a(I.e_2(0, chained, completion), completionExecutor)
                            streamState.a = true
                        }
                    } else {
                        streamState.h(idle)
                        if (streamState.a) {
                            streamState.a = false
                            val pending = streamState.f as I.d_2?
                            if (pending != null) {
                                pending.cancel(false)
                                streamState.f = null
                            }
                        }
                    }
                }
            }

            13 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = payload as p8.b_2
                // Under worker.q, a set r completes t through j with a new t3.o_2. Otherwise t is
                // handed innerFuture through l.
                synchronized(worker.q) {
                    if (worker.r) {
                        val future = worker.t
                        future.j(t3.o_2())
                    } else {
                        worker.t.l(innerFuture)
                    }
                }
            }

            14 -> {
                val textView: TextView = payload as Ka.a_2
                // lineCount is 0 while the TextView has no layout yet, so the callback sees the
                // count as of the moment this task runs.
                val lineCount = textView.lineCount
                (target as Function1<Int, Any?>).invoke(lineCount)
            }

            15 -> provideValue()

            16 -> addProvider()

            17 -> {
                val threadFactory = target as M8.a_2
                // Priority and StrictMode policy apply to the current thread before the wrapped
                // Runnable runs on it. A null policy leaves the thread's existing policy in place.
                android.os.Process.setThreadPriority(threadFactory.c)
                val policy = threadFactory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (payload as Runnable).run()
            }

            18 -> {
                val callable = target as Callable<*>
                val completer: N1.g_2 = (payload as M6.h_2).d as M8.h_2
                // The result goes to j, and any Exception goes to k, so the completer is settled
                // either way. Errors are not caught.
                try {
                    completer.j(callable.call())
                } catch (e: Exception) {
                    completer.k(e)
                }
            }

            19 -> attachSession()

            20 -> {
                val manager = target as N.e_2
                // The renderer's d(true) and c() run before its texture name i is read. For
                // example, a request whose size b is 640x480 gets a SurfaceTexture with a 640x480
                // default buffer.
                manager.i++
                val renderer = manager.a
                renderer.d(true)
                renderer.c()
                val textureName = renderer.i
                val texture = SurfaceTexture(textureName)
                val request = payload as D.k0_2
                val size = request.b
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val onRelease = N.d_2(manager, texture, surface)
                // The Surface is handed over with manager.c and a release callback that holds the
                // texture and surface. The frame listener is registered only afterwards, with
                // manager.d as its handler.
                request.a(surface, manager.c, onRelease)
                texture.setOnFrameAvailableListener(manager, manager.d)
            }

            // The AtomicReference is read when this task runs, so whatever consumer it holds at
            // that moment receives the D.h_2 wrapping the session.
            21 -> {
                val session = target as N.m_2
                ((payload as AtomicReference<*>).get() as j2.a_2).accept(D.h_2(session))
            }

            22 -> Q0.a_2.a(target as Q0.c_2, payload as LongSparseArray<*>)

            23 -> ((target as z5.a_2).d as PreviewView).s0.b(payload as D.k0_2)

            24 -> {
                val surfaceProvider = target as R.s_2
                val current = surfaceProvider.h
                // h and g are cleared only when payload is the same instance as h, so any other
                // request leaves them alone. A non-null releaser in l is released and cleared in
                // both cases.
                if (current != null && current === payload as D.k0_2) {
                    surfaceProvider.h = null
                    surfaceProvider.g = null
                }
                val releaser = surfaceProvider.l
                if (releaser != null) {
                    releaser.d()
                    surfaceProvider.l = null
                }
            }

            25 -> {
                val reporter = target as X8.c_2
                try {
                    val transport = reporter.h
                    val priority = u6.d_2.HIGHEST
                    val transportContext = transport.a.b(priority)
                    x6.q_2.a().d.a(transportContext, 1)
                } catch (e: Exception) {
                    // Failures are ignored; the latch is released either way.
                }
                (payload as CountDownLatch).countDown()
            }

            26 -> (target as a2.b_2).k(payload as Typeface)

            27 -> {
                val activity = target as d.o_2
                val dispatcher = payload as d.z_2
                d.o_2.`_access$addObserverForBackInvoker`(activity, dispatcher)
            }

            28 -> {
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    d3.g_2.a(Looper.getMainLooper())
                } else {
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper)
                }
                // Math.max(1000, 1) is 1000, so delay falls in 0..999 and the post fires 5000 to
                // 5999 ms later; for example, a delay of 250 gives 5250 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                val context = payload as Context
                handler.postDelayed(d3.e_2(context, 0), (delay + 5000).toLong())
            }

            else -> {
                val command = target as Runnable
                val executor = payload as D3.n_2
                // executor.a() runs in finally, so it is called even when command throws, and the
                // exception still propagates.
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }
        }
    }
}
