/*
 * Drives a Float animation state through q0_2, either as a decay or toward a target, while a frame
 * handler records the distance it uses in a shared FloatRef. Each call returns the offset still
 * left plus an animation state. The bounded variant also rebuilds the state from a clamped value.
 */
package animation

import Z.q0_2
import Z.x_2
import c0.I0_2
import kotlin.jvm.internal.Ref

object AnimationUtils {
    @JvmField
    val defaultDecay: Float = 400f

    suspend fun animateDecay(
        scope: I0_2,
        targetOffset: Float,
        animationState: Z.m_2<Float, *>,
        decaySpec: x_2<Float>,
        onStep: StepCallback
    ): DecayResult {
        // Distance already consumed while the decay runs.
        val consumed = Ref.FloatRef()
        // The flag is true exactly when animationState.b() is nonzero before the run starts.
        val sequential = animationState.b() != 0f
        val handler = DecayFrameHandler(targetOffset, consumed, scope, onStep)
        q0_2.d(animationState, decaySpec, sequential, handler)
        // Leftover offset is the target minus what the handler consumed. For example, a target of
        // 300 with 120 consumed returns 180.
        return DecayResult(targetOffset - consumed.element, animationState)
    }

    suspend fun animateDecayWithLimit(
        scope: I0_2,
        targetOffset: Float,
        bound: Float,
        animationState: Z.m_2<Float, *>,
        animationSpec: Z.l<Float>,
        onStep: (Float) -> Unit
    ): DecayResult {
        val consumed = Ref.FloatRef()
        val startValue = animationState.b()
        val sequential = animationState.b() != 0f
        val handler = TargetFrameHandler(bound, consumed, scope, onStep)
        q0_2.e(animationState, targetOffset, animationSpec, sequential, handler)
        // Compares the post-run b() with the value captured before the run. A start of 0 yields 0
        // whatever the post-run value is, and the start's sign picks which a_2 helper is applied.
        val clamped = clampTowards(animationState.b(), startValue)
        return DecayResult(targetOffset - consumed.element, Z.e_2.f(animationState, 0f, clamped, 29))
    }

    fun clampTowards(value: Float, target: Float): Float {
        return if (target == 0f) {
            0f
        } else if (target > 0f) {
            kotlin.ranges.a_2.d(value, target)
        } else {
            kotlin.ranges.a_2.c(value, target)
        }
    }
}
