package app.session;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Messenger;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;

/**
 * Wrappers around platform APIs of newer Android versions.
 */
public abstract class ApiCompat {
    /**
     * Gets action class.
     *
     * @param bundle the bundle
     * @return the action class
     */
    public static Serializable getActionClass(Bundle bundle) {
        // This typed overload needs API 33. It returns null when the key is absent or the value is
        // not a Class.
        return bundle.getSerializable("ACTION_CLASS", Class.class);
    }

    /**
     * Gets usb device.
     *
     * @param intent the intent
     * @return the usb device
     */
    public static Object getUsbDevice(Intent intent) {
        // Needs API 33. It returns null if the extra is missing or is not a UsbDevice.
        return intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
    }

    /**
     * Gets throwable.
     *
     * @param bundle the bundle
     * @return the throwable
     */
    public static Serializable getThrowable(Bundle bundle) {
        // Needs API 33. It returns null unless the stored value is a Throwable.
        return bundle.getSerializable("throwable", Throwable.class);
    }

    /**
     * Gets client callback messenger.
     *
     * @param intent the intent
     * @return the client callback messenger
     */
    public static Object getClientCallbackMessenger(Intent intent) {
        // Needs API 33. It yields null if no Messenger is stored under this key.
        return intent.getParcelableExtra(
                "ClientCallbackMessenger",
                Messenger.class);
    }

    /**
     * Looks up the package info, throwing if the package is not installed.
     *
     * @param pm          the pm
     * @param packageName the package name
     * @param infoFlags   the info flags
     */
    public static void getPackageInfo(PackageManager pm, String packageName,
                                         PackageManager.PackageInfoFlags infoFlags) throws PackageManager.NameNotFoundException {
        // The returned info is discarded, so the call only checks for presence through
        // NameNotFoundException.
        pm.getPackageInfo(packageName, infoFlags);
    }

    // Flags that request the application's meta-data.
    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {return PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA);}
    /**
     * Flags of 0 request no optional package fields.
     */
    public static PackageManager.PackageInfoFlags packageInfoFlags() {return PackageManager.PackageInfoFlags.of(0);}

    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        // true enables fallback line spacing, and null means no metrics object is reused. Returns
        // null when the text is not boring.
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, paint, textDir, true, null);
        return metrics;    }

    public static BoringLayout newBoringLayout(
            CharSequence text, TextPaint paint, int width, Layout.Alignment alignment, float spacingMult,
            float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean fallbackLineSpacing,
            TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        // The platform constructor takes fallbackLineSpacing last, after ellipsizedWidth, so the
        // arguments are reordered here. Keep the order when editing.
        BoringLayout boringLayout = new BoringLayout(text, paint, width, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
        return boringLayout;
    }

    /**
     * EditorBoundsInfo.Builder needs API 33.
     */
    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        EditorBoundsInfo.Builder editorBounds = null;
        editorBounds = new EditorBoundsInfo.Builder();
        return editorBounds;
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object back) {
        OnBackInvokedCallback callback = null;
        // Throws ClassCastException if back is not an OnBackInvokedCallback.
        callback = (OnBackInvokedCallback)back;
        return callback;
    }

    /**
     * Registers the callback with overlay priority.
     */
    public static void registerOnBackInvokedCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // Overlay priority is dispatched before callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getProfilePictureUri(Bundle data) {
        return data.getParcelable(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI", Uri.class);
    }

    public static void writeCharacteristic(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        // WRITE_TYPE_DEFAULT requests a write with response. This value-taking overload needs API
        // 33.
        mBluetoothGatt.writeCharacteristic(characteristic, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    public static void writeDescriptor(BluetoothGatt mBluetoothGatt, BluetoothGattDescriptor descriptor, byte[] value) {
        // Passes the value directly instead of setting it on the descriptor first, which needs API
        // 33.
        mBluetoothGatt.writeDescriptor(descriptor, value);
    }

    // Looks up a single address for the given coordinates.
    public static void getFromLocation(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener geocodeListener) {
        // Asks for at most one result, which arrives asynchronously through geocodeListener.
        geocoder.getFromLocation(latitude, longitude, 1, geocodeListener);
    }
}
