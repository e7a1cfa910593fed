package com.pelvaro.qrreader

import app.barcode.BarcodeFormatFilter

data class QRCameraConfiguration(
    var lensFacing: Int = 1,
    val options: BarcodeFormatFilter = run {
        // Combine the barcode format flags into one mask
        var formats = 256
        /**
         * Format flags are OR-ed into one mask: 256 or 4096 gives 4352.
         */
        for (moreFormat in intArrayOf(4096)) {
            formats = formats or moreFormat
        }
        BarcodeFormatFilter(formats, null, null)
    }
)
