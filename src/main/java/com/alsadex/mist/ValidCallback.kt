/*
 * Applies the license check result from MIST.valid to StatusRepository: null for network or HTTP
 * errors, false for any other body, and true only when the body is exactly "OK:". On success it
 * saves the four key parts to ConfigStore and, if a Firebase token is already stored, sends it
 * through MIST.updateFirebaseToken.
 */
package com.alsadex.mist

import android.app.Application
import android.content.Context

import app.storage.ConfigStore

import com.alsadex.repositories.StatusRepository
import com.alsadex.utils.Misc

class ValidCallback(
    private val applicationRef: Application,
    private val prefix: String,
    private val system: String,
    private val partner: String,
    private val client: String
    ) : retrofit2.Callback<String> {

    override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
        Misc.log(applicationRef,"Valid error 3: ${t.message}", 2)
        StatusRepository.getInstance(applicationRef).updateLicenseValid(null)
    }

    override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
        if (!response.isSuccessful) {
            Misc.log(applicationRef,"Valid error 1: ${response.raw().message}", 2)
            StatusRepository.getInstance(applicationRef).updateLicenseValid(null)
        } else {
            // The comparison is exact, so whitespace or extra text around OK: counts as invalid.
            if (response.body() != null && response.body() == "OK:") {
                ConfigStore.put("key_prefix", this.prefix)
                ConfigStore.put("key_system", this.system)
                ConfigStore.put("key_partner", this.partner)
                ConfigStore.put("key_client", this.client)
                StatusRepository.getInstance(applicationRef).updateLicenseValid(true)
                // A missing token yields an empty string, which skips the upload, so this path
                // sends the token only after a valid license.
                val firebaseToken: String =
                    applicationRef.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)?.getString("FIREBASE_TOKEN", "") ?: ""
                if (firebaseToken.isNotEmpty()) {
                    MIST.updateFirebaseToken(applicationRef, firebaseToken)
                }
            } else {
                Misc.log(applicationRef,"Valid error 2: ${response.body()}", 2)
                StatusRepository.getInstance(applicationRef).updateLicenseValid(false)
            }
        }
    }

}
