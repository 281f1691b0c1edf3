/*
 * Converts a BigInteger to a byte array of fixed width. It also queues one PanicWorker run through
 * WorkManager, which requires a connected network and receives the activity state as JSON input.
 */
package app.ui5;

import android.content.Context;

import app.data.models.ActivityState;

import com.belvitra.core.common.workers.PanicWorker;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Helpers for the panic feature.
 */
public abstract class PanicScheduler {

    /** Returns the bytes of {@code number} in exactly {@code length} bytes, left-padded with zeros. */
    public static byte[] toFixedLengthBytes(int length, BigInteger number) {
        // toByteArray gives the minimal big-endian two's complement form, which may carry a
        // leading sign byte.
        var bytes = number.toByteArray();
        if (bytes.length == length) return bytes;
        if (bytes.length < length) {
            var extended = new byte[length];
            // A shorter array is right-aligned in a zeroed one: 255 with length 4 gives 00 FF,
            // copied to offsets 2 and 3, for 00 00 00 FF.
            System.arraycopy(bytes, 0, extended, length - bytes.length, bytes.length);
            return extended;
        }
        // One extra byte is accepted only when it is the zero sign byte: 65535 with length 2 gives
        // 00 FF FF, trimmed to FF FF.
        if (bytes.length == length + 1 && bytes[0] == 0)
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        throw new IllegalArgumentException("value is too large to be represented in " + length + " bytes");
    }

    /** Enqueues the panic worker as unique work "panic", with the serialized activity status as input. */
    public static void schedulePanic(Context context, ActivityState state) {
        // WorkManager panic scheduling
        var entries = kotlin.collections.CollectionsKt.toSet(new LinkedHashSet<androidx.work.Constraints.ContentUriTrigger>());
        var config = new androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, false, false, -1L, -1L, entries);
        var activityStatusMap = new HashMap<String, Object>();
        // The state travels as a single JSON string under activity_status, encoded with the
        // ActivityState serializer.
        activityStatusMap.put("activity_status", kotlinx.serialization.json.Json.Default.encodeToString(ActivityState.Companion.serializer(), state));
        var input = new androidx.work.Data(activityStatusMap);

        // scheduling
        var panicWorker = new androidx.work.OneTimeWorkRequest.Builder(PanicWorker.class);
        panicWorker.setConstraints(config).setInputData(input);
        var workRequest = panicWorker.build();
        // APPEND queues this request after any existing unique work named panic instead of
        // replacing it.
        androidx.work.WorkManager.getInstance(context).enqueueUniqueWork("panic", androidx.work.ExistingWorkPolicy.APPEND, workRequest);
    }
}
