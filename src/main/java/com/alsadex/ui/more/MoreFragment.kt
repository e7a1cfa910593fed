/*
 * Builds the "More" screen: it inflates the layout, wraps the views in a LayoutBinding and wires
 * each menu row to a click listener. onCreateView creates the binding and subscribes two
 * MoreFragmentObserver instances to the printer and status view models. onViewCreated then relies
 * on that binding being present to fill in text, set row visibility and attach listeners. The
 * binding lives only between onCreateView and onDestroyView. validateInput checks an EditText
 * against a fixed length and reports failure through the field's own error indicator.
 */
package com.alsadex.ui.more

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import bindings.LayoutBinding
import com.alsadex.nubeprint.R
import com.alsadex.utils.Misc
import com.alsadex.viewmodels.PrinterViewModel
import com.alsadex.viewmodels.StatusViewModel
import app.listeners.ActionClickListener
import app.listeners.MoreFragmentObserver
import app.listeners.MoreMenuClickListener
import app.listeners.SettingsClickListener

class MoreFragment : Fragment() {
    companion object {
        const val ZERO = 0
    }

    @JvmField var entries = ArrayList<String>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; every binding!! access below depends on being called inside that window.
     */
    @JvmField var binding: LayoutBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        val view = inflater.inflate(R.layout.fragment_more, container, false)

        // Looks up a child of the inflated layout that the binding cannot do without
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Arguments are positional, so their order must match the LayoutBinding constructor
        // exactly. Any missing id throws before the binding is assigned, and the cast requires the
        // layout root to be a ConstraintLayout.
        binding = LayoutBinding(
            view as ConstraintLayout,
            requireChild<ImageView>(R.id.GDPR_chevron_more),
            requireChild<ImageView>(R.id.GDPR_image_more),
            requireChild<TextView>(R.id.GDPR_text_more),
            requireChild<TextView>(R.id.about_title_more),
            requireChild<ImageView>(R.id.battery_chevron_more),
            requireChild<ImageView>(R.id.battery_image_more),
            requireChild<TextView>(R.id.battery_text_more),
            requireChild<ImageView>(R.id.consumables_chevron_more),
            requireChild<ImageView>(R.id.consumables_image_more),
            requireChild<TextView>(R.id.consumables_text_more),
            requireChild<ImageView>(R.id.contact_chevron_more),
            requireChild<ImageView>(R.id.contact_image_more),
            requireChild<TextView>(R.id.contact_text_more),
            requireChild<ConstraintLayout>(R.id.container_battery_more),
            requireChild<ConstraintLayout>(R.id.container_consumables_more),
            requireChild<ConstraintLayout>(R.id.container_contact_more),
            requireChild<ConstraintLayout>(R.id.container_GDPR_more),
            requireChild<ConstraintLayout>(R.id.container_ignored_more),
            requireChild<ConstraintLayout>(R.id.container_license_more),
            requireChild<ConstraintLayout>(R.id.container_support_more),
            requireChild<ConstraintLayout>(R.id.container_terms_more),
            requireChild<ConstraintLayout>(R.id.container_webpage_more),
            requireChild<ConstraintLayout>(R.id.container_xiaomi_more),
            requireChild<ImageView>(R.id.ignored_chevron_more),
            requireChild<ImageView>(R.id.ignored_image_more),
            requireChild<TextView>(R.id.ignored_text_more),
            requireChild<ImageView>(R.id.license_chevron_more),
            requireChild<ImageView>(R.id.license_image_more),
            requireChild<ProgressBar>(R.id.license_progress_more),
            requireChild<TextView>(R.id.license_text_more),
            requireChild<TextView>(R.id.license_text_value_more),
            requireChild<ScrollView>(R.id.more_container),
            requireChild<TextView>(R.id.option_title_more),
            requireChild<TextView>(R.id.services_title_more),
            requireChild<ImageView>(R.id.support_chevron_more),
            requireChild<ImageView>(R.id.support_image_more),
            requireChild<TextView>(R.id.support_text_more),
            requireChild<ImageView>(R.id.terms_chevron_more),
            requireChild<ImageView>(R.id.terms_image_more),
            requireChild<TextView>(R.id.terms_text_more),
            requireChild<TextView>(R.id.textView10),
            requireChild<TextView>(R.id.textView30),
            requireChild<TextView>(R.id.title_text_more),
            requireChild<TextView>(R.id.version_text_more),
            requireChild<ImageView>(R.id.webpage_chevron_more),
            requireChild<ImageView>(R.id.webpage_image_more),
            requireChild<TextView>(R.id.webpage_text_more),
            requireChild<ImageView>(R.id.xiaomi_chevron_more),
            requireChild<ImageView>(R.id.xiaomi_image_more),
            requireChild<TextView>(R.id.xiaomi_text_more)
        )

        // Scoped to this fragment, so the view model is retained across configuration changes but
        // not shared with the host activity.
        val printersViewModel =
            ViewModelProvider(this).get(PrinterViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // is also when binding becomes null. The trailing integer is the only thing that
        // distinguishes the two MoreFragmentObserver instances.
        printersViewModel.visiblePrinters.observe(
            viewLifecycleOwner,
            MoreFragmentObserver(this, 0)
        )

        val statussViewModel = ViewModelProvider(this).get(StatusViewModel::class.java)
        statussViewModel.status.observe(viewLifecycleOwner, MoreFragmentObserver(this, 1))

        return view
    }

    /**
     * Dropping the binding releases the view tree while the fragment instance itself may outlive
     * it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs after onCreateView has returned, so binding is already set when the !! accesses below
     * execute.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Check if we're running on Android TV
        val uiModeManager = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

        // The Xiaomi row is hidden on television devices, which also removes its click target.
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            binding!!.containerXiaomiMore.visibility = View.GONE
        }

        val application = requireActivity().application
        // The device configuration is built from the Application rather than the fragment's
        // context, so it does not depend on this view's lifetime.
        val deviceConfig = Misc.buildDeviceConfig(application)
        binding!!.deviceInfoText.text = deviceConfig

        // MoreMenuClickListener rows receive indices 0 to 4 along with the root view. The settings
        // and action rows use other listener classes.
        binding!!.containerLicenseMore.setOnClickListener(MoreMenuClickListener(this, view, 0))
        binding!!.containerIgnoredMore.setOnClickListener(MoreMenuClickListener(this, view, 1))
        binding!!.containerXiaomiMore.setOnClickListener(MoreMenuClickListener(this, view, 2))

        // Only shown from API 23 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            // VERSION_CODES.M is API 23. The click listener below is still attached, but a GONE
            // view receives no touches.
            binding!!.containerBatteryMore.visibility = View.GONE
        else binding!!.containerBatteryMore.visibility = View.VISIBLE

        // ZERO is passed where the other SettingsClickListener rows pass the literal indices 1 to
        // 3.
        binding!!.containerBatteryMore.setOnClickListener(SettingsClickListener(this, ZERO))
        binding!!.containerConsumablesMore.setOnClickListener(MoreMenuClickListener(this, view, 3))
        binding!!.containerSupportMore.setOnClickListener(MoreMenuClickListener(this, view, 4))
        binding!!.containerWebpageMore.setOnClickListener(SettingsClickListener(this, 1))
        binding!!.containerGDPRMore.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.containerTermsMore.setOnClickListener(SettingsClickListener(this, 3))

        // The contact row receives the same UiModeManager that was used for the television check.
        binding!!.containerContactMore.setOnClickListener(ActionClickListener(this, uiModeManager))

        binding!!.versionText.text = Misc.getAppVersion(view.context)

    }

    /**
     * Returns true only when the text is exactly four characters long. The characters themselves
     * are not inspected, so any content of that length passes.
     */
    fun validateInput(editText: EditText): Boolean {
        val input = editText.text
        val length = input.length

        return when {
            // For example, "123" (length 3) or an empty field (length 0) sets the invalid_value
            // error and returns false, while "1234" returns true and leaves any existing error in
            // place.
            length != 4 -> {
                editText.error = getString(R.string.invalid_value)
                false
            }
            else -> {
                return true
            }
        }
    }
}
