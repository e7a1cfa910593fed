/*
 * Shows the printer list with pull-to-refresh and lets the user scan for printers, add them by IP,
 * serial or QR code, and open a printer's detail screen. onCreateView builds the binding by hand
 * and subscribes to two printer lists and a status stream from view models. Status updates set the
 * isScanning flag, which in turn decides whether a new scan request is sent to NSDService. Adding
 * goes through AddPrinterDialogActivity, whose chosen option returns in onActivityResult and opens
 * the matching dialog or scanner. A pending camera permission request is remembered in ConfigStore
 * so onResume can open the scanner once it is granted, and a local broadcast received while
 * resumed opens a printer's detail screen.
 */
package com.alsadex.ui.printers

import android.Manifest
import android.app.Activity
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.alsadex.adapters.PrinterListAdapter
import com.alsadex.db.Printer
import com.alsadex.db.Status
import com.alsadex.mist.MIST
import com.alsadex.nubeprint.R
import com.alsadex.repositories.PrinterRepository
import com.alsadex.repositories.StatusRepository
import com.alsadex.services.NSDService
import com.alsadex.ui.TabsActivity
import com.alsadex.ui.logging.LoggingActivity
import com.alsadex.ui.printerdetail.PrinterDetailActivity
import com.alsadex.ui.qr.QRActivity
import com.alsadex.utils.Constants
import com.alsadex.utils.Networking
import com.alsadex.viewmodels.PrinterViewModel
import com.alsadex.viewmodels.StatusViewModel
import com.google.android.material.snackbar.Snackbar

import databinding.FragmentPrintersBinding
import logging.Logger
import app.storage.ConfigStore

import java.util.Locale

@Keep
class PrintersFragment : Fragment() {
    /**
     * Backing binding, set only at the end of a successful onCreateView and cleared in
     * onDestroyView, so no views are held after the view is gone.
     */
    private var _binding: FragmentPrintersBinding? = null
    /**
     * Non-null access to the binding; reading it before onCreateView finishes or after
     * onDestroyView throws a NullPointerException, so every caller must run while the view exists.
     */
    private val binding: FragmentPrintersBinding
        get() = _binding!!
    /**
     * Mirrors the isScanning field of the latest Status; onRefresh and onScanClick send no scan
     * while it is true, so repeated taps do not queue duplicate scan actions.
     */
    private var isScanning = false
    /**
     * Assigned in onCreateView from the binding; onViewCreated and onStatusChanged read it, so
     * both depend on onCreateView having run first.
     */
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var printersViewModel: PrinterViewModel
    private lateinit var statusViewModel: StatusViewModel
    /**
     * Serials of every printer seen in loadedPrinters, stored with their original case and
     * spacing; entries are only added, never removed, while the fragment lives.
     */
    private val knownSerials = ArrayList<String>()

    /**
     * Gives each row a click listener while it is attached and removes it on detach, so a recycled
     * view keeps no listener for a row it no longer shows. The position is read from the view
     * holder at click time rather than when the row attaches, because a recycled view can later
     * show another row.
     */
    private fun addOnItemClickListener(
        recyclerView: RecyclerView,
        onItemClickListener: TabsActivity.OnItemClickListener
    ) {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    val holder = recyclerView.getChildViewHolder(view)
                    onItemClickListener.onItemClicked(holder.adapterPosition, view)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }
        })
    }

    /**
     * Shows a dialog for an IP address and, on Add with a valid address, sends it to NSDService as
     * ACTION_ADD_PRINTER_BY_IP under the extra newIP. An empty field closes the dialog with no
     * message, while text failing Networking.IPisValid shows the invalid-format snackbar.
     */
    private fun addPrinterByIp(context:Context) {
        // Inflated with no parent and attachToRoot false, because the dialog supplies the
        // container through setView.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_add_by_ip, null, false)
        val inputIPField = view.findViewById<EditText>(R.id.ip_address_edittext)
        val addingByIpDialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
        addingByIpDialog.setTitle(getString(R.string.add_by_ip))
        addingByIpDialog.setView(view)
        addingByIpDialog.setPositiveButton(getString(R.string.add)) { _: DialogInterface, _: Int ->
            if (inputIPField.text.isNotEmpty()) {
                if (Networking.IPisValid(inputIPField.text.toString())) {
                    val newIP = inputIPField.text.toString()
                    val service = Intent(context, NSDService::class.java)
                    service.action = "ACTION_ADD_PRINTER_BY_IP"
                    service.putExtra("newIP", newIP)
                    // startForegroundService exists only from API 26 (O), so older devices fall
                    // back to startService; the same split is used by every service start in this
                    // class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(service)
                    } else {
                        context.startService(service)
                    }
                } else {
                    Snackbar.make(binding.rootLayout, R.string.invalid_ip_format, Snackbar.LENGTH_LONG).show()
                }
            }
        }
        addingByIpDialog.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        addingByIpDialog.show()
    }

    /**
     * Opens the QR scanner for a result, or asks for the camera permission first. When the
     * permission is denied it stores REQUESTED_CAMERA_PERMISSION as true and returns; onResume
     * later sees that flag with the permission granted and launches the scanner, so the user need
     * not pick QR again. Devices without any camera get a toast instead.
     */
    private fun addPrinterByQR(context: Context) {
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            val checkResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            if (checkResult == PackageManager.PERMISSION_DENIED) {
                ConfigStore.putBoolean("REQUESTED_CAMERA_PERMISSION", true)
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), Constants.CAMERA_PERMISSION_REQUEST)
                return
            }
            val intent = Intent(context, QRActivity::class.java)
            // The scan result comes back to onActivityResult under Constants.SCAN_QR_CODE.
            startActivityForResult(intent, Constants.SCAN_QR_CODE)
        } else {
            Toast.makeText(context, "This device does not have a camera", Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Asks for a serial number and either un-ignores a known printer through PrinterRepository or
     * sends NSDService the serial as ACTION_ADD_PRINTER_BY_SERIAL with openOnSuccess set to true.
     */
    private fun addPrinterBySerial(context:Context) {
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_add_by_serial, null, false)
        val inputSerialField = view.findViewById<EditText>(R.id.serial_edittext)
        val addingBySerialDialog = AlertDialog.Builder(context, R.style.MyDialogTheme)
        addingBySerialDialog.setTitle(getString(R.string.add_by_serial_number))
        addingBySerialDialog.setView(view)
        addingBySerialDialog.setPositiveButton(R.string.add) { _: DialogInterface, _: Int ->
            if (inputSerialField.text.isNotEmpty()) {
                // Example: input " ab12 " becomes "AB12"; a stored serial "ab12" normalizes the
                // same way and matches, and updateIgnored then receives the stored spelling
                // "ab12", not the typed text.
                val serial =
                    inputSerialField.text.toString().uppercase(Locale.getDefault()).trim()
                // A serial that is already known is only un-ignored instead of added again
                for (knownSerial in knownSerials) {
                    val normalizedKnownSerial =
                        knownSerial.uppercase(Locale.getDefault()).trim()
                    if (normalizedKnownSerial == serial) {
                        val printerRepository = PrinterRepository.getInstance(requireActivity().application)
                        printerRepository.updateIgnored(knownSerial, false)
                        // Leaves only this click lambda, so no add request reaches NSDService for
                        // a serial that is already known.
                        return@setPositiveButton
                    }
                }
                val service = Intent(context, NSDService::class.java)
                service.action = "ACTION_ADD_PRINTER_BY_SERIAL"
                service.putExtra("serial", serial)
                service.putExtra("openOnSuccess", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(service)
                } else {
                    context.startService(service)
                }

            }
        }
        addingBySerialDialog.setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.cancel() }
        addingBySerialDialog.show()
    }

    private fun hideProgressBar() {
        binding.scanningProgressBar.visibility = View.GONE
    }

    private fun hideUpdateImage() {
        binding.updateInfoImage.visibility = View.GONE
    }

    /**
     * A null emission is ignored and leaves the list as it was. An empty list shows both
     * placeholders, the text and the image together, and is still submitted so the old rows
     * disappear.
     */
    private fun onVisiblePrintersChanged(adapter: PrinterListAdapter, printers: List<Printer>?) {
        if (printers == null) {
            return
        }
        if (printers.isEmpty()) {
            binding.placeholderNoPrinters.visibility = View.VISIBLE
            binding.placeholderPrinter.visibility = View.VISIBLE
        } else {
            binding.placeholderNoPrinters.visibility = View.GONE
            binding.placeholderPrinter.visibility = View.GONE
        }
        adapter.submitList(printers)
    }

    /**
     * Adds each loaded serial not yet present, so a serial repeated within or across emissions is
     * stored once. The comparison is exact, so "ab12" and "AB12" would both be kept;
     * addPrinterBySerial normalizes them when matching.
     */
    private fun updateKnownSerials(printers: List<Printer>?) {
        if (printers == null) {
            return
        }
        for (printer in printers) {
            if (!knownSerials.contains(printer.serial)) {
                knownSerials.add(printer.serial)
            }
        }
    }

    /**
     * Applies a Status to the screen: lastMessage goes to statusText, and isScanning chooses
     * between the progress bar and the refresh image. Only the not-scanning branch stops the swipe
     * spinner, so a pull made during a scan keeps spinning until a status reports the scan has
     * ended.
     */
    private fun onStatusChanged(status: Status?) {
        if (status == null) {
            return
        }
        binding.statusText.text = status.lastMessage
        if (status.isScanning) {
            isScanning = true
            showProgressBar()
            hideUpdateImage()
        } else {
            isScanning = false
            hideProgressBar()
            showUpdateImage()
            swipeRefresh.isRefreshing = false
        }
        // The error is matched by text against the localized printer_not_monitored string, so only
        // that error shows this snackbar; the stored error message is set to an empty string
        // before it is shown.
        if (status.lastError == getString(R.string.printer_not_monitored)) {
            val statusRepository =
                StatusRepository.getInstance(requireActivity().application)
            statusRepository.setErrorMessage("")
            Snackbar.make(binding.rootLayout, R.string.printer_not_monitored, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Handles a pull-to-refresh. Without a LAN connection it turns the spinner off at once, since
     * no scan is started whose end would reset it. If a scan is already running nothing is sent
     * and the spinner waits for onStatusChanged.
     */
    private fun onRefresh(view: View) {
        if (!Networking.connectedToLan(view.context)) {
            swipeRefresh.isRefreshing = false
            Snackbar.make(binding.rootLayout, R.string.need_wifi, Snackbar.LENGTH_LONG).show()
            return
        }
        if (!isScanning) {
            startNSDScanService(view.context, "ACTION_NSD_SCAN")
        }
    }

    /**
     * Same checks as onRefresh for a tap on the refresh image, with no spinner to reset.
     */
    private fun onScanClick(view: View) {
        if (!Networking.connectedToLan(view.context)) {
            Snackbar.make(binding.rootLayout, R.string.need_wifi, Snackbar.LENGTH_LONG).show()
            return
        }
        if (!isScanning) {
            startNSDScanService(view.context, "ACTION_NSD_SCAN")
        }
    }

    private fun onAddPrinterClick(view: View) {
        selectMethodToAddPrinter(view.context)
    }

    /**
     * Sends ACTION_STOP_NSD_SCAN whatever isScanning holds; returning true marks the long press as
     * handled.
     */
    private fun onStopScanLongClick(view: View): Boolean {
        startNSDScanService(view.context, "ACTION_STOP_NSD_SCAN")
        return true
    }

    // Hidden entry to the log viewer
    private fun onLoggingLongClick(view: View): Boolean {
        Toast.makeText(view.context, "You are not supposed to be here...", Toast.LENGTH_SHORT)
            .show()
        startActivity(Intent(view.context, LoggingActivity::class.java))
        return true
    }

    /**
     * Opens AddPrinterDialogActivity for a result; its int extra option returns in
     * onActivityResult under ACTION_ADD_PRINTER. A null context does nothing.
     */
    private fun selectMethodToAddPrinter(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, AddPrinterDialogActivity::class.java)
        startActivityForResult(intent, Constants.ACTION_ADD_PRINTER)
    }

    private fun showProgressBar() {
        binding.scanningProgressBar.visibility = View.VISIBLE
    }

    private fun showUpdateImage() {
        binding.updateInfoImage.visibility = View.VISIBLE
    }

    /**
     * Starts NSDService with the given action, used for both ACTION_NSD_SCAN and
     * ACTION_STOP_NSD_SCAN.
     */
    private fun startNSDScanService(context: Context, action: String) {
        val intent = Intent(context, NSDService::class.java)
        intent.action = action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Dispatches on the request code: SCAN_QR_CODE checks a scanned link and passes its parts to
     * MIST.panelJson, ACTION_ADD_PRINTER opens the method the user picked, and any other code is
     * printed and handed to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            Constants.SCAN_QR_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // If data or its Uri is null, toString gives the text "null", which lacks nbp
                    // and so ends in the invalid-code snackbar.
                    val uri = data?.data.toString()
                    // The nbp test is a substring match anywhere in the text, not only in the
                    // scheme.
                    if (!uri.contains("nbp")) {
                        Snackbar.make(binding.rootLayout, R.string.qr_not_valid, Snackbar.LENGTH_LONG).show()
                        return
                    } else {
                        val source = Uri.parse(uri)
                        val cleanUrl = source.host?.let { "https://$it" } ?: ""
                        // An opaque URI has no query to read, so it gives no search value.
                        val searchValue = source.takeIf { it.isHierarchical }?.getQueryParameter("search") ?: ""
                        // Both parts are required; either one empty rejects the code with the same
                        // snackbar as a text without nbp.
                        if (cleanUrl.isEmpty() || searchValue.isEmpty()) {
                            Snackbar.make(binding.rootLayout, R.string.qr_not_valid, Snackbar.LENGTH_LONG).show()
                            return
                        } else {
                            Toast.makeText(getContext(), getString(R.string.loading_content_please_wait), Toast.LENGTH_LONG).show()
                            // activity is null when the fragment is detached, and that null is
                            // passed on as it is.
                            MIST.panelJson(activity?.application, cleanUrl, searchValue)
                        }
                    }
                } else {
                    // Any result other than RESULT_OK, including a cancelled scan, shows qr_error.
                    Snackbar.make(binding.rootLayout, R.string.qr_error, Snackbar.LENGTH_LONG).show()
                }
            }

            Constants.ACTION_ADD_PRINTER -> {
                // The option extra alone picks the branch: 0 opens the IP dialog, 1 the serial
                // dialog and 2 the QR path. A null data Intent gives null and a missing extra
                // gives -1; neither matches, so nothing opens.
                val optionSelected = data?.getIntExtra("option", -1)
                when (optionSelected) {
                    0 -> addPrinterByIp(requireContext())
                    1 -> addPrinterBySerial(requireContext())
                    2 -> addPrinterByQR(requireContext())
                }
            }
            else -> {
                println("resultCode $resultCode")
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Creates view models scoped to this fragment, inflates the layout and looks up each required
     * child in turn. Only when every lookup succeeds does it build the binding, set up the list
     * and subscribe to the view models; otherwise it falls through and throws naming the first
     * missing id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        printersViewModel = ViewModelProvider(this).get(PrinterViewModel::class.java)
        statusViewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_printers, container, false)
        // Look up every view of the layout; the first missing one is reported below
        var missingId = R.id.add_printer_button
        val addPrinterButton = ViewBindings.findChildViewById<Button>(root, R.id.add_printer_button)
        if (addPrinterButton != null) {
            missingId = R.id.header_container
            val headerContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.header_container)
            if (headerContainer != null) {
                missingId = R.id.placeholder_no_printers
                val placeholderNoPrinters = ViewBindings.findChildViewById<TextView>(root, R.id.placeholder_no_printers)
                if (placeholderNoPrinters != null) {
                    missingId = R.id.placeholder_printer
                    val placeholderPrinter = ViewBindings.findChildViewById<ImageView>(root, R.id.placeholder_printer)
                    if (placeholderPrinter != null) {
                        // The root itself must be a ConstraintLayout, or the cast throws
                        // ClassCastException; it is passed to the binding twice, as root view and
                        // as rootLayout.
                        val rootLayout = root as ConstraintLayout
                        missingId = R.id.recycler_activity_main
                        val recyclerActivityMain = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_activity_main)
                        if (recyclerActivityMain != null) {
                            missingId = R.id.scanning_progress_bar
                            val scanningProgressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.scanning_progress_bar)
                            if (scanningProgressBar != null) {
                                missingId = R.id.status_text
                                val statusText = ViewBindings.findChildViewById<TextView>(root, R.id.status_text)
                                if (statusText != null) {
                                    missingId = R.id.swipe_refresh_layout_printers
                                    val swipeRefreshLayoutPrinters = ViewBindings.findChildViewById<SwipeRefreshLayout>(root,
                                        R.id.swipe_refresh_layout_printers)
                                    if (swipeRefreshLayoutPrinters != null) {
                                        missingId = R.id.update_info_image
                                        val updateInfoImage = ViewBindings.findChildViewById<ImageView>(root, R.id.update_info_image)
                                        if (updateInfoImage != null) {
                                            // From this point binding is non-null, so the code
                                            // below may use it.
                                            _binding = FragmentPrintersBinding(rootLayout, addPrinterButton, headerContainer,
                                                placeholderNoPrinters, placeholderPrinter, rootLayout, recyclerActivityMain,
                                                scanningProgressBar, statusText, swipeRefreshLayoutPrinters, updateInfoImage)
                                            val recyclerView = binding.recyclerActivityMain
                                            recyclerView.layoutManager = LinearLayoutManager(binding.rootView.context)
                                            // Tells the RecyclerView that changes to its content
                                            // do not change its own size, so it can skip relayout
                                            // of itself on updates.
                                            recyclerView.setHasFixedSize(true)
                                            val printerAdapter = PrinterListAdapter()
                                            recyclerView.adapter = printerAdapter
                                            swipeRefresh = binding.swipeRefreshLayoutPrinters
                                            // Observers are tied to viewLifecycleOwner, so they
                                            // stop with the view and do not touch binding after
                                            // onDestroyView clears it. visiblePrinters feeds the
                                            // list, while loadedPrinters only fills knownSerials.
                                            printersViewModel.visiblePrinters.observe(viewLifecycleOwner) { printers: List<Printer>? -> onVisiblePrintersChanged(printerAdapter, printers) }
                                            printersViewModel.loadedPrinters.observe(viewLifecycleOwner) { printers: List<Printer>? -> updateKnownSerials(printers) }
                                            statusViewModel.status.observe(viewLifecycleOwner) { status: Status? -> onStatusChanged(status) }
                                            addOnItemClickListener(recyclerView, object : TabsActivity.OnItemClickListener {
                                                override fun onItemClicked(position: Int, view: View) {
                                                    // The position indexes the list the adapter
                                                    // shows; a row being removed has none.
                                                    val serialNumber = printerAdapter.currentList.getOrNull(position)?.serial ?: return
                                                    val intent = Intent(view.context, PrinterDetailActivity::class.java)
                                                    intent.putExtra("serial", serialNumber)
                                                    startActivity(intent)
                                                }
                                            })
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if status_text is absent, missingId still holds R.id.status_text from its last
        // assignment, and the exception message names that resource.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drops the binding so the fragment holds no views between onDestroyView and a later
     * onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Paired with the registration in onResume, so the broadcast opens detail screens only while
     * this fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(onAddFinished)
    }

    /**
     * Registers the receiver for ACTION_OPEN_DETAIL, then completes a QR request that was waiting
     * for the camera permission.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(onAddFinished, onAddFinishedFilter)
        // Open the QR scanner once the camera permission asked for earlier has been granted
        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ConfigStore.getBoolean("REQUESTED_CAMERA_PERMISSION", false)) {
                val checkResult = ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.CAMERA
                )
                if (checkResult == PackageManager.PERMISSION_GRANTED) {
                    // The flag is cleared before launching, so the scanner opens once per request
                    // rather than on every later resume.
                    ConfigStore.putBoolean("REQUESTED_CAMERA_PERMISSION", false)
                    val intent = Intent(context, QRActivity::class.java)
                    startActivityForResult(intent, Constants.SCAN_QR_CODE)
                }
            }
        }
    }

    /**
     * Wires the click and long-click handlers; swipeRefresh must already be set by onCreateView.
     * In television UI mode the pull-to-refresh listener and the long press that opens the log
     * viewer are left unset, while the other handlers stay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiModeManager = view.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            swipeRefresh.setOnRefreshListener { onRefresh(view) }
        }
        binding.updateInfoImage.setOnClickListener { onScanClick(view) }
        binding.addPrinterButton.setOnClickListener { onAddPrinterClick(view) }
        binding.scanningProgressBar.setOnLongClickListener { onStopScanLongClick(view) }
        if (uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION) {
            binding.statusText.setOnLongClickListener { onLoggingLongClick(view) }
        }
    }

    /**
     * The filter is created once, shared by every instance, and matches only ACTION_OPEN_DETAIL.
     */
    companion object {
        const val ACTION_OPEN_DETAIL = "ACTION_OPEN_DETAIL"
        private val onAddFinishedFilter = IntentFilter(ACTION_OPEN_DETAIL)
    }

    /**
     * Opens PrinterDetailActivity for the serial carried by the broadcast. It is registered only
     * between onResume and onPause, so startActivity runs while the fragment is attached. A
     * missing serial is logged and ignored.
     */
    private val onAddFinished: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent is ignored, and the action is checked again even though the filter
            // already limits it.
            if (intent != null && intent.action == ACTION_OPEN_DETAIL) {
                val serialNumber = intent.getStringExtra("serial")
                    ?: run {
                        Logger.log("NULL SERIAL")
                        return
                    }
                // This local intent shadows the received one; only the serial is carried over to
                // the detail screen.
                val intent = Intent(context, PrinterDetailActivity::class.java)
                intent.putExtra("serial", serialNumber)
                this@PrintersFragment.startActivity(intent)
            }
        }
    }
}
