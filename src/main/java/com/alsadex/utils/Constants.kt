/*
 * Gathers preference keys, string identifiers and Int codes in a companion object so callers use
 * them without an instance; @Keep stops code shrinking from removing or renaming the class.
 */
package com.alsadex.utils

import androidx.annotation.Keep

@Keep
class Constants {

    companion object {
        private const val TAG = "Preferences"
        const val CAMERA_PERMISSION_REQUEST = 556
        const val ACTION_ADD_PRINTER = 557
        const val POCKET_ABOUT = "POCKET_ABOUT"
        const val POCKET_CONTACT = "POCKET_CONTACT"
        const val POCKET_TOS = "POCKET_TOS"
        const val POCKET_PRIVACY = "POCKET_PRIVACY"
        const val PARTNER_SUPPORT = "PARTNER_SUPPORT"
        const val REQUESTED_CAMERA_PERMISSION = "REQUESTED_CAMERA_PERMISSION"

        /**
         * Misc opens the SharedPreferences file by this name to read the licence parts.
         */
        const val POCKET_CONF = "Preferences.POCKET_CONF"
        const val FIRST_RUN = "Preferences.FIRST_RUN"
        const val LONG_NEXT_SCAN = "Preferences.LONG_NEXT_SCAN"
        const val PARTNER_DOMAIN = "PARTNER_DOMAIN"
        const val SCAN_QR_CODE = 555

    }

}
