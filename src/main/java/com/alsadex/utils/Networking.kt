/*
 * A process-wide singleton whose only state is the mobile-network request. forceConnectionToMobile
 * stores the ConnectivityManager and the callback it registers, and dropConnectionToMobile
 * unregisters and clears them. Force always drops any earlier request first, so the two calls pair
 * up. The other helpers keep no state and answer false or an empty string on missing input.
 */
package com.alsadex.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.Keep
import java.net.InetAddress

/**
 * Network checks and helpers: connectivity of the active network, IPv4 and MAC text, reachability,
 * and the temporary switch of the process to the mobile network (for the log sync).
 */
@Keep
object Networking {
    private const val REACH_TIMEOUT_MS = 2000

    private var mobileManager: ConnectivityManager? = null
    private var mobileCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Null when the context is null, the service is missing or there is no active network; callers
     * then answer false.
     */
    private fun activeCapabilities(context: Context?): NetworkCapabilities? {
        val manager = context?.getSystemService(ConnectivityManager::class.java) ?: return null
        return manager.getNetworkCapabilities(manager.activeNetwork ?: return null)
    }

    /**
     * Tests the capability the network advertises, not whether traffic over it was validated.
     */
    fun connectedToInternet(context: Context?): Boolean =
        activeCapabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Only Wi-Fi or Ethernet as the active transport counts, whether or not that network reaches
     * the internet.
     */
    fun connectedToLan(context: Context?): Boolean {
        val capabilities = activeCapabilities(context) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /** A dotted IPv4 address: four decimal parts from 0 to 255. */
    fun IPisValid(ip: String): Boolean {
        val parts = ip.split(".")
        // Each part must be one to three digits and at most 255. A part of 256 fails, three parts
        // fail on the count, and a trailing dot adds an empty fifth part.
        return parts.size == 4 && parts.all { it.length in 1..3 && it.all(Char::isDigit) && it.toInt() <= 255 }
    }

    /** Blocks for at most two seconds. */
    fun isReachable(ip: String): Boolean = try {
        // Any failure, an unknown host included, gives false.
        InetAddress.getByName(ip).isReachable(REACH_TIMEOUT_MS)
    } catch (e: Exception) {
        false
    }

    /**
     * Six hexadecimal octets separated by ':' or '-', or twelve hex digits together, become
     * "AA:BB:CC:DD:EE:FF"; anything else (null, blank) gives "".
     */
    fun sanitizeMac(mac: String?): String {
        if (mac.isNullOrBlank()) return ""
        val text = mac.trim()
        // The text is split on either ':' or '-', so mixed separators pass; without separators it
        // is cut into pairs. A bare twelve-digit string gives six pairs, while "not a mac" gives
        // five chunks and so yields "".
        val octets = if (text.contains(':') || text.contains('-')) text.split(':', '-') else text.chunked(2)
        if (octets.size != 6 || octets.any { it.length != 2 || it.toIntOrNull(16) == null }) return ""
        return octets.joinToString(":") { it.uppercase() }
    }

    fun forceConnectionToMobile(context: Context) {
        // Dropping first leaves at most one registered callback, so the two fields always describe
        // the current request.
        dropConnectionToMobile()
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // Binding the process sends all of its new sockets over the cellular network until
                // dropConnectionToMobile binds null.
                manager.bindProcessToNetwork(network)
            }
        }
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager.requestNetwork(request, callback)
        mobileManager = manager
        mobileCallback = callback
    }

    fun dropConnectionToMobile() {
        val manager = mobileManager ?: return
        // Unregistering releases the request, and binding null returns the process to the default
        // network.
        mobileCallback?.let { manager.unregisterNetworkCallback(it) }
        manager.bindProcessToNetwork(null)
        mobileManager = null
        mobileCallback = null
    }
}
