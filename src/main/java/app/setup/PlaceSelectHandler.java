/*
 * Turns single values from the setup screen into events for the host's formatter. Kind 0 wraps an
 * Integer in SetNumber and kind 1 wraps one in SelectIndex. Any other kind reads a picked Place
 * and sends its latitude and longitude as SetCoordinates.
 */
package app.setup;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import app.arrow.raise.AbortException;
import app.arrow.raise.RaiseScope;

import app.ui5.ErrorContent;
import app.ui5.ErrorReporter;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceSelectHandler implements Function1 {
    public final int kind;
    public final ScreenLayout host;

    public PlaceSelectHandler(ScreenLayout screenLayout, int i) {
        this.kind = i;
        this.host = screenLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int value = (Integer) obj;
                this.host.getFormatter().invoke(new SetNumber(value));
                return Unit.INSTANCE;
            }
            case 1: {
                int index = (Integer) obj;
                this.host.getFormatter().invoke(new SelectIndex(index));
                return Unit.INSTANCE;
            }
            default: {
                Place place = (Place) obj;
                // A null place, or a place without a LatLng, raises in this scope; the resulting
                // AbortException is caught below and unwrapped into the result.
                RaiseScope raiseScope = new RaiseScope();
                Object result;
                try {
                    if (place == null) {
                        raiseScope.raise(null);
                        throw null;
                    }
                    LatLng latLng = place.getLatLng();
                    if (latLng == null) {
                        raiseScope.raise(null);
                        throw null;
                    }
                    result = new Pair<>(latLng.latitude, latLng.longitude);
                    // The scope is reset on the success path and in both catch blocks, before the
                    // result is used or the error is rethrown.
                    raiseScope.reset();
                } catch (AbortException e) {
                    raiseScope.reset();
                    result = ErrorContent.unwrapExpected(e, raiseScope);
                } catch (Throwable e) {
                    raiseScope.reset();
                    ErrorReporter.report(e);
                    throw e;
                }
                Pair coords = (Pair) result;
                // A null result sends no event, so nothing reaches the formatter.
                if (coords != null) {
                    this.host.getFormatter().invoke(new SetCoordinates(coords));
                }
                return Unit.INSTANCE;
            }
        }
    }

}
