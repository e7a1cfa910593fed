/*
 * Receives Firebase Cloud Messaging traffic for the app. Data messages go through
 * handlePushNotificationPayload, which can post a system notification that opens TabsActivity and
 * can start NSDService to scan the network. A new token is saved in the private
 * Preferences.POCKET_CONF store. It is also uploaded asynchronously through a Retrofit API, but
 * only when the device config differs from the default registration string. TokenUpdateCallback
 * then records the result of the upload in the same store.
 */
package com.alsadex.services

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import com.alsadex.mist.AlsaDexMistAPI
import com.alsadex.nubeprint.R
import com.alsadex.repositories.StatusRepository
import com.alsadex.ui.TabsActivity
import com.alsadex.utils.Misc
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import network.ApiClient
import retrofit2.converter.scalars.ScalarsConverterFactory

@Keep
class MyFirebaseMessagingService : FirebaseMessagingService() {

    // Sends the new Firebase token to the cloud together with the device config and app version
    private fun updateFirebaseToken(application: Application, token: String) {
        val config = Misc.buildDeviceConfig(application)
        val version = Misc.getAppVersion(application)

        // A new Retrofit client is built on each call. The scalars converter returns the reply
        // body as a plain String, which matches TokenUpdateCallback's Callback<String>.
        val builder = ApiClient.newBuilder("https://cloud-api.example/api/")
        builder.addConverterFactory(ScalarsConverterFactory.create())
        val retrofit = builder.build()
        val cloudAPI = retrofit.create(AlsaDexMistAPI::class.java)
        val firebaseTokenUpdateCall = cloudAPI.firebaseTokenUpdate(config, token, version, "android")
        // request() only builds the request so it can be logged; enqueue then sends it in the
        // background and returns at once.
        val firebaseTokenUpdateRequest = firebaseTokenUpdateCall.request()
        Misc.logMessage(application, "firebaseTokenUpdate request:$firebaseTokenUpdateRequest", 1)
        firebaseTokenUpdateCall.enqueue(TokenUpdateCallback(application))
    }

    private fun handlePushNotificationPayload(data: Map<String, String>) {
        // To log all keys of the payload
        for ((key, value) in data) {
            Misc.logMessage(application, "Key: $key / Value: $value", 1)
        }
        // Each optional field defaults to an empty string when its key is absent, while title and
        // description stay null if missing and are passed on unchanged.
        if (data.containsKey("notification")) {
            val title = data["title"]
            val description = data["description"]
            var action: String? = ""
            if (data.containsKey("action")) {
                action = data["action"]
            }
            var extra: String? = ""
            if (data.containsKey("extra")) {
                extra = data["extra"]
            }
            var tel: String? = ""
            if (data.containsKey("tel")) {
                tel = data["tel"]
            }
            var machine: String? = ""
            if (data.containsKey("machine")) {
                machine = data["machine"]
            }
            // An ignored entry matches when it contains the machine value as a substring, so
            // machine "AB12" matches a stored entry "XAB123". The return ends the whole method and
            // also skips the command block below, so such a message never starts a scan.
            if (machine != null && machine != "") {
                System.out.println("PUSH: machine = $machine")
                val ignoredPrinters = Misc.loadStringList(this, "IGNORED_SERIALS", "ignored")
                if (!ignoredPrinters.isEmpty()) {
                    System.out.println("PUSH: There are ignored printers")
                    for (item in ignoredPrinters) {
                        if (item.contains(machine)) {
                            System.out.println("PUSH: notification related to ignored printer will not be shown.")
                            return
                        }
                    }
                    // Shown once, and only when no ignored serial matched.
                    System.out.println("PUSH: notification related to active printer, showing notification.")
                    createAndroidNotification(title, description, action, extra, tel)
                } else {
                    System.out.println("PUSH: There are not ignored printers, showing notification")
                    createAndroidNotification(title, description, action, extra, tel)
                }
            } else {
                System.out.println("PUSH: machine is null or empty")
                createAndroidNotification(title, description, action, extra, tel)
            }
        }

        // The notification and command keys are handled independently, so one message can both
        // post a notification and start a scan. Only the command value nsd_scan is acted on.
        if (data.containsKey("command")) {

            val serviceIntent = Intent(this, NSDService::class.java)

            // Scan all the network for printers
            if (data["command"] == "nsd_scan") {
                Misc.logMessage(application, "Received command: nsd_scan", 0)
                serviceIntent.action = "ACTION_NSD_SCAN"

                // From Android 8.0, a service started while the app may be in the background needs
                // startForegroundService, and the service must then call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Misc.logMessage(application, "SDK Version >= O", 1)
                    startForegroundService(serviceIntent)
                } else {
                    Misc.logMessage(application, "SDK Version < O", 1)
                    startService(serviceIntent)
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The data map is built from the message extras, without the google., gcm. and system keys
        handlePushNotificationPayload(remoteMessage.data)
    }

    override fun onNewToken(token: String) {
        val systemContext = applicationContext

        super.onNewToken(token)

        Misc.logMessage(application, "New Firebase Token: " + token, 1)

        // Mode 0 is the private mode. The token is stored before the registration check, so it is
        // kept locally even when it is not uploaded.
        val settings = getSharedPreferences("Preferences.POCKET_CONF", 0)
        val editor = settings.edit()
        editor.putString(FIREBASE_TOKEN, token)
        editor.apply()

        val firebaseToken = token
        // The default config is the config prefix followed by three default registration values,
        // all joined by hyphens. Only a config that differs from that string triggers the upload.
        val deviceConfig = Misc.buildDeviceConfig(application)
        // Only registered devices (not using the default config) send the token to the cloud
        if (deviceConfig != systemContext.getString(R.string.config_prefix) + "-" + systemContext.getString(R.string.default_reg_value) + "-" + systemContext.getString(R.string.default_reg_value) + "-" + systemContext.getString(
                R.string.default_reg_value
            )
        ) {
            updateFirebaseToken(application, firebaseToken)
        }
    }

    private fun createAndroidNotification(
        title: String?,
        descriptionString: String?,
        action: String?,
        extra: String?,
        tel: String?
    ) {
        val systemContext: Context = this
        // The counter grows for every notification built, before the action is checked.
        StatusRepository.getInstance(application).increaseNotificationCounter()

        val intent =
            Intent(systemContext, TabsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Extras are added only for the action "activity" with a non-empty extra. That extra has
        // "http:" replaced by "https:", and tel is added only when it is not empty. Any other
        // action opens TabsActivity with no extras, and CLEAR_TOP removes activities above an
        // existing TabsActivity.
        if (action != "" && extra != "" && action != null) {
            when (action) {
                "activity" -> {
                    // Pass the offer details to TabsActivity
                    intent.putExtra("new_offer", true)
                    intent.putExtra("title", title)
                    intent.putExtra("extra", extra?.replace("http:", "https:"))
                    if (tel != "") {
                        intent.putExtra("tel", tel)
                    }
                }
                else -> {
                }
            }
        }
        // UPDATE_CURRENT puts this push's extras into a pending intent still unused from an
        // earlier push.
        val pendingIntent = PendingIntent.getActivity(systemContext, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // On Android 8.0 and later, the pushNotificationChannel channel must already exist, or the
        // notification is not displayed.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(systemContext, "pushNotificationChannel")
        notificationBuilder.setSmallIcon(R.drawable.scan_notification_icon)
        notificationBuilder.setContentTitle(title)
            .setContentText(descriptionString)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_PROMO)
        val notification: Notification = notificationBuilder.build()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed, each new push replaces any notification still shown from an
        // earlier one.
        val NOTIFICATION_ID = 1
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        /**
         * These are preference keys. FIREBASE_TOKEN_UPDATED has the same text that
         * TokenUpdateCallback writes as a literal.
         */
        const val FIREBASE_TOKEN = "FIREBASE_TOKEN"
        const val FIREBASE_TOKEN_UPDATED = "FIREBASE_TOKEN_UPDATED"
    }
}
