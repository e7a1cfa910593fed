/*
 * Handles the license-details reply: when the body is a JSON object with a non-empty PartnerLogo
 * string, the address is switched from http to https and handed to Glide to fetch and cache on
 * disk. Only when that load succeeds does the nested listener save the address in ConfigStore
 * under partnerLogo and send a local broadcast with action updateLogo, so a logo that fails to
 * load is never stored. Both steps need the fragment to still have a context; without one the
 * request or the broadcast is skipped.
 */
package app.listeners

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import app.storage.ConfigStore
import com.alsadex.ui.more.MoreFragment
import com.alsadex.utils.Misc
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for getLicenseDetails web service response.
 *
 * Handles:
 * - Parsing partner logo from response
 * - Loading logo image with Glide
 * - Broadcasting logo update
 */
class LicenseDetailsCallback(private val fragment: MoreFragment) : Callback<String> {

    /**
     * A non-2xx response only logs; a 2xx reply with a null body is dropped without any log line.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                Logger.info("getLicenseDetails successful: %s", responseBody)
                try {
                    val jsonObject = JSONObject(responseBody)
                    if (jsonObject.has("PartnerLogo")) {
                        var partnerLogo = jsonObject.getString("PartnerLogo")
                        if (!partnerLogo.isEmpty()) {
                            // Ensure https
                            if (partnerLogo.startsWith("http://")) {
                                partnerLogo = partnerLogo.replace("http://", "https://")
                            }
                            // Preload the logo; the listener stores it once it is ready
                            if (fragment.context != null) {
                                // submit() starts the load with no view target, so the image only
                                // fills Glide's caches; DiskCacheStrategy.ALL keeps both the
                                // source and the decoded result on disk.
                                Glide.with(fragment.context!!)
                                    .load(partnerLogo)
                                    .listener(LogoLoadListener(partnerLogo, fragment))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .submit()
                            }
                        }
                    }
                } catch (e: JSONException) {
                    Misc.logMessage(fragment.requireActivity().application, "Error parsing getLicenseDetails JSON: ${e.message}", 2)
                }
            }
        } else {
            Logger.info("getLicenseDetails request not successful")
        }
    }

    /**
     * A transport failure leaves any previously stored logo untouched.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        // On failure do nothing
    }

    /**
     * Listener for logo load completion.
     */
    class LogoLoadListener(
        private val partnerLogoFinal: String,
        private val fragment: MoreFragment
    ) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            // Returning false lets Glide go on with its normal failure handling; nothing is stored
            // or broadcast.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // The address is saved before the broadcast is sent, so it is already in ConfigStore
            // when the intent is delivered.
            ConfigStore.put("partnerLogo", partnerLogoFinal)
            val logoIntent = Intent().apply {
                action = "updateLogo"
                putExtra("updateLogo", 1)
            }
            if (fragment.context != null) {
                LocalBroadcastManager.getInstance(fragment.context!!).sendBroadcast(logoIntent)
            }
            // Returning false keeps Glide's default handling of the ready resource.
            return false
        }
    }
}
