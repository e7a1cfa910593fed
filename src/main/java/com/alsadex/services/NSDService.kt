/*
 * Runs a foreground Android service that finds network printers in three ways: DNS-SD discovery of
 * four printer service types, a single IP address, or a serial number. It identifies each printer
 * over SNMP and reports it to remote HTTP APIs through Retrofit. Each start action arms a
 * java.util.Timer whose ticks run the steps in order, and the final tick of each timer stops the
 * service. A resolved service passes from ServiceDiscoveryListener to PrinterResolveListener and
 * then to getSerialModelWithSNMP, which reads the serial and model and enqueues a codes request. A
 * printer counter in StatusRepository is raised for each printer in progress and lowered as that
 * work ends; once it returns to zero, onStatusChanged stops the service 10 s later, and onDestroy
 * resets the status and runs a sync check that may upload the collected log text.
 */
package com.alsadex.services

import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import com.alsadex.db.Logging
import com.alsadex.db.Printer
import com.alsadex.db.Status
import com.alsadex.mist.AlsaDexMistAPI
import com.alsadex.mist.AlsaDexPanelAPI
import com.alsadex.mist.deserializers.GetCodesResponseDeserializer
import com.alsadex.mist.responses.GetCodesResponse
import com.alsadex.nubeprint.R
import com.alsadex.repositories.LoggingRepository
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.snmp.SNMP
import com.alsadex.snmp.SnmpGetResponse
import com.alsadex.snmp.SnmpWalkResponseList
import com.alsadex.ui.TabsActivity
import com.alsadex.utils.Misc.Companion.buildDeviceConfig
import com.alsadex.utils.Misc.Companion.clearLogs
import com.alsadex.utils.Misc.Companion.currentTimestamp
import com.alsadex.utils.Misc.Companion.logMessage
import com.alsadex.utils.Networking
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import network.ApiClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * As a LifecycleService, this class can act as lifecycle owner for the LiveData observers that
 * onCreate registers. Those observers are removed when the service is destroyed, so they never
 * outlive it.
 */
@Keep
class NSDService: LifecycleService() {
    /**
     * State kept here lives on the class rather than on one service instance. It therefore
     * persists across stops and restarts within the same process, and every instance and callback
     * reads the same values.
     */
    companion object {
        const val ACTION_ADD_PRINTER_BY_IP = "ACTION_ADD_PRINTER_BY_IP"
        const val ACTION_ADD_PRINTER_BY_SERIAL = "ACTION_ADD_PRINTER_BY_SERIAL"
        const val ACTION_NSD_SCAN = "ACTION_NSD_SCAN"
        const val ACTION_STOP_NSD_SCAN = "ACTION_STOP_NSD_SCAN"
        /**
         * Only grows: onPrintersChanged appends printers it has not seen and nothing here removes
         * them. The tick-8 refresh of a scan reads this list.
         */
        var knownPrinters = ArrayList<Printer>()
        /**
         * Log entries gathered from the repository; txsync joins their messages into the uploaded
         * text.
         */
        private var logData = ArrayList<Logging>()
        /**
         * Mirrors the last Status.isScanning seen by onStatusChanged; progress messages are
         * written only while it is true.
         */
        private var isScanning = false
        /**
         * Merges the repository's list into knownPrinters, comparing with Printer.equals through
         * contains, so a merge of n printers into m known ones costs about n·m comparisons. For
         * example, known [A] plus incoming [A, B] gives [A, B]. A null list is ignored.
         */
        fun onPrintersChanged(printers: List<Printer>?) {
            if (printers == null ) { return }
            for (printer in printers) {
                if (!knownPrinters.contains(printer)) {
                    knownPrinters.add(printer)
                }
            }
        }

        fun onLogsChanged(logging: List<Logging>?) {
            if (logging == null) { return }
            for (log in logging) {
                if (!logData.contains(log)) {
                    logData.add(log)
                }
            }
        }

        /**
         * Driven by the status observer. While standBy is true, updates with a zero counter are
         * ignored, which keeps a fresh service alive before any work is counted. The first update
         * with a positive counter clears standBy. When the counter later falls to 0, standBy is
         * set again and a stop is scheduled, so further zero updates return early at the standBy
         * check.
         */
        fun onStatusChanged(
            service: NSDService,
            statusRepository: StatusRepository,
            status: Status?
        ) {
            if (status == null ) {return}
            // Example: the counter goes 1 → 0, so standBy is false and this check passes. The code
            // sets standBy and schedules the stop. A second 0 update then returns here.
            if (service.standBy && status.printerCounter == 0) { return }

            service.standBy = false
            // Stop if number of scans launched is 0
            if (status.printerCounter == 0) {
                service.standBy = true
                if (isScanning) {
                    statusRepository.setStatusMessage(service.getString(R.string.finishing))
                }
                // The 10000 ms delay gives work that is still running time to finish before
                // stopSelf ends the service and triggers onDestroy.
                Timer("Wait for threads", false).schedule(object : TimerTask() {
                    override fun run() {
                        service.standBy = true
                        service.stopSelf()
                    }
                }, 10000)
            }
            // Updated last, so the "finishing" message above is shown according to the value from
            // before this update.
            isScanning = status.isScanning
        }

        /**
         * Builds a fresh Retrofit client on every call and sends the printer's serial, "json" and
         * the device config to the panel API's cloud endpoint. The call is queued asynchronously,
         * so this method returns at once. The three flags are passed unchanged to
         * CloudPrinterCallback, which handles the reply.
         */
        fun sendCloudRequest(
            application: Application, printer: Printer,
            fullUpdate: Boolean = false, print: Boolean = false, standby: Boolean = false
        ) {
            // Retrofit requires a base URL that ends in "/" so that the relative endpoint paths
            // resolve under it; the scalars converter handles the body as plain text.
            val retrofit = ApiClient.newBuilder("https://printservice.example/panel/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()

            val api = retrofit.create(AlsaDexPanelAPI::class.java)

            val deviceConfig = buildDeviceConfig(application)
            val call = api.cloud(
                printer.serial,
                "json",
                deviceConfig
            )
            // call.request() builds the request without sending it, so the method and URL are
            // logged before the call is queued.
            logMessage(application, "Cloud request: ${call.request()}", 1)
            call.enqueue(
                CloudPrinterCallback(
                    application,
                    fullUpdate,
                    printer,
                    print,
                    standby
                )
            )
        }
    }

    /**
     * Set in onCreate; handleNSDScan checks isInitialized before using it.
     */
    private lateinit var mNsdManager: NsdManager
    /**
     * One listener per service type, created once and reused by every scan of this instance. They
     * are nullable because they are created inside a try, and the stop code checks each one for
     * null.
     */
    private var mDiscoveryListenerPdl: ServiceDiscoveryListener? = null
    private var mDiscoveryListenerIpp: ServiceDiscoveryListener? = null
    private var mDiscoveryListenerPrinter: ServiceDiscoveryListener? = null
    private var mDiscoveryListenerJetdirect: ServiceDiscoveryListener? = null
    /**
     * True until the printer counter is first seen above zero; see onStatusChanged for the full
     * cycle.
     */
    private var standBy = true
    /**
     * Host addresses already resolved by this instance. A printer advertised under several service
     * types is therefore processed once, and the tick-8 refresh skips these addresses.
     */
    private var printersFound = ArrayList<String>()

    /**
     * DNS-SD service types, written in the "_name._tcp." form passed to
     * NsdManager.discoverServices.
     */
    private val SERVICE_TYPE_PDL_DATASTREAM = "_pdl-datastream._tcp."
    private val SERVICE_TYPE_IPP = "_ipp._tcp."
    private val SERVICE_TYPE_PRINTER = "_printer._tcp."
    private val SERVICE_TYPE_JETDIRECT = "_jetdirect._tcp."

    @SuppressLint("MissingSuperCall")
    override fun onBind(intent: Intent): IBinder {TODO("Return the communication channel to the service.") }

    /**
     * Registers the printer, status and log observers with this service as owner. The counter is
     * reset before the status observer is attached, so a new service starts counting from zero.
     */
    override fun onCreate() {
        super.onCreate()
        val printerRepository = PrinterRepository.getInstance(application)
        printerRepository.allPrinters.observe(this, Observer<List<Printer>?> { onPrintersChanged(it) })
        // Built directly rather than through getInstance; the reset and the status observer both
        // use this instance.
        val statusRepository = StatusRepository(application)
        statusRepository.resetPrinterCounter()
        statusRepository.status.observe(
            this,
            Observer { status: Status? -> onStatusChanged(this, statusRepository, status) })
        val loggingRepository = LoggingRepository.getInstance(application)
        loggingRepository.allLogs.observe(this, Observer<List<Logging>?> { onLogsChanged(it) })

        // Each discovery listener keeps this manager for its stop and resolve calls.
        mNsdManager = getSystemService(NSD_SERVICE) as NsdManager

        try {
            mDiscoveryListenerPdl =
                ServiceDiscoveryListener(mNsdManager, SERVICE_TYPE_PDL_DATASTREAM)
            mDiscoveryListenerIpp =
                ServiceDiscoveryListener(mNsdManager, SERVICE_TYPE_IPP)
            mDiscoveryListenerPrinter =
                ServiceDiscoveryListener(mNsdManager, SERVICE_TYPE_PRINTER)
            mDiscoveryListenerJetdirect =
                ServiceDiscoveryListener(mNsdManager, SERVICE_TYPE_JETDIRECT)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Runs on every stop path: the STOP action, an unknown or null intent, the last tick of any
     * timer, and the delayed stop in onStatusChanged. It marks scanning as finished with a
     * timestamped message and clears the counter before the sync check.
     */
    override fun onDestroy() {
        super.onDestroy()
        logMessage(application, "Stopping NSDService",0)
        val currentTime = currentTimestamp()

        val status = StatusRepository.getInstance(application)
        status.setIsScanning(false)
        status.setStatusMessage(getString(R.string.scan_finished)+": $currentTime")
        status.resetPrinterCounter()
        // The sync runs after the service is torn down; its callback keeps a reference to this
        // instance so it can call txsync later.
        checksync(application)
    }

    /**
     * Called first in every onStartCommand, including starts that stop the service at once, so the
     * service is promoted to the foreground before any branch runs. On API 26 and later, a channel
     * with this id has to exist before the notification can be shown.
     */
    private fun createNotificationAndStartInForeground() {

        val notificationIntent = Intent(this, TabsActivity::class.java)
        // Tapping the notification opens TabsActivity.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, notificationIntent, 0)

        val builder = NotificationCompat.Builder(this, "foregroundServiceChannel")
            .setContentTitle(getString(R.string.app_name))
            .setSmallIcon(R.drawable.scan_notification_icon)
            .setContentText("Scan in progress")
            .setOngoing(true)
            .setContentIntent(pendingIntent)
            .setCategory(Notification.CATEGORY_SERVICE)


        val notification = builder.build()
        // Reusing id 1 means a repeated start replaces the same ongoing notification instead of
        // adding another.
        startForeground(1, notification)

    }

    /**
     * Dispatches on the intent action. Any unknown action, or a null intent, stops the service
     * right away. Each valid action arms its own timer, which ends the service on its last tick.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        createNotificationAndStartInForeground()
        if (intent != null) {
            when (intent.action) {
                ACTION_ADD_PRINTER_BY_IP -> {
                    // Without the "newIP" extra, no timer is armed, so this start neither scans
                    // nor stops the service.
                    val newIP = intent.getStringExtra("newIP")
                    if (newIP != null) {
                        handleAddPrinterByIp(newIP)
                    }
                }
                ACTION_ADD_PRINTER_BY_SERIAL -> {
                    handleAddPrinterBySerial(intent)
                }
                ACTION_NSD_SCAN -> {
                    handleNSDScan()
                }
                ACTION_STOP_NSD_SCAN -> {
                    stopSelf()
                }
                else -> { stopSelf() }
            }
        } else { stopSelf() } // Null intent
        // Service's default return value is START_STICKY. If the system restarts the service after
        // killing it, the intent arrives as null and the else branch above stops it.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * An empty address does nothing. clear wipes the logs first, and cloud is passed to isPrinter
     * as its cloudRequest flag. The tick-8 refresh calls this with clear = false, so updating one
     * known printer keeps the scan's logs.
     */
    private fun handleAddPrinterByIp(ipAddress: String, clear: Boolean = true, cloud: Boolean = false) {
        if (ipAddress.isNotEmpty()) {
            if (clear) {
                clearLogs(application)
            }
            val timer = Timer()
            timer.schedule(object: TimerTask() {
                var ticks = 0
                override fun run() {
                    // With a 1 s period, tick 0 runs the check at once and tick 20 stops the
                    // service about 20 s later, and the timer with it.
                    when(ticks++) {
                        0 -> {
                            // The message on the next line depends on the companion's isScanning,
                            // which the observer updates later, so it may still hold the previous
                            // value at this point.
                            StatusRepository.getInstance(application).setIsScanning(true)
                            if (isScanning) {
                                StatusRepository.getInstance(application).setStatusMessage(getString(R.string.analyzing_device_on) + " $ipAddress")
                            }
                            // Runs on the Timer thread, so the blocking SNMP calls stay off the
                            // main thread.
                            isPrinter(application, ipAddress, cloud)
                        }
                        20 -> { stopSelf(); timer.cancel() }
                        else -> {}
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Reads the "serial" extra and does nothing if it is null or empty. The counter is raised here
     * because the cloud path does not pass through isPrinter, which raises it on the IP path. The
     * request carries a Printer with only the serial set.
     */
    private fun handleAddPrinterBySerial(intent: Intent, clear: Boolean = true) {
        val serial = intent.getStringExtra("serial")
        if (serial != null && serial.isNotEmpty()) {
            if (clear) {
                clearLogs(application)
            }
            StatusRepository.getInstance(application).increasePrinterCounter()
            StatusRepository.getInstance(application).setIsScanning(true)
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                var ticks = 0
                override fun run() {
                    // Same schedule as the IP path: the request goes out at tick 0 and the service
                    // and the timer stop about 20 s later.
                    when(ticks++) {
                        0 -> {
                            if (isScanning) {
                                StatusRepository.getInstance(application).setStatusMessage(getString(R.string.fetching_printer_data))
                            }
                            // The positional flags are fullUpdate = true, print = false and
                            // standby = false.
                            sendCloudRequest(application, Printer(serial, "", ""), true, false, false)
                        }
                        20 -> { stopSelf(); timer.cancel() }
                        else -> {}
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Runs only once onCreate has obtained the NsdManager, and clears the logs at the start of
     * each scan.
     */
    private fun handleNSDScan() {
        if (this::mNsdManager.isInitialized) {
            clearLogs(application)
            val timer = Timer()
            // Ticks are 1.5 s apart: discovery starts at 0, 1.5, 3 and 4.5 s, known printers are
            // refreshed at 12 s, discovery stops at 30 s and the service and the timer stop at
            // 37.5 s. Other tick values do nothing.
            timer.schedule(object : TimerTask() {
                var ticks = 0
                override fun run() {
                    when (ticks++) {
                        0 -> {
                            try {
                                StatusRepository.getInstance(application).setStatusMessage(getString(R.string.searching_for_printers))
                                StatusRepository.getInstance(application).setIsScanning(true)
                                // NsdManager throws IllegalArgumentException if a listener is
                                // already in use, for example when a second scan starts while the
                                // first is still running. The catch logs the error at level 2 and
                                // the other ticks still run.
                                mNsdManager.discoverServices(SERVICE_TYPE_PDL_DATASTREAM, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListenerPdl)
                            } catch (e: Exception) {
                                logMessage(application, e.toString(), 2)
                            }
                        }
                        1 -> {
                            try {
                                mNsdManager.discoverServices(SERVICE_TYPE_IPP, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListenerIpp)
                            } catch (e: Exception) {
                                logMessage(application, e.toString(), 2)
                            }
                        }
                        2 -> {
                            try {
                                mNsdManager.discoverServices(SERVICE_TYPE_PRINTER, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListenerPrinter)
                            } catch (e: Exception) {
                                logMessage(application, e.toString(), 2)
                            }
                        }
                        3 -> {
                            try {
                                mNsdManager.discoverServices(SERVICE_TYPE_JETDIRECT, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListenerJetdirect)
                            } catch (e: Exception) {
                                logMessage(
                                    application,
                                    e.toString(),
                                    2
                                )
                            }
                        }
                        8 -> { // Update known printers
                            logMessage(
                                application,
                                "Updating previously discovered printers",
                                1
                            )
                            // Iterates over a snapshot, so printers that the observer appends to
                            // knownPrinters during the loop do not affect it.
                            val copy = java.util.ArrayList<Printer>()
                            copy.addAll(knownPrinters)

                            // Example: if known printers sit at .10 and .11 and discovery resolved
                            // only .10, then only .11 is refreshed. Ignored printers are skipped
                            // below.
                            val onlyPrevious = copy.filter { !printersFound.contains(it.ip) }
                            println("DEBUG: knownPrinters: ${copy.size} | onlyPrevious: ${onlyPrevious.size}")
                            for (printer in onlyPrevious) {
                                if (printer.ignored) {
                                    continue
                                }
                                logMessage(
                                    application,
                                    "Updating known printer: ${printer.serial}",
                                    0
                                )
                                if (isScanning) {
                                    StatusRepository.getInstance(application).setStatusMessage(getString(R.string.fetching_printer_data))
                                }
                                // Check if reachable
                                if (Networking.isReachable(printer.ip)) {
                                    logMessage(
                                        application,
                                        "Known printer at ${printer.ip} is reachable",
                                        1
                                    )
                                    // Refreshes over SNMP without clearing logs. This arms another
                                    // 1 s timer whose tick 20 calls stopSelf about 20 s later,
                                    // roughly 32 s into the scan.
                                    handleAddPrinterByIp(
                                        printer.ip,
                                        false,
                                        false
                                    )
                                } else {
                                    logMessage(
                                        application,
                                        "Known printer at ${printer.ip} is not reachable",
                                        1
                                    )
                                    // Raised for the cloud request, whose callback lowers it; a
                                    // reachable printer is counted by isPrinter, as on the IP path.
                                    StatusRepository.getInstance(application).increasePrinterCounter()
                                    // fullUpdate keeps its default of false, so this is a plain
                                    // refresh by serial.
                                    sendCloudRequest(
                                        application,
                                        printer,
                                        print = false,
                                        standby = false
                                    )
                                }
                            }
                        }
                        20 -> { // Stop discovery
                            logMessage(
                                application,
                                "Stopping NSD discovery",
                                1
                            )
                            // stopServiceDiscovery throws IllegalArgumentException for a listener
                            // that is not registered, such as one whose discovery failed to start;
                            // that exception is caught and logged.
                            try {
                                if (this@NSDService::mNsdManager.isInitialized) {
                                    if (mDiscoveryListenerPdl != null) {
                                        mNsdManager.stopServiceDiscovery(
                                            mDiscoveryListenerPdl
                                        )
                                    }
                                    if (mDiscoveryListenerIpp != null) {
                                        mNsdManager.stopServiceDiscovery(
                                            mDiscoveryListenerIpp
                                        )
                                    }
                                    if (mDiscoveryListenerPrinter != null) {
                                        mNsdManager.stopServiceDiscovery(
                                            mDiscoveryListenerPrinter
                                        )
                                    }
                                    if (mDiscoveryListenerJetdirect != null) {
                                        mNsdManager.stopServiceDiscovery(
                                            mDiscoveryListenerJetdirect
                                        )
                                    }
                                }
                            } catch (e: IllegalArgumentException) {
                                logMessage(
                                    application,
                                    e.printStackTrace().toString(),
                                    2
                                )
                            }
                        }
                        // timer.cancel() ends the timer thread, so no later tick runs.
                        25 -> {
                            stopSelf()
                            timer.cancel()
                        }
                    }
                }
            }, 0, 1500)
        }
    }

    /**
     * Inner class, so it can use the service's application and logging. For each found service it
     * creates a new PrinterResolveListener, because NsdManager rejects a resolve listener that is
     * still in use.
     */
    private inner class ServiceDiscoveryListener(private var nsdManager: NsdManager, private var serviceName: String) :
        NsdManager.DiscoveryListener {
        override fun onDiscoveryStarted(regType: String) {
            logMessage(application, "$serviceName discovery started", 1)
        }

        override fun onServiceFound(service: NsdServiceInfo) {
            nsdManager.resolveService(service, PrinterResolveListener(serviceName))
        }

        /**
         * Lost services are not removed from printersFound, so a printer that returns within the
         * same run is not processed again.
         */
        override fun onServiceLost(service: NsdServiceInfo) {
        }

        override fun onDiscoveryStopped(serviceType: String) {
        }

        /**
         * The stop call throws for a listener that never started; only then is the failure logged.
         * A stop that succeeds logs nothing.
         */
        override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
            try {
                nsdManager.stopServiceDiscovery(this)
            } catch (ex: Exception) {
                logMessage(application, "$serviceName discovery failed", 2)
                logMessage(
                    application,
                    ex.printStackTrace().toString(),
                    2
                )
            }
        }

        /**
         * Same pattern as the start failure: the error is logged only when the repeated stop call
         * throws.
         */
        override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
            try {
                nsdManager.stopServiceDiscovery(this)
            } catch (ex: Exception) {
                logMessage(
                    application,
                    ex.printStackTrace().toString(),
                    2
                )
            }
        }
    }

    /**
     * Takes the service type only for log messages; one instance is created for each resolve
     * request.
     */
    private inner class PrinterResolveListener(private var serviceName: String) :
        NsdManager.ResolveListener {

        override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            // Older platforms resolve one service at a time: one found meanwhile is tried again.
            if (errorCode == NsdManager.FAILURE_ALREADY_ACTIVE) {
                // Retries on the main looper after 500 ms with a new listener. There is no retry
                // limit, so the service is tried again each time this error comes back.
                Handler(Looper.getMainLooper()).postDelayed({ mNsdManager.resolveService(serviceInfo, PrinterResolveListener(serviceName)) }, 500)
                return
            }
            // Any other error code is logged and the service is dropped.
            logMessage(application, "$serviceName resolve failed: $serviceInfo with error code $errorCode", 2)
        }

        /**
         * Deduplicates by host address, which may be an IPv4 or IPv6 literal. The advertised
         * service name serves as a provisional model and the serial starts empty, to be filled in
         * over SNMP.
         */
        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            val address = serviceInfo.host.hostAddress
            if (printersFound.contains(address)) {
                return
            }
            logMessage(
                application,
                "Printer found on $address",
                0
            )
            try {
                // The address is recorded before the counter is raised, so a second service
                // resolving to the same host returns at the check above.
                printersFound.add(address)
                StatusRepository.getInstance(application).increasePrinterCounter()
                val model = serviceInfo.serviceName
                val printer = Printer("",  model, address)
                // The SNMP calls block, so they run on the IO dispatcher rather than on the thread
                // that delivers NSD callbacks.
                val root = CoroutineScope(Dispatchers.IO)
                root.launch {
                    getSerialModelWithSNMP(application, printer)
                }
            } catch (e: Exception) {
                logMessage(
                    application,
                    "Exception when adding new printer to printersFound: $e",
                    2
                )
            }
        }
    }

    /**
     * Walks the given OID subtree. Any reply without an error that has at least one row marks the
     * address as a printer; an error, an empty reply or an IOException does not. On a hit the
     * counter is raised and the lookup always asks for a cloud request, with update taken from
     * this call's cloudRequest flag. On a miss the counter is left unchanged and scanning is
     * turned off.
     */
    fun isPrinter(application: Application, ip: String, cloudRequest: Boolean = false): Unit {
        var isPrinter = false
        // The IP is filled in only when the walk succeeds, so the message and lookup below use it
        // only for a confirmed printer.
        val printer = Printer("","", "")

        try {
            val response: SnmpWalkResponseList = SNMP.doWalk(ip, ".1.3.6.1.2.1.43.5")
            if (response.error != null) {
                isPrinter = false
            } else {
                if (response.data != null && response.data.size > 0) {
                    isPrinter = true
                    printer.ip = ip
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (isPrinter) {
            logMessage(application, "Printer found on ${printer.ip}",0)
            if (isScanning) {
                StatusRepository.getInstance(application).setStatusMessage(application.getString(R.string.printer_found) + " ${printer.ip}")
            }
            StatusRepository.getInstance(application).increasePrinterCounter()
            getSerialModelWithSNMP(application, printer, cloudRequest = true, update = cloudRequest)
        } else {
            if (isScanning) {
                StatusRepository.getInstance(application).setStatusMessage(application.getString(R.string.could_not_find_printer_at) + " $ip")
            }
            StatusRepository.getInstance(application).setIsScanning(false)
        }
    }

    /**
     * Tries each serial OID from resources in order; the first reply with no error and non-null
     * data wins. The value is cut from two characters past the first "=" up to, but not including,
     * the last character. For example, "k = ABC;" has "=" at index 2, giving substring(4, 7) =
     * "ABC".
     */
    fun getSerialModelWithSNMP(application: Application, printer: Printer, cloudRequest: Boolean = false, update: Boolean = false): Unit {
        var serial = ""
        var response: SnmpGetResponse
        for (oid in application.resources.getStringArray(R.array.oid_serial)) {
            response = SNMP.doGet(printer.ip, oid)
            if (response.error != null) {
                logMessage(
                    application,
                    "SNMP GET (serial method 1) has errors${printer.ip}" + ": " + response.error,
                    2
                )
            } else {
                if (response.data == null) { continue }
                serial = response.data
                    .substring(response.data.indexOf("=") + 2, response.data.length - 1)

                logMessage(application, "SNMP GET (serial method 1) serial returned: $serial", 0)
                break
            }
        }
        // Takes the first walked value that Networking.sanitizeMac turns into a non-empty string
        // as the serial. A walk error sets "UnknownOID", which is non-empty, so the lookup carries
        // on with that value.
        if (serial == "") { // Fallback for get serial
            try {
                val response: SnmpWalkResponseList = SNMP.doWalk(printer.ip, ".1.3.6.1.2.1.2.2.1.6")
                if (response.error != null) {
                    printer.serial = "UnknownOID"
                    logMessage(
                        application,
                        "SNMP WALK (serial method 2) has errors" + printer.ip + ": " + response.error,
                        2
                    )
                } else {
                    if (response.data != null && response.data.size > 0) {
                        for (index in response.data.indices) {
                            val mac = response.data[index].value
                            val sanitizedMAC = Networking.sanitizeMac(mac)
                            if (sanitizedMAC != "") {
                                printer.serial = sanitizedMAC
                                break
                            } else {
                                logMessage(
                                    application,
                                    "SNMP GET (serial method 2) serial returned: $sanitizedMAC",
                                    0
                                )
                            }
                        }
                    } else {
                        logMessage(
                            application,
                            "SNMP WALK (serial method 2) no data for" + printer.ip,
                            2
                        )
                    }
                }
            } catch (e: IOException) {
                logMessage(
                    application,
                    "SNMP WALK (serial method 2) exception for printer at " + printer.ip,
                    2
                )
                logMessage(
                    application,
                    e.printStackTrace().toString(),
                    2
                )
            }
        } else {
            printer.serial = serial
        }
        // With no serial, the counter raised for this printer is lowered here and no codes request
        // is sent.
        if (printer.serial == "") {
            logMessage(application, "ANOMALY: Could not find serial for ${printer.ip}", 2)
            StatusRepository(application).decreasePrinterCounter()
            return
        }

        // An error or null reply sets "Unknown" and moves on to the next OID; the first good reply
        // is parsed like the serial and ends the loop. Example: if the first OID fails and the
        // second returns "k = M1;", the model is "M1". If the array is empty, the model stays as
        // passed in.
        for (oid in application.resources.getStringArray(R.array.oid_model)) {
            response = SNMP.doGet(printer.ip, oid)
            if (response.error != null) {
                printer.model = "Unknown"
            } else {
                if (response.data == null) {
                    logMessage(
                        application,
                        "SNMP GET (model) returned no data ${printer.ip}",
                        2
                    )
                    printer.model = "Unknown"
                } else {
                    printer.model = response.data
                        .substring(response.data.indexOf("=") + 2, response.data.length - 1)
                    break
                }
            }
        }
        logMessage(application, "CURRENT DATA (from printer) - IP: ${printer.ip}, Model: ${printer.model}, Serial: ${printer.serial}",0)

        // Registers the custom deserializer so Retrofit's Gson converter builds GetCodesResponse
        // through it.
        val gson = GsonBuilder()
            .registerTypeAdapter(GetCodesResponse::class.java, GetCodesResponseDeserializer())
            .create()
        val retrofit = ApiClient.newBuilder("https://printservice.example/mist/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        val api = retrofit.create(AlsaDexMistAPI::class.java)

        val call = api.getCodes(
            buildDeviceConfig(application),
            "YOUR_LICENSE_ID",
            printer.serial,
            printer.model,
            application.resources.getString(R.string.app_name),
            2
        )
        // Queued asynchronously; CodesCallback receives the printer and both flags.
        call.enqueue(CodesCallback(application, printer, cloudRequest, update))
    }

    /**
     * Joins every logData message with no separator, so ["a", "b"] becomes "ab", and posts the
     * result together with the token, which fills three of the parameters. The mobile connection
     * is forced before the call is queued, and each callback path below drops it. Only
     * ChecksyncCallback calls this, and only on an "OK:ELOG" reply.
     */
    fun txsync(token: String?, licenseId: String, licenseName: String) {
        val retrofit = ApiClient.newBuilder("https://printservice.example/mist/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

        val api = retrofit.create(AlsaDexMistAPI::class.java)
        val log = StringBuffer()
        for (logging in logData) {
            log.append(logging.message)
        }
        val call = api.txsync(
            token,
            licenseId,
            licenseName,
            token,
            "elog",
            log.toString(),
            token
        )
        logMessage(application, "Sending log to Mist", 1)
        Networking.forceConnectionToMobile(this)
        call.enqueue(object : Callback<String>{
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!response.isSuccessful) {
                    logMessage(application, "Mist txsync was not successful: ${response.code()} - ${response.message()}", 2)
                    Networking.dropConnectionToMobile()
                } else {
                    logMessage(application, "Done sending log to Mist", 1)
                    Networking.dropConnectionToMobile()
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                logMessage(application, "Mist txsync failed: ${t.message}", 2)
                Networking.dropConnectionToMobile()
            }
        })
    }

    /**
     * Sends the device config, which fills two of the parameters, and then forces the mobile
     * connection. From that point ChecksyncCallback must release the connection on every path,
     * either directly or through txsync's callback.
     */
    private fun checksync(application: Application) {
        val retrofit = ApiClient.newBuilder("https://printservice.example/mist/")
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

        val api = retrofit.create(AlsaDexMistAPI::class.java)

        val deviceConfig = buildDeviceConfig(application)
        val call = api.checksync(deviceConfig, "YOUR_LICENSE_ID", application.resources.getString(R.string.app_name), deviceConfig, "elog")
        Networking.forceConnectionToMobile(application)
        call.enqueue(
            ChecksyncCallback(
                application,
                this@NSDService,
                deviceConfig,
                "YOUR_LICENSE_ID",
                application.resources.getString(R.string.app_name)
            )
        )
    }

    /**
     * A nested rather than inner class, so it keeps the service reference passed in and reaches
     * txsync through it.
     */
    class ChecksyncCallback(
        private val application: Application, private val service: NSDService,
        private val deviceConfig: String, licenseId: String,
        private val appName: String
    ) : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            if (!response.isSuccessful) {
                logMessage(
                    application,
                    "ANOMALY: Mist checksync was not successful: " + response.code() + " - " + response.message(),
                    2
                )
                Networking.dropConnectionToMobile()
            } else {
                // Only this exact body triggers the log upload, whose callback releases the
                // connection. Any other successful reply just releases it.
                if (response.body() == "OK:ELOG") {
                    service.txsync(deviceConfig, "YOUR_LICENSE_ID", appName)
                } else {
                    Networking.dropConnectionToMobile()
                }
            }
        }

        /**
         * A transport failure releases the connection without any retry.
         */
        override fun onFailure(call: Call<String>, t: Throwable) {
            logMessage(
                application,
                "Mist checksync failed with error: " + t.message,
                2
            )
            Networking.dropConnectionToMobile()
        }

    }
}
