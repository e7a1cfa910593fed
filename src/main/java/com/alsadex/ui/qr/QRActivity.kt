/*
 * Reads QR codes. Frames come from CameraX, or from CameraStandIn when the device has no camera,
 * and all of them go into the one QRAnalyzer built with the activity. That analyzer's callback
 * passes the first decoded code to onScanned, which sets the result and finishes. Analysis and
 * result handling both run on the main thread.
 */
package com.alsadex.ui.qr

import android.content.Intent
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.barcode.BarcodeFormatMap
import camera.CameraFrame
import camera.CameraStandIn
import com.alsadex.nubeprint.R
import com.pelvaro.qrreader.QRAnalyzer
import com.pelvaro.qrreader.QRCameraConfiguration

/**
 * The QR scanner: the camera's frames go through QRAnalyzer, and the first code read ends the
 * screen with RESULT_OK and the code as the result's data. Without a camera, a stand-in feeds it.
 */
class QRActivity : AppCompatActivity() {
    private val configuration = QRCameraConfiguration()
    private val analyzer = QRAnalyzer(configuration.options)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        // A read counts only when the callback code is 1 and the barcode is non-null; any other
        // code is ignored and scanning goes on.
        analyzer.onFrameAnalyzed { code, barcode, _, _ -> if (code == 1 && barcode != null) onScanned(barcode) }
        // A device that reports no camera ids skips CameraX, which would have no lens to bind.
        if (getSystemService(CameraManager::class.java).cameraIdList.isEmpty()) {
            CameraStandIn.start(analyzer)
        } else {
            startCamera()
        }
    }

    private fun startCamera() {
        val providerFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the provider future has completed, so get()
        // below returns without blocking.
        providerFuture.addListener({
            // KEEP_ONLY_LATEST drops frames that arrive while one is still being analyzed and
            // keeps only the newest.
            val analysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
            analysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { proxy -> analyzer.analyze(frameOf(proxy)) }
            val selector = CameraSelector.Builder().requireLensFacing(configuration.lensFacing).build()
            providerFuture.get().bindToLifecycle(this, selector, analysis)
        }, ContextCompat.getMainExecutor(this))
    }

    @ExperimentalGetImage
    private fun frameOf(proxy: ImageProxy) = object : CameraFrame {
        override fun getMediaImage() = proxy.image
        override fun getFrameInfo(): ImageInfo = proxy.imageInfo
        override fun close() = proxy.close()
    }

    private fun onScanned(barcode: BarcodeFormatMap) {
        // Several frames can decode before finish() takes effect; this guard keeps the first code
        // as the result.
        if (isFinishing) return
        setResult(RESULT_OK, Intent().setData(Uri.parse(barcode.barcode.displayValue)))
        finish()
    }
}
