package com.alsadex

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.CloudStandIn
import standin.PrinterAgent
import java.net.BindException

/** The stand-ins the tests run against: the cloud per test, the printer's agent once per JVM. */
object StandIns {
    /**
     * Stays null until agent() first succeeds. After a BindException it is still null, so every
     * later call tries to start the agent again.
     */
    private var agent: PrinterAgent? = null

    fun cloud(): CloudStandIn = CloudStandIn().start()

    /** The printer's SNMP agent on 127.0.0.1:161 (kept running: the port is fixed). */
    fun agent(): PrinterAgent? {
        if (agent == null) {
            agent = try {
                PrinterAgent().start()
            } catch (e: BindException) {
                null // an earlier sandbox's agent holds the port and answers from the same table
            }
        }
        return agent
    }

    /** The host's active network: Wi-Fi with internet, or (lan = false, internet = false) none. */
    fun network(lan: Boolean = true, internet: Boolean = true) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (lan) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities go to the network the shadow reports active at this moment. With lan
        // and internet both false they carry no transport and no internet capability, which the
        // app sees as no network.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
