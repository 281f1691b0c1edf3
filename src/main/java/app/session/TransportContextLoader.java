/*
 * Gathers several unrelated callbacks in one class; componentId affects only e, which builds
 * components by id. Other methods read event-bearing transport contexts from SQLite, give a
 * request a surface backed by a detached SurfaceTexture, wrap annotated text, apply an
 * odd-symmetric power curve, and log barcode scan failures.
 */
package app.session;

import D.k0_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.view.Surface;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import app.ui5.p0_2;

import timber.log.Timber;

/**
 * Implements several callbacks at once; {@link #componentId} selects the component that {@link #e} creates.
 */
public final class TransportContextLoader implements L8.e_2, C1.N_2, H7.g_2, E6.g_2, D.Z_2, L8.f_2, k9.a_2, W0.j_2 {
    /**
     * Only e reads this value; any id not listed there makes e return M8.k.INSTANCE.
     */
    public final int componentId;

    public TransportContextLoader (int componentId) {
        this.componentId = componentId;
    }

    @Override
    public List a(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public Object apply_2(Object obj) {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        // The join keeps only contexts referenced by at least one event. DISTINCT removes repeats
        // when a context has many events. Columns 1 to 3 are read by index below.
        Cursor cursorRawQuery = sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (cursorRawQuery.moveToNext()) {
                p6.c_2 contactMapModelA = x6.j_2.a();
                contactMapModelA.s(cursorRawQuery.getString(1));
                contactMapModelA.n = H6.a_2.b(cursorRawQuery.getInt(2));

                String string = cursorRawQuery.getString(3);
                // Extras are stored as Base64 text and decoded with default flags; a null column
                // leaves the extras null.
                contactMapModelA.k_2 = string == null ? null : Base64.decode(string, 0);
                arrayList.add(contactMapModelA.g());
            }
            return arrayList;
        } finally {
            cursorRawQuery.close();
        }
    }

    @Override
    public void b(k0_2 request) {
        // The buffer is sized from the request's size. The texture is then detached from its GL
        // context, and the surface, an executor from p0_2.a() and a J.c_2 holding both objects are
        // handed to the request.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        surfaceTexture.detachFromGLContext();

        Surface surface = new Surface(surfaceTexture);

        request.a(surface, p0_2.a(),
                new J.c_2(0, surface, surfaceTexture));
    }

    @Override
    public void c(k9.b_2 event) {
    }

    @Override
    public C1.L_2 d(w1.f_2 annotatedText) {
        C1.t_2 preferredTimeSubtype = C1.t_2.a;
        C1.L_2 toggleOwner = new C1.L_2(annotatedText, preferredTimeSubtype);
        return toggleOwner;
    }

    /**
     * Creates the component registered under this instance's id.
     *
     * @param container The set of required dependencies for the component
     * @return An instance of the component
     */
    @Override
    public Object e(com.google.crypto.tink.internal.p_2 container) {
        // Ids 1 to 6 map to FirebaseSessionsRegistrar factories, 14 to AbtRegistrar, and 18 to 20
        // to executor services held by ExecutorsRegistrar. For example, id 19 returns
        // ExecutorsRegistrar.c.get().
        switch (componentId) {
            case 1:
                return FirebaseSessionsRegistrar.f(container);
            case 2:
                return FirebaseSessionsRegistrar.e(container);
            case 3:
                return FirebaseSessionsRegistrar.d(container);
            case 4:
                return FirebaseSessionsRegistrar.c(container);
            case 5:
                return FirebaseSessionsRegistrar.a(container);
            case 6:
                return FirebaseSessionsRegistrar.b(container);
            case 14:
                return AbtRegistrar.a(container);
            case 18:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 19:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 20:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
        }
        L8.p_2 componentFactory = ExecutorsRegistrar.a;
        return M8.k.INSTANCE;
    }

    @Override
    public double g(double value) {
        // The curve works on the magnitude, and copySign restores the sign, so g(-x) equals -g(x).
        double d1 = value < 0.0d ? -value : value;
        double d2;
        // Above the threshold, a power of 0.41667 is shifted and scaled; below it, the input is
        // only divided. For example, 0.5 gives (0.7492 - 0.0521) / 0.9479 = 0.7354, and 0.001
        // gives 0.001 / 0.0774 = 0.0129.
        if (d1 >= 0.0031308049535603718d) {
            d1 = Math.pow(d1, 0.4166666666666667d) - 0.05213270142180095d;
            d2 = 0.9478672985781991d;
        } else {
            d2 = 0.07739938080495357d;
        }
        return Math.copySign(d1 / d2, value);
    }

    // Logs a failed barcode scan.
    @Override
    public void onFailure(Exception exc) {
        Timber.a.e(exc, "Failed to scan barcode.");
    }
}
