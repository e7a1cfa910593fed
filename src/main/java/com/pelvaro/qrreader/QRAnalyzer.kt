/*
 * Runs barcode detection on camera frames and reports the outcome to registered callbacks. analyze
 * converts each frame into an InputFrame, decoding and rotating a bitmap for JPEG and passing YUV
 * planes along with their rotation, then logs the image details through the session manager at
 * most once per 30 seconds. It then fetches or creates the scanner delegate cached for the options
 * object and submits the frame. On the default listener executor, listeners hear of a non-empty
 * result or an error, and the frame is closed. Callbacks must be added through onFrameAnalyzed
 * first, or frames are closed without detection.
 */
package com.pelvaro.qrreader

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.SystemClock
import app.barcode.BarcodeFormatFilter
import app.barcode.BarcodeFormatMap
import bitmaps.BitmapTools
import camera.CameraFrame
import camera.FrameAnalysis
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import common.ConcatHelper
import common.TaskRunner
import detection.ProcessTask
import detector.ScannerDelegate
import errors.DetectorException
import input.InputFrame
import messages.EventType
import messages.ImageDetails
import messages.ImageEvent
import messages.ImageInfoMessage
import app.messages.SessionManager
import proto.LogEventTask
import tasks.CancelToken
import tasks.ListenerExecutors
import tasks.PendingTaskImpl
import tasks.PendingTasks
import java.util.concurrent.TimeUnit

class QRAnalyzer(val options: BarcodeFormatFilter) : FrameAnalysis.Analyzer {

    /**
     * Each callback gets a status flag (1 for a result, 0 for an error), the first barcode, the
     * full list and the error, with the parts that do not apply set to null.
     */
    private val listeners = ArrayList<(Int, BarcodeFormatMap?, List<BarcodeFormatMap>?, Exception?) -> Unit>()

    /**
     * Returns the Boolean from ArrayList.add; callbacks are kept in the order added, and this
     * class never removes them.
     */
    fun onFrameAnalyzed(listener: (Int, BarcodeFormatMap?, List<BarcodeFormatMap>?, Exception?) -> Unit) =
        listeners.add(listener)

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: CameraFrame) {
        // With no listeners there is no one to report to, so no detection work is done and the
        // frame is closed at once.
        if (listeners.isEmpty()) {
            imageProxy.close()
            return
        }

        // A frame without a media image is closed and dropped.
        val mediaImage = imageProxy.getMediaImage() ?: run { imageProxy.close(); return }
        // Rotation must be one of the four right angles checked below; any other value makes
        // checkArgument throw IllegalArgumentException.
        val rotation = imageProxy.getFrameInfo().getRotationDegrees()
        // Start of the timing that becomes the logged construction duration.
        val currentTime = SystemClock.elapsedRealtime()
        Preconditions.checkArgument(
            rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270,
            "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
        )
        Preconditions.checkArgument(
            mediaImage.format == 256 || mediaImage.format == 35,
            "Only JPEG and YUV_420_888 are supported now"
        )
        val planes = mediaImage.planes
        val inputImage: InputFrame
        val dataLength: Int
        // Format 256 takes the JPEG path, as the check messages name it; format 35 is YUV_420_888
        // per the mapping below.
        if (mediaImage.format == 256) {
            // JPEG: decode the single plane into a bitmap
            dataLength = mediaImage.planes[0].buffer.limit()
            Preconditions.checkArgument(mediaImage.format == 256, "Only JPEG and YUV_420_888 are supported now")
            val jpegPlanes = mediaImage.planes
            // A JPEG image with no plane array or more than one plane stops analyze with an
            // IllegalArgumentException.
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            // Rewinding makes the copy start at byte 0 even if the buffer was read before, so
            // remaining gives the full byte count.
            buffer.rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val bitmap = BitmapTools.rotateBitmap(
                BitmapFactory.decodeByteArray(bytes, 0, remaining),
                rotation,
                mediaImage.width,
                mediaImage.height
            )
            // The bitmap is already rotated, so the frame is built with rotation 0 to avoid
            // rotating it twice.
            inputImage = InputFrame(bitmap, 0)
        } else {
            // Planes are rewound so detection reads them from the start; here rotation travels
            // with the frame instead of being applied.
            for (plane in planes) {
                plane.buffer?.rewind()
            }
            inputImage = InputFrame(planes, mediaImage.width, mediaImage.height, rotation)
            // Size estimate of 1.5 times the first plane, as 4:2:0 chroma holds half as many
            // samples as luma; a first-plane limit of 307200 gives 460800.
            dataLength = mediaImage.planes[0].buffer.limit() * 3 / 2
        }
        val format = mediaImage.format
        val height = mediaImage.height
        val width = mediaImage.width
        // Covers only the frame conversion above, not detection.
        val logDuration = SystemClock.elapsedRealtime() - currentTime
        val sessionManager = ConcatHelper.getInstance().get(SessionManager::class.java)
        val loggingKey = EventType.INPUT_IMAGE_CONSTRUCTION
        val now = SystemClock.elapsedRealtime()
        val lastLogTime = sessionManager.lastLogTimes[loggingKey]
        // Report the image construction at most once every 30 seconds
        if (lastLogTime == null || now - lastLogTime > TimeUnit.SECONDS.toMillis(30L)) {
            // Timestamps are kept per event type in the shared session manager; with a last log at
            // 10000 ms, a frame at 40000 ms is skipped, since 30000 is not greater than 30000,
            // while one at 40001 ms logs.
            sessionManager.lastLogTimes[loggingKey] = now
            val infoBuilder = ImageInfoMessage.newBuilder()
            // Formats outside the listed values become UNKNOWN_FORMAT; JPEG frames (256) are not
            // listed, so they are reported that way.
            val imageFormat = when (format) {
                -1 -> ImageDetails.Format.BITMAP
                35 -> ImageDetails.Format.YUV_420_888
                842094169 -> ImageDetails.Format.YV12
                16 -> ImageDetails.Format.NV16
                17 -> ImageDetails.Format.NV21
                else -> ImageDetails.Format.UNKNOWN_FORMAT
            }
            // Each setter is preceded by this guard, which calls copyOnWrite and clears needsCopy
            // so the write goes to the builder's own instance.
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setFormat(infoBuilder.instance as ImageInfoMessage, imageFormat)
            val source = ImageInfoMessage.Source.ANDROID_MEDIA_IMAGE
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setSource(infoBuilder.instance as ImageInfoMessage, source)
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setByteSize(infoBuilder.instance as ImageInfoMessage, dataLength)
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setHeight(infoBuilder.instance as ImageInfoMessage, height)
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setWidth(infoBuilder.instance as ImageInfoMessage, width)
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setDurationMs(infoBuilder.instance as ImageInfoMessage, logDuration)
            if (infoBuilder.needsCopy) {
                infoBuilder.copyOnWrite()
                infoBuilder.needsCopy = false
            }
            ImageInfoMessage.setRotation(infoBuilder.instance as ImageInfoMessage, rotation)
            // The built info is wrapped in an ImageEvent and handed to TaskRunner.Dispatcher to
            // run as a LogEventTask.
            val imageInfo = infoBuilder.build() as ImageInfoMessage
            val eventBuilder = ImageEvent.newBuilder()
            if (eventBuilder.needsCopy) {
                eventBuilder.copyOnWrite()
                eventBuilder.needsCopy = false
            }
            ImageEvent.setImageInfo(eventBuilder.instance as ImageEvent, imageInfo)
            TaskRunner.Dispatcher.INSTANCE.execute(LogEventTask(sessionManager, eventBuilder, loggingKey))
        }

        Preconditions.checkNotNull(options, "You must provide a valid BarcodeScannerOptions.")
        val factory = ConcatHelper.getInstance().get(BarcodeScannerImpl.a_2::class.java)
        val cache = factory.b
        val instances = cache.instances as MutableMap<Any?, Any?>
        // Reuse one scanner delegate per options instance
        val created = synchronized(instances) {
            // The check and insert run under the map's lock, so frames analysed at the same time
            // with the same options share the first delegate created.
            if (instances.containsKey(options)) {
                instances[options]
            } else {
                val newDelegate = cache.create(options)
                instances[options] = newDelegate
                newDelegate
            }
        }
        val scannerDelegate = created as ScannerDelegate
        // The options' own executor is used; if it is null, the factory's executor provider
        // supplies one.
        val executor = options.executor ?: factory.c.executorProvider.get()
        // A new BarcodeScannerImpl wraps the cached delegate on every frame; only the delegate is
        // reused.
        val scanner = BarcodeScannerImpl(factory.a, options, scannerDelegate, executor)
        val task = synchronized(scanner) {
            // A closed scanner, or a frame narrower or shorter than 32 pixels, yields an
            // already-failed task, which reaches the failure listeners below like any detection
            // error.
            if (scanner.e.get()) {
                PendingTasks.forException<List<BarcodeFormatMap>>(
                    DetectorException("This detector is already closed!", 14)
                )
            } else if (inputImage.width >= 32 && inputImage.height >= 32) {
                // The frame is submitted with the scanner's cancellation token; for JPEG, width
                // and height are those of the rotated bitmap.
                scanner.f.submit(scanner.h, ProcessTask(scanner, inputImage), scanner.g.token as CancelToken)
            } else {
                PendingTasks.forException<List<BarcodeFormatMap>>(
                    DetectorException("InputImage width and height should be at least 32!", 3)
                )
            }
        } as PendingTaskImpl<List<BarcodeFormatMap>>
        val listenerExecutor = ListenerExecutors.defaultExecutor
        // If the task succeeds with an empty list, no listener is called but the frame is still
        // closed.
        task.addOnSuccessListener(listenerExecutor) { barcodes ->
            if (barcodes.size > 0) {
                for (listener in listeners) {
                    // Only the first barcode is passed as the single result, with the full list
                    // beside it.
                    listener(1, barcodes[0], barcodes, null)
                }
            }
            imageProxy.close()
        }
        // Every listener gets status 0 and the error; closing in both callbacks means the frame is
        // closed whichever way the task completes.
        task.addOnFailureListener(listenerExecutor) { error ->
            for (listener in listeners) {
                listener(0, null, null, error)
            }
            imageProxy.close()
        }

    }

}
