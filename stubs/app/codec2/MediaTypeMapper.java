// Stand-in: decompiled name of the activity library's PickVisualMedia MIME type lookup (internal to
// the library, so reached from Java); hands on to it.
package app.codec2;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;

public final class MediaTypeMapper {
    private MediaTypeMapper() {}

    public static String mimeTypeFor(PickVisualMedia.VisualMediaType type) {
        return PickVisualMedia.Companion.getVisualMimeType$activity(type);
    }
}
