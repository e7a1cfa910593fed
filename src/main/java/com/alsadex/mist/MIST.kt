/*
 * Builds Retrofit clients and fires asynchronous backend requests, handing each result to a
 * dedicated callback class that updates status or preferences. Every method builds a fresh client
 * and returns right after enqueue, so results arrive later on those callbacks. minimumVersion,
 * panelJson and valid return silently on a null Application, while updateFirebaseToken requires a
 * non-null one. The scalars converter is used where the response body is read as a raw string.
 */
package com.alsadex.mist

import android.app.Application

import androidx.annotation.Keep

import com.alsadex.nubeprint.R
import com.alsadex.utils.Misc

import network.ApiClient
import retrofit2.Call

import retrofit2.converter.scalars.ScalarsConverterFactory

@Keep
object MIST {

    fun minimumVersion(application: Application?) {
        application ?: return

        val restClient: retrofit2.Retrofit = ApiClient.newBuilder("https://api.example/mist/").addConverterFactory(ScalarsConverterFactory.create()).build()
        val minimumVersionJson: AlsaDexMistAPI = restClient.create(AlsaDexMistAPI::class.java)

        val defaultMinimumVersion: Call<String> = minimumVersionJson.minimumVersion()
        // The alternative minimum-version endpoint is chosen only when the app_name resource
        // equals the literal brand string. Both calls are created, but only the selected one is
        // enqueued.
        val minimumVersion: Call<String> = if ((application.getString(R.string.app_name) == "SampleBrand")) {
            minimumVersionJson.minimumVersionContiprint()
        } else {
            defaultMinimumVersion
        }
        minimumVersion.enqueue(MinimumVersionCallback(application))
    }

    fun panelJson(application: Application?, baseUrl: String, search: String) {
        application ?: return

        val restClient: retrofit2.Retrofit = ApiClient.newBuilder(baseUrl).addConverterFactory(ScalarsConverterFactory.create()).build()
        val panelJsonAPI: AlsaDexPanelAPI = restClient.create(AlsaDexPanelAPI::class.java)

        // The second argument fixes the response format to "json", which PanelJsonCallback then
        // parses.
        val call: Call<String> = panelJsonAPI.panelJson(search, "json")
        Misc.log(application,"Panel JSON request: ${call.request()}", 1)
        call.enqueue(PanelJsonCallback(application))
    }

    fun updateFirebaseToken(application: Application, token: String) {
        val prefix: String = Misc.getPrefix(application)
        val system: String = Misc.getSystem(application)
        val app = "android"

        // Unlike the other requests, this client uses the Gson converter, although the call is
        // still typed as String.
        val restClient: retrofit2.Retrofit = ApiClient.newBuilder("https://api.example/mist/").addConverterFactory(
            retrofit2.converter.gson.GsonConverterFactory.create()).build()
        val mistAPI: AlsaDexMistAPI = restClient.create(AlsaDexMistAPI::class.java)

        val call: Call<String> = mistAPI.firebaseTokenUpdate(prefix, token, system, app)
        Misc.log(application, "firebaseTokenUpdate request:${call.request()}", 1)
        call.enqueue(FirebaseTokenCallback(application))
    }

    fun valid(application: Application?, prefix: String, system: String, partner: String, client: String) {
        application ?: return

        val restClient: retrofit2.Retrofit = ApiClient.newBuilder("https://api.example/mist/").addConverterFactory(ScalarsConverterFactory.create()).build()
        val validMistAPI: AlsaDexMistAPI = restClient.create(AlsaDexMistAPI::class.java)

        // The four parts are joined with hyphens into one key. For example, prefix A, system B,
        // partner C and client D give "A-B-C-D".
        val call: Call<String> =
            validMistAPI.valid("$prefix-$system-$partner-$client", "YOUR_APP_ID", application.resources.getString(R.string.app_name))
        Misc.log(application,"Valid request: ${call.request()}", 1)
        call.enqueue(ValidCallback(application, prefix, system, partner, client))
    }
}
