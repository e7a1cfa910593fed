package app.ui.listeners;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alsadex.nubeprint.R;
import com.alsadex.repositories.StatusRepository;
import com.alsadex.ui.TabsActivity;
import com.alsadex.ui.more.MoreFragment;

import bindings.LayoutBinding;
import app.storage.ConfigStore;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(MoreFragment moreFragment) {
        this.kind = 1;
        this.target = moreFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                TabsActivity tabsActivity = (TabsActivity) this.target;
                dialogInterface.cancel();
                String packageName = tabsActivity.getPackageName();
                try {
                    tabsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    tabsActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            default:
                MoreFragment moreFragment = (MoreFragment) this.target;
                String prefix = moreFragment.getString(R.string.config_prefix);
                String system = moreFragment.getString(R.string.default_reg_value);
                String partner = moreFragment.getString(R.string.default_reg_value);
                String client = moreFragment.getString(R.string.default_reg_value);
                LayoutBinding layoutBinding = moreFragment.binding;
                layoutBinding.licenseView.setVisibility(0);
                ConfigStore.put("key_prefix", prefix);
                ConfigStore.put("key_system", system);
                ConfigStore.put("key_partner", partner);
                ConfigStore.put("key_client", client);
                StatusRepository.Companion companion = StatusRepository.Companion;
                Application application = moreFragment.requireActivity().getApplication();
                companion.getInstance(application).updateLicenseValid(Boolean.TRUE);
                return;
        }
    }

    public DialogClickListener(TabsActivity tabsActivity) {
        this.kind = 0;
        this.target = tabsActivity;
    }
}
