/*
 * Dispatches taps on the More screen's menu entries by the mode fixed at construction. Mode 0
 * builds the license edit dialog, pre-filled from ConfigStore and wired so its four four-character
 * fields pass focus along, select all on tap and hide the keyboard when complete. Mode 1 opens the
 * ignored-printers screen, mode 2 shows auto-start advice on one manufacturer's devices, mode 3
 * opens the partner domain and any other value opens the partner support address.
 * Network-dependent branches check connectivity first, and every refusal is reported through a
 * Snackbar only while the fragment is added.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog.Builder
import app.ui.listeners.DialogClickListener
import logging.Logger
import app.storage.ConfigStore
import com.alsadex.nubeprint.R
import com.alsadex.ui.ignoredPrinters.IgnoredActivity
import com.alsadex.ui.more.MoreFragment
import com.alsadex.utils.Misc
import com.alsadex.utils.Networking
import com.google.android.material.snackbar.Snackbar

/**
 * Listener for the More menu item clicks.
 */
class MoreMenuClickListener(
    private val fragment: MoreFragment,
    private val view: View,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Mode values matched in onClick; a mode outside 0 to 3, such as 4, falls to the partner
     * support branch.
     */
    companion object {
        private const val LICENSE = 0
        private const val IGNORED_PRINTERS = 1
        private const val XIAOMI = 2
        private const val PARTNER_DOMAIN = 3
    }

    override fun onClick(v: View?) {
        when (mode) {
            LICENSE -> {
                if (!Networking.connectedToInternet(view.context)) {
                    if (fragment.isAdded) {
                        // The isAdded check keeps getString and the binding's container from being
                        // used on a detached fragment.
                        Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    // Inflated with a null parent because the dialog builder, not a view group,
                    // hosts the layout.
                    val dialogEditLicenseView = (view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.dialog_edit_license, null, false)

                    val prefixEdt = dialogEditLicenseView.findViewById<EditText>(R.id.edt_prefix_edit)
                    val systemEdt = dialogEditLicenseView.findViewById<EditText>(R.id.edt_system_edit)
                    val partnerEdt = dialogEditLicenseView.findViewById<EditText>(R.id.edt_partner_edit)
                    val clientEdt = dialogEditLicenseView.findViewById<EditText>(R.id.edt_client_edit)

                    // Each part is read from ConfigStore with a resource string as the default:
                    // the prefix falls back to config_prefix, the other three to
                    // default_reg_value.
                    val prefixCached = ConfigStore["key_prefix", fragment.getString(R.string.config_prefix)]
                    val systemCached = ConfigStore["key_system", fragment.getString(R.string.default_reg_value)]
                    val partnerCached = ConfigStore["key_partner", fragment.getString(R.string.default_reg_value)]
                    val clientCached = ConfigStore["key_client", fragment.getString(R.string.default_reg_value)]

                    prefixEdt.setText(prefixCached)
                    systemEdt.setText(systemCached)
                    partnerEdt.setText(partnerCached)
                    clientEdt.setText(clientCached)

                    // One LengthFilter(4) array is shared by all four fields; the filter keeps
                    // only its maximum, so sharing it still caps each field at four characters.
                    val inputFilterArray = arrayOfNulls<InputFilter>(1)
                    inputFilterArray[0] = InputFilter.LengthFilter(4)

                    prefixEdt.filters = inputFilterArray
                    systemEdt.filters = inputFilterArray
                    partnerEdt.filters = inputFilterArray
                    clientEdt.filters = inputFilterArray

                    // The watchers are added after setText, so filling in the cached values does
                    // not move focus or hide the keyboard. A fourth character in prefix, system or
                    // partner moves focus to the next field; the client field's watcher hides the
                    // keyboard once all four are full.
                    prefixEdt.addTextChangedListener(PrefixAdvanceWatcher(systemEdt))
                    systemEdt.addTextChangedListener(SecondFieldAdvanceWatcher(partnerEdt))
                    partnerEdt.addTextChangedListener(ThirdFieldAdvanceWatcher(clientEdt))
                    clientEdt.addTextChangedListener(LicenseKeyWatcher(prefixEdt, systemEdt, partnerEdt, view.context))

                    // Each field gets the shared instance of a different select-all listener; all
                    // four select the whole text on tap when the field is not empty.
                    prefixEdt.setOnClickListener(SelectAllFocusListener.moreSelectAll)
                    systemEdt.setOnClickListener(SelectAllOnClick.moreInstance)
                    partnerEdt.setOnClickListener(SelectAllOnTap.moreInstance)
                    clientEdt.setOnClickListener(SelectAllOnPress.moreInstance)

                    val builderEditLicense = Builder(view.context).apply {
                        setTitle(fragment.getString(R.string.edit_license))
                        setView(dialogEditLicenseView)
                        // The validate listener receives all four fields; AlertDialog dismisses
                        // the dialog after any button's listener runs.
                        setPositiveButton(fragment.getString(R.string.update), LicenseValidateListener(fragment, prefixEdt, systemEdt, partnerEdt, clientEdt))
                        setNegativeButton(fragment.getString(R.string.cancel), CancelDialogListener.MORE_FRAGMENT)
                        // No trial button in the ContiPrint build
                        if (fragment.getString(R.string.app_name) != "ContiPrint") {
                            setNeutralButton(fragment.getString(R.string.trial), DialogClickListener(fragment))
                        }
                    }

                    builderEditLicense.show()
                }
            }
            IGNORED_PRINTERS -> {
                // No connectivity check is needed here; it only starts the ignored-printers
                // activity.
                fragment.startActivity(Intent(view.context, IgnoredActivity::class.java))
            }
            XIAOMI -> {
                // The manufacturer match ignores letter case.
                if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
                    Logger.info("Xiaomi device detected")
                    Builder(view.context).apply {
                        setTitle(R.string.miui_advice_title)
                        setMessage(fragment.getString(R.string.app_name) + " " + fragment.getString(R.string.miui_advice_message))
                        setPositiveButton(
                            R.string.miui_advice_open_settings,
                            app.listeners.DialogClickListener(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity",
                                fragment
                            )
                        )
                        setNegativeButton(R.string.cancel, DismissDialogListener.MORE_FRAGMENT)
                        show()
                    }
                } else {
                    // On any other manufacturer only a Snackbar with miui_not_installed is shown.
                    Logger.info("Not a Xiaomi device")
                    if (fragment.isAdded) {
                        Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.miui_not_installed), Snackbar.LENGTH_LONG).show()
                    }
                }
            }
            PARTNER_DOMAIN -> {
                // Unlike the license branch, connectivity here is checked through
                // requireContext(), which throws if the fragment is detached.
                if (!Networking.connectedToInternet(fragment.requireContext())) {
                    if (fragment.isAdded) {
                        Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    // Both URL branches read this private SharedPreferences file rather than
                    // ConfigStore.
                    val location = view.context.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
                    // A missing key and a stored null both become "", which the next check treats
                    // as not configured.
                    val partnerDomain = location.getString("PARTNER_DOMAIN", "") ?: ""
                    if (partnerDomain == "") {
                        if (fragment.isAdded) {
                            Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.option_not_available), Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        // The address passes through Misc.ensureHttps, then opens with a generic
                        // view intent, so any app that handles the URL may receive it.
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(Misc.ensureHttps(partnerDomain))))
                    }
                }
            }
            else -> {
                // Fallback for any mode other than 0 to 3: the same steps as the domain branch,
                // but reading PARTNER_SUPPORT.
                if (!Networking.connectedToInternet(fragment.requireContext())) {
                    if (fragment.isAdded) {
                        Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.internet_not_available), Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    val location = view.context.getSharedPreferences("Preferences.POCKET_CONF", Context.MODE_PRIVATE)
                    val partnerSupport = location.getString("PARTNER_SUPPORT", "") ?: ""
                    if (partnerSupport == "") {
                        if (fragment.isAdded) {
                            Snackbar.make(fragment.binding!!.container, fragment.getString(R.string.option_not_available), Snackbar.LENGTH_LONG).show()
                        }
                    } else {
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(Misc.ensureHttps(partnerSupport))))
                    }
                }
            }
        }
    }
}
