/*
 * Models exponential decay: position follows value + velocity/decayRate·(e^(decayRate·t) − 1), and
 * motion ends once |velocity| falls to limit. Elapsed times arrive as nanoseconds and are cut to
 * whole milliseconds before use.
 */
package app.decay;

import animation.DecaySpec;
import physics.DecayConstants;
import physics.DecaySample;
import physics.SplineTable;

public final class DecayCurve implements DecaySpec {

    /**
     * Velocity magnitude at or below which settle returns the value unchanged.
     */
    public float limit;
    public float decayRate;

    public DecayCurve() {
    }

    public DecayCurve(float startPosition, float startVelocity, float endPosition, float decayRate) {
        this.limit = endPosition;
        this.decayRate = decayRate;
    }

    /**
     * Distance and duration share one log ratio, raised to RATE/(RATE−1) and 1/(RATE−1)
     * respectively; duration is that exponential times 1000.
     */
    public DecaySample sampleAt(float time) {
        double ratio = this.logRatio(time);
        double rate = DecayConstants.RATE;
        double rateMinusOne = rate - 1.0D;
        double scale = this.limit * this.decayRate;
        float distance = (float)(Math.exp(rate / rateMinusOne * ratio) * scale);
        long duration = (long)(Math.exp(ratio / (DecayConstants.RATE - 1.0D)) * 1000.0D);
        return new DecaySample(time, distance, duration);
    }

    /**
     * Milliseconds for |velocity| to decay to limit, in nanoseconds: limit 1, velocity e²,
     * decayRate −4 gives ln(e⁻²)·1000/−4 = 500 ms, returned as 500,000,000.
     */
    @Override
    public long timeFor(float velocity) {
        return (long)((float) Math.log(this.limit / Math.abs(velocity)) * 1000.0F / this.decayRate) * 1000000L;
    }

    public double logRatio(float velocity) {
        float[] table = SplineTable.VALUES;
        return Math.log((double)(Math.abs(velocity) * 0.35F) / (this.limit * this.decayRate));
    }

    @Override
    public float getLimit() {
        return limit;
    }

    @Override
    public float settle(float value, float velocity) {
        float result;
        if (Math.abs(velocity) <= this.limit) {
            result = value;
        } else {
            double logRatio = Math.log(Math.abs(this.limit / velocity));
            float rate = this.decayRate;
            // The exponent reduces to logRatio, so this is value +
            // (velocity/rate)·(limit/|velocity| − 1), the position where velocity reaches limit.
            result = velocity / this.decayRate * (float)Math.exp(this.decayRate * (logRatio / rate * (float)1000) / (float)1000)
                    + (value - velocity / rate);
        }

        return result;
    }

    @Override
    public float advance(float position, long elapsedTime) {
        // Integer division truncates to milliseconds first, so any time under 1 ms leaves position
        // unchanged.
        return position * (float)Math.exp(this.decayRate * ((float)(elapsedTime / 1000000L) / (float)1000));
    }

    @Override
    public float positionAfter(float value, float velocity, long elapsedTime) {
        return velocity / this.decayRate * (float)Math.exp(this.decayRate * ((float)(elapsedTime / 1000000L)) / (float)1000)
                + (value - velocity / this.decayRate);
    }

    public DecayCurve(int ignored) {
    }

}
