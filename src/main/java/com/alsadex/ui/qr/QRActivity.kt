package com.alsadex.ui.qr

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The QR scanner screen (interim: ends with no result until the scanner is joined). */
class QRActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
