/*
 * Receives the minimum-version reply enqueued by MIST.minimumVersion and writes the comparison
 * result through StatusRepository, the only shared state this callback changes. Each failure stage
 * logs a distinct numbered ANOMALY message, so logs show where the check stopped.
 */
package com.alsadex.mist

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import com.alsadex.repositories.StatusRepository
import com.alsadex.utils.Misc

/**
 * Marks the app outdated when its version code is below the server's minimum; failed, empty or
 * non-numeric responses only log and leave the stored status untouched.
 */
class MinimumVersionCallback(private val applicationRef: Application) : retrofit2.Callback<String> {
    override fun onFailure(call: retrofit2.Call<String>, t: Throwable) {
        Misc.log(applicationRef,"ANOMALY: Minimum version check error 3: ${t.message}", 2)
    }

    override fun onResponse(call: retrofit2.Call<String>, response: retrofit2.Response<String>) {
        if (!response.isSuccessful) {
            Misc.log(applicationRef,"ANOMALY: Minimum version check error 1: ${response.raw().message}", 2)
        } else {
            val result: String? = response.body()
            if (result != null) {
                try {
                    // Surrounding whitespace, such as a trailing newline, is trimmed so that it
                    // does not make parseInt fail.
                    val stringMinimumVersion = result.toString().trim()
                    val pInfo: PackageInfo =
                        applicationRef.packageManager.getPackageInfo(applicationRef.packageName, 0)
                    // longVersionCode exists only from API 28, so older devices fall back to the
                    // deprecated int versionCode.
                    val appVersionCodeString: String =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            pInfo.longVersionCode.toString()
                        } else {
                            pInfo.versionCode.toString()
                        }
                    Misc.log(
                        applicationRef,
                        "Minimum version: $stringMinimumVersion, current: $appVersionCodeString",
                        0
                    )
                    // Both values are parsed as Int, so a version code above Int.MAX_VALUE or a
                    // non-numeric body throws NumberFormatException, which is caught below. For
                    // example, installed 41 against minimum 42 marks the app outdated, while 42
                    // against 42 clears the flag.
                    if (Integer.parseInt(appVersionCodeString) < Integer.parseInt(
                            stringMinimumVersion
                        )
                    ) {
                        Misc.log(applicationRef,"This app is outdated.", 2)
                        StatusRepository.getInstance(applicationRef).updateAppOutdated(true)
                    } else {
                        StatusRepository.getInstance(applicationRef).updateAppOutdated(false)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                } catch (e: NumberFormatException) {
                    Misc.log(applicationRef,"ANOMALY: Minimum version check error 4: $result", 2)
                }

            } else {
                Misc.log(applicationRef,"ANOMALY: Minimum version check error 2: $result", 2)
            }
        }
    }
}
