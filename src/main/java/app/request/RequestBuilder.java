/*
 * Collects the settings of an image request and turns them into a SilentSafeUiState. It starts
 * either empty from a Context or seeded from an earlier request. When seeded, the three resolved
 * overrides (lifecycle, size, scale) are kept only if the context is the same object. build()
 * fills each unset value from defaults or from the context: the lifecycle comes from unwrapping
 * ContextWrappers, size falls back to the display and precision to FIT. reset() clears the
 * resolved overrides so the next build() resolves them again.
 */
package app.request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.adapter.Adapter;
import app.codec2.CodecMaps;
import app.coroutine.DispatchAdapter;
import app.display.DisplaySizeFetcher;
import app.display.ImageScale;
import app.display.Scale;
import app.display.SizeResolver;
import app.display.ViewSizeResolver;
import app.image.ImageLoaderDefaults;
import app.image.ImageUtilsKt;
import app.jobs.AsyncLauncher;
import app.target.ImageTarget;

import net.selrelio.HeadersBuilder;
import net.http.HttpHeaders;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class RequestBuilder {
  public final Context context;
  /**
   * Source of every value build() does not take from this builder: bitmap config, factory,
   * placeholders, dispatchers and the fallback scale.
   */
  public Placeholder defaults;
  public Object tag;
  public ImageTarget target;
  public Scale scale;
  public final EmptyList transformations;
  public final HeadersBuilder sizeResolver;
  public final LinkedHashMap extras;
  public final boolean allowHardware;
  public final boolean allowRgb565;
  public final DispatchAdapter headers;
  public SizeResolver memoryCacheKey;
  public ImageScale precision;
  public Lifecycle lifecycleOverride;
  public SizeResolver sizeOverride;
  public ImageScale scaleOverride;

  /**
   * A fresh builder leaves every explicit value null and both allow flags true, so build() takes
   * the rest from ImageLoaderDefaults.DEFAULT and the context.
   */
  public RequestBuilder(Context context) {
    this.context = context;
    this.defaults = ImageLoaderDefaults.DEFAULT;
    this.tag = null;
    this.target = null;
    this.scale = null;
    this.transformations = EmptyList.INSTANCE;
    this.sizeResolver = null;
    this.extras = null;
    this.allowHardware = true;
    this.allowRgb565 = true;
    this.headers = null;
    this.memoryCacheKey = null;
    this.precision = null;
    this.lifecycleOverride = null;
    this.sizeOverride = null;
    this.scaleOverride = null;
  }

  /**
   * Reads scale, memoryCacheKey and precision from request.defined, which holds only the values
   * set explicitly, so anything left unset is resolved again by build().
   */
  public RequestBuilder(SilentSafeUiState request, Context context) {
    this.context = context;
    this.defaults = request.defaults;
    this.tag = request.tag;
    this.target = request.target;
    ColorDefaults defined = request.defined;
    this.scale = defined.scale;
    this.transformations = request.transformations;
    this.sizeResolver = request.httpHeaders.newBuilder();
    this.extras = MapsKt.j(request.extras.map);
    this.allowHardware = request.allowHardware;
    this.allowRgb565 = request.allowRgb565;
    this.headers = new DispatchAdapter(request.links);
    this.memoryCacheKey = defined.memoryCacheKey;
    this.precision = defined.precision;
    // Resolved values only carry over when the request belongs to the same context.
    if(request.context == context) {
      this.lifecycleOverride = request.lifecycleOverride;
      this.sizeOverride = request.sizeOverride;
      this.scaleOverride = request.scaleOverride;
    }
    else {
      this.lifecycleOverride = null;
      this.sizeOverride = null;
      this.scaleOverride = null;
    }
  }

  public final SilentSafeUiState build() {
    Object tag = this.tag;
    // A null tag becomes SiteDeviceService.DEFAULT, so the request data is never null.
    Object data = tag == null ? SiteDeviceService.DEFAULT : tag;
    ImageTarget target = this.target;
    Placeholder defaults = this.defaults;
    Bitmap.Config bitmapConfig = defaults.bitmapConfig;
    Scale scale = this.scale;
    Scale resolvedScale = scale == null ? defaults.scale : scale;
    Adapter factory = defaults.factory;
    HeadersBuilder headersBuilder = this.sizeResolver;
    HttpHeaders httpHeaders;
    // With no builder the headers fall back to ImageUtilsKt.ALLOWED_EXTENSIONS; otherwise the
    // built value is used.
    if(headersBuilder != null) {
      httpHeaders = headersBuilder.build();
    }
    else {
      httpHeaders = null;
    }
    if(httpHeaders == null) {
      httpHeaders = ImageUtilsKt.ALLOWED_EXTENSIONS;
    }
    else {
      Bitmap.Config hardwareConfig = ImageUtilsKt.HARDWARE_CONFIG;
    }
    LinkedHashMap extras = this.extras;
    ActivityCallback callback;
    // Extras are frozen into an immutable map; with no extras map the shared
    // ActivityCallback.EMPTY is used.
    if(extras != null) {
      Map map = CodecMaps.toImmutableMap(extras);
      callback = new ActivityCallback(map);
    }
    else {
      callback = null;
    }
    ActivityCallback resolvedCallback = callback == null ? ActivityCallback.EMPTY : callback;
    boolean defaultAllowHardware = defaults.allowHardware;
    boolean defaultAllowRgb565 = defaults.allowRgb565;
    ImagePlaceholder placeholder = defaults.placeholder;
    ImagePlaceholder error = defaults.error;
    ImagePlaceholder fallback = defaults.fallback;
    AsyncLauncher fetchDispatcher = defaults.fetchDispatcher;
    AsyncLauncher decodeDispatcher = defaults.decodeDispatcher;
    AsyncLauncher transformationDispatcher = defaults.transformationDispatcher;
    AsyncLauncher drawDispatcher = defaults.drawDispatcher;
    Lifecycle lifecycle = this.lifecycleOverride;
    Context context = this.context;
    // Example: a ContextWrapper whose base context is a LifecycleOwner takes two passes, first
    // unwrapping and then reading getLifecycle(). A context that is neither an owner nor a wrapper
    // ends with null and falls back to GlobalLifecycle.instance.
    if(lifecycle == null) {
      // Unwrap the context until one of them owns a lifecycle.
      Context current = context;
      while(true) {
        if(current instanceof LifecycleOwner) {
          lifecycle = ((LifecycleOwner) current).getLifecycle();
        }
        else {
          if(current instanceof ContextWrapper) {
            current = ((ContextWrapper) current).getBaseContext();
            continue;
          }
          lifecycle = null;
        }
        // Reached both after an owner was found and after unwrapping ran out, so an owner
        // returning a null lifecycle also ends at the global instance.
        if(lifecycle == null) {
          lifecycle = GlobalLifecycle.instance;
        }
        break;
      }
    }
    SizeResolver memoryCacheKey = this.memoryCacheKey;
    SizeResolver sizeResolver;
    // Order of precedence: memoryCacheKey if set, else sizeOverride, else a new DisplaySizeFetcher
    // for this context.
    if(memoryCacheKey == null) {
      SizeResolver sizeOverride = this.sizeOverride;
      sizeResolver = sizeOverride == null ? new DisplaySizeFetcher(context) : sizeOverride;
    }
    else {
      sizeResolver = memoryCacheKey;
    }
    ImageScale precision = this.precision;
    Fragment fragment = null;
    // Order of precedence: precision, then scaleOverride, then FIT.
    if(precision == null) {
      precision = this.scaleOverride;
      if(precision == null) {
        // With no precision and no scaleOverride, a ViewSizeResolver in memoryCacheKey makes
        // build() throw (throw null raises a NullPointerException); any other value gets FIT.
        if(memoryCacheKey instanceof ViewSizeResolver) {
          throw null;
        }
        precision = ImageScale.FIT;
      }
    }
    DispatchAdapter headers = this.headers;
    // The headers map is frozen into a Fragment; with no headers the shared Fragment.EMPTY is
    // used.
    if(headers != null) {
      Map map = CodecMaps.toImmutableMap((LinkedHashMap) headers.map);
      fragment = new Fragment(map);
    }
    Fragment resolvedFragment = fragment == null ? Fragment.EMPTY : fragment;
    // Records the raw explicit values, which may be null, not the resolved ones, so a builder
    // seeded from the result can tell what was set by hand.
    ColorDefaults defined = new ColorDefaults(this.memoryCacheKey, this.precision, this.scale);
    // Argument order must follow the SilentSafeUiState constructor: the builder's allowHardware,
    // then both defaults flags, then the builder's allowRgb565.
    return new SilentSafeUiState(context, data, target, bitmapConfig, resolvedScale, this.transformations, factory, httpHeaders, resolvedCallback, this.allowHardware, defaultAllowHardware, defaultAllowRgb565, this.allowRgb565, placeholder, error, fallback, fetchDispatcher, decodeDispatcher, transformationDispatcher, drawDispatcher, lifecycle, sizeResolver, precision, resolvedFragment, defined, defaults);
  }

  /**
   * Explicit fields stay as they are; only the three resolved overrides are cleared, so the next
   * build() takes lifecycle, size resolver and precision from the context and explicit values
   * again.
   */
  public final void reset() {
    this.lifecycleOverride = null;
    this.sizeOverride = null;
    this.scaleOverride = null;
  }
}
