package com.belvitra.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Looks for barcodes in each camera frame (its luminance plane) and hands those it finds to
 * [onBarcodes]; a frame without one is passed over.
 */
class BarcodeAnalyzer(private val onBarcodes: (List<Result>) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = MultiFormatReader()

    override fun analyze(image: ImageProxy) {
        image.use {
            val plane = it.planes[0]
            val bytes = ByteArray(plane.buffer.remaining()).also { data -> plane.buffer.get(data) }
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            try {
                onBarcodes(listOf(reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))))
            } catch (e: NotFoundException) {
                // No barcode in this frame.
            } finally {
                reader.reset()
            }
        }
    }
}
