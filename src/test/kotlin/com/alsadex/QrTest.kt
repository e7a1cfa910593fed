package com.alsadex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import androidx.camera.core.ImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import app.barcode.BarcodeFormatMap
import camera.CameraFrame
import camera.CameraStandIn
import com.alsadex.nubeprint.R
import com.alsadex.services.NSDService
import com.alsadex.ui.TabsActivity
import com.alsadex.ui.printers.PrintersFragment
import com.alsadex.ui.qr.QRActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.pelvaro.qrreader.QRAnalyzer
import com.pelvaro.qrreader.QRCameraConfiguration
import errors.DetectorException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
class QrTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The search parameter's value, QR-PRINTER-1, is the serial the later steps expect.
     */
    private val code = "https://printcloud.example/panel/cloud/nbp?search=QR-PRINTER-1"
    private val cloud = StandIns.cloud()

    @After
    fun stop() = cloud.stop()

    private fun qr(size: Int) = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size, size)

    /**
     * The encoder already scales the matrix to 320 pixels, so each bit is one pixel. blank keeps
     * the size but paints everything white.
     */
    private fun jpeg(blank: Boolean = false): ByteArray {
        val matrix = qr(320)
        val bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)
        for (y in 0 until 320) for (x in 0 until 320) bitmap.setPixel(x, y, if (!blank && matrix[x, y]) Color.BLACK else Color.WHITE)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    }

    /** A YUV_420_888 frame whose Y plane holds a QR code, rows padded to [stride]. */
    private class YuvFrame(val size: Int, stride: Int, dark: (Int, Int) -> Boolean, val rotation: Int) : CameraFrame {
        var closed = false
        /**
         * In a byte, 0 is black and -1 (0xFF when signed) is white. Bytes past size in each row
         * are padding and stay white, so a reader that ignored the row stride would shear the
         * code. With stride 384, index 384 is pixel (0,1), not (64,0).
         */
        private val y = ByteBuffer.wrap(ByteArray(stride * size) { i -> if (i % stride < size && dark(i % stride, i / stride)) 0 else -1 })
        private fun plane(buffer: ByteBuffer, row: Int, pixel: Int) = object : Image.Plane() {
            override fun getRowStride() = row
            override fun getPixelStride() = pixel
            override fun getBuffer() = buffer
        }
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            // The two chroma planes are blank buffers of a quarter of the luma size with half the
            // row stride, matching 4:2:0 sampling. For 384 by 320 that is 30,720 bytes each, and
            // only the luma plane carries the code.
            override fun getPlanes() = arrayOf(plane(y, stride, 1), plane(ByteBuffer.allocate(stride * size / 4), stride / 2, 1), plane(ByteBuffer.allocate(stride * size / 4), stride / 2, 1))
            override fun close() {}
        }
        override fun getMediaImage() = image
        override fun getFrameInfo() = object : ImageInfo {
            override fun getTagBundle() = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = rotation
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        /**
         * This only records the close, so a test can wait until the analyzer has released the
         * frame.
         */
        override fun close() { closed = true }
    }

    /**
     * Each callback is stored as its result code paired with the barcode, or with the error when
     * there is none. The list is returned once the frame is closed, so the tests rely on callbacks
     * having run before the close.
     */
    private fun analyse(frame: CameraFrame, closed: () -> Boolean): List<Pair<Int, Any?>> {
        val heard = ArrayList<Pair<Int, Any?>>()
        val analyzer = QRAnalyzer(QRCameraConfiguration().options)
        analyzer.onFrameAnalyzed { result, barcode, _, error -> heard.add(result to (barcode ?: error)) }
        analyzer.analyze(frame)
        waitFor("frame closed") { closed() }
        return heard
    }

    @Test
    fun analyzerReadsYuvAndJpegFramesAndClosesThem() {
        val matrix = qr(320)
        // A 90-degree rotation and 64 padding bytes per row check that the analyzer honours both.
        val yuv = YuvFrame(320, 384, { x, y -> matrix[x, y] }, 90)
        val heard = analyse(yuv) { yuv.closed }
        assertEquals(1, heard.size)
        val barcode = (heard[0].second as BarcodeFormatMap).barcode
        assertEquals(Triple(code, 256, 8), Triple(barcode.displayValue, barcode.format, barcode.valueType))
        val jpegHeard = ArrayList<String>()
        val jpegAnalyzer = QRAnalyzer(QRCameraConfiguration().options)
        jpegAnalyzer.onFrameAnalyzed { _, found, _, _ -> jpegHeard.add(found!!.barcode.displayValue) }
        // The JPEG result arrives later than analyze returns, hence the wait on the collected
        // list.
        jpegAnalyzer.analyze(CameraStandIn.jpegFrame(jpeg()))
        waitFor("JPEG decoded") { jpegHeard == listOf(code) }
    }

    @Test
    fun aBlankFrameTellsNobodyAndATinyOneFails() {
        val blank = YuvFrame(320, 384, { _, _ -> false }, 0)
        // A frame with no code reports nothing at all, not an empty result.
        assertTrue(analyse(blank) { blank.closed }.isEmpty())
        val tiny = YuvFrame(16, 16, { _, _ -> false }, 0)
        // A 16-pixel frame reports exactly one callback, with result 0 and a DetectorException
        // carrying error code 3.
        val heard = analyse(tiny) { tiny.closed }
        assertEquals(0, heard.single().first)
        assertEquals(3, (heard.single().second as DetectorException).errorCode)
        val unheard = YuvFrame(320, 384, { _, _ -> false }, 0)
        QRAnalyzer(QRCameraConfiguration().options).analyze(unheard)
        // This is asserted straight after analyze, so an analyzer with no listener closes its
        // frame before analyze returns.
        assertTrue(unheard.closed)
    }

    @Test
    fun scannerScreenReturnsTheCode() {
        val image = File("target/qr-test.jpg").apply { parentFile.mkdirs(); writeBytes(jpeg()) }
        System.setProperty(CameraStandIn.IMAGE_SETTING, image.absolutePath)
        try {
            val screen = Robolectric.buildActivity(QRActivity::class.java).setup().get()
            // The screen finishes on its own after a read and returns the scanned text as its
            // result intent's data.
            waitFor("scan") { screen.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals(code, shadowOf(screen).resultIntent.dataString)
        } finally {
            System.clearProperty(CameraStandIn.IMAGE_SETTING)
        }
    }

    @Test
    fun printerListLooksTheCodeUpAndAddsThePrinter() {
        cloud.records["QR-PRINTER-1"] = JSONObject("""{"C0":"QR-PRINTER-1","C19":"127.0.0.1"}""")
        val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
        val printers = tabs.shownTab() as PrintersFragment
        printers.onActivityResult(555, Activity.RESULT_OK, Intent().setData(Uri.parse(code)))
        // Other services may be started first. Each poll peeks at the next one and, if it is not
        // the add-by-serial start, consumes it and keeps waiting.
        waitFor("add by serial") {
            val started = shadowOf(app).peekNextStartedService()
            started?.action == NSDService.ACTION_ADD_PRINTER_BY_SERIAL || run { shadowOf(app).nextStartedService; false }
        }
        assertEquals("QR-PRINTER-1", shadowOf(app).nextStartedService.getStringExtra("serial"))
        // The lookup request goes to the xnbp path with the same search value, not to the nbp path
        // written in the code.
        assertTrue(cloud.requests.any { it.startsWith("GET /printcloud.example/panel/cloud/xnbp?search=QR-PRINTER-1") })
        // A link to another host is reported as not valid.
        printers.onActivityResult(555, Activity.RESULT_OK, Intent().setData(Uri.parse("https://example.org/other")))
        tabs.waitForText(app.getString(R.string.qr_not_valid))
        // A mailto link and a cancelled result come next, and both are followed by the generic QR
        // error text.
        printers.onActivityResult(555, Activity.RESULT_OK, Intent().setData(Uri.parse("mailto:nbp@example.org?search=1")))
        printers.onActivityResult(555, Activity.RESULT_CANCELED, null)
        tabs.waitForText(app.getString(R.string.qr_error))
    }
}
