/*
 * LiveData observer for MoreFragment with two behaviours picked by kind: kind 0 takes a list of
 * printers and collects their serial numbers into the fragment's entries, and any other kind takes
 * a Status and reacts to its license result. For a valid license it refreshes the license details
 * over HTTP, reports the update, writes the device configuration into the license field and, when
 * on a LAN, starts a network service discovery scan and opens the printers screen. The progress
 * bar shown by LicenseValidateListener is hidden here on every non-null Status.
 */
package app.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import bindings.LayoutBinding;

import com.alsadex.db.Printer;
import com.alsadex.db.Status;
import com.alsadex.mist.AlsaDexPanelAPI;
import com.alsadex.nubeprint.R;
import com.alsadex.services.NSDService;
import com.alsadex.ui.more.MoreFragment;
import com.alsadex.utils.Misc;
import com.alsadex.utils.Networking;
import com.google.android.material.snackbar.Snackbar;

import network.ApiClient;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class MoreFragmentObserver implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final MoreFragment moreFragment;

    public MoreFragmentObserver(MoreFragment moreFragment, int i) {
        this.kind = i;
        this.moreFragment = moreFragment;
    }

    @Override
    public final void onChanged(final Object value) {
        switch (this.kind) {
            case 0:
                MoreFragment moreFragment = this.moreFragment;
                List list = (List) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                // A null list is ignored; for each printer the serial is added only if entries
                // does not already hold it, so repeated updates with the same printers leave
                // entries unchanged.
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        Printer printer = (Printer) it.next();
                        if (!moreFragment.entries.contains(printer.getSerial())) {
                            moreFragment.entries.add(printer.getSerial());
                        }
                    }
                    return;
                }
                return;
            default:
                final MoreFragment fragment = this.moreFragment;
                final Status status = (Status) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (status != null) {
                    status.isScanning();
                    LayoutBinding layoutBinding = fragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(layoutBinding);
                    // 8 is View.GONE; the bar is hidden on any non-null Status before the license
                    // value is looked at, and a null licenseValid ends the branch with nothing
                    // else shown.
                    layoutBinding.progressBar.setVisibility(8);
                    if (!(status.getLicenseValid() == null)) {
                        Boolean licenseValid = status.getLicenseValid();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(licenseValid);
                        if (licenseValid.booleanValue()) {
                            Misc.Companion miscCompanion = Misc.Companion;
                            Application application = fragment.requireActivity().getApplication();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "requireActivity().application");
                            // The device configuration string is built from the application here
                            // and later written into the license field; the HTTP request rebuilds
                            // it from getActivity and passes null if the fragment has no activity.
                            final String buildDeviceConfig = miscCompanion.buildDeviceConfig(application);
                            LayoutBinding inputBinding = fragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(inputBinding);
                            if (Intrinsics.areEqual(inputBinding.licenseInput.getText(), buildDeviceConfig)) {
                                return;
                            }
                            // The scalars converter lets the API interface use plain strings for
                            // bodies; the response is handled asynchronously by
                            // LicenseDetailsCallback, so the steps below run before it arrives.
                            retrofit2.Retrofit.Builder restClientBuilder = ApiClient.newBuilder("https://licensing.example/panel/");
                            restClientBuilder.addConverterFactory(ScalarsConverterFactory.create());
                            AlsaDexPanelAPI api = restClientBuilder.build().create(AlsaDexPanelAPI.class);
                            Activity activity = fragment.getActivity();
                            String deviceConfig;
                            Application activityApplication;
                            if (activity != null && (activityApplication = activity.getApplication()) != null) {
                                deviceConfig = miscCompanion.buildDeviceConfig(activityApplication);
                            } else {
                                deviceConfig = null;
                            }
                            api.getLicenseDetails(deviceConfig, "YOUR_APP_ID").enqueue(new LicenseDetailsCallback(fragment));
                            final Application logApplication = fragment.requireActivity().getApplication();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(logApplication, "requireActivity().application");
                            // The update is always logged, but the toast only appears while the
                            // fragment is attached; toast duration 1 is LENGTH_LONG.
                            miscCompanion.logMessage(logApplication, "License updated", 1);
                            if (fragment.isAdded()) {
                                Toast.makeText(fragment.getContext(), "License updated", 1).show();
                            }
                            LayoutBinding updatedBinding = fragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(updatedBinding);
                            updatedBinding.licenseInput.setText(buildDeviceConfig);
                            // Without a LAN connection the branch stops after updating the field;
                            // otherwise it starts NSDService in the foreground with the
                            // ACTION_NSD_SCAN action and then navigates to the printers
                            // destination.
                            if (!Networking.INSTANCE.connectedToLan(fragment.getContext())) {
                                return;
                            }
                            Intent intent = new Intent(fragment.getContext(), NSDService.class);
                            intent.setAction("ACTION_NSD_SCAN");
                            androidx.core.content.ContextCompat.startForegroundService(fragment.requireContext(), intent);
                            androidx.navigation.Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                                    .navigate(R.id.navigation_printers, null, null);
                            return;
                        } else if (fragment.isAdded()) {
                            LayoutBinding snackbarBinding = fragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(snackbarBinding);
                            Snackbar.make(snackbarBinding.anchorView, fragment.getString(R.string.invalid_licence), 0).show();
                        }
                    }
                }
                return;
        }
    }
}
