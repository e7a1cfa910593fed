/*
 * Holds the More screen's views as public final fields, set once by the constructor from arguments
 * passed in its exact order. Most settings rows are a chevron, an icon and a label, held in one
 * ConstraintLayout per row. Seven fields are not constructor arguments but second names for views
 * already passed: the scroll view, the licence value text, the version text and the licence
 * progress bar. Code that reads either name of a pair gets the same view object.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of layout/fragment_more, looked up by MoreFragment in the order of this constructor.
 */
public final class LayoutBinding {
    public final ConstraintLayout root;
    /** The scrolling content, the snackbars' anchor. */
    public final ScrollView container;
    /**
     * A second name for moreContainer, typed as a plain View for calls that accept any view.
     */
    public final View anchorView;
    /**
     * The GDPR row's chevron, icon and label; the row itself is containerGDPRMore.
     */
    public final ImageView GDPRChevronMore;
    public final ImageView GDPRImageMore;
    public final TextView GDPRTextMore;
    public final TextView aboutTitleMore;
    /**
     * The battery row's chevron, icon and label, held in containerBatteryMore.
     */
    public final ImageView batteryChevronMore;
    public final ImageView batteryImageMore;
    public final TextView batteryTextMore;
    /**
     * The consumables row's chevron, icon and label, held in containerConsumablesMore.
     */
    public final ImageView consumablesChevronMore;
    public final ImageView consumablesImageMore;
    public final TextView consumablesTextMore;
    /**
     * The contact row's chevron, icon and label, held in containerContactMore.
     */
    public final ImageView contactChevronMore;
    public final ImageView contactImageMore;
    public final TextView contactTextMore;
    /**
     * One ConstraintLayout per settings row, each holding that row's chevron, icon and label.
     */
    public final ConstraintLayout containerBatteryMore;
    public final ConstraintLayout containerConsumablesMore;
    public final ConstraintLayout containerContactMore;
    public final ConstraintLayout containerGDPRMore;
    public final ConstraintLayout containerIgnoredMore;
    public final ConstraintLayout containerLicenseMore;
    public final ConstraintLayout containerSupportMore;
    public final ConstraintLayout containerTermsMore;
    public final ConstraintLayout containerWebpageMore;
    public final ConstraintLayout containerXiaomiMore;
    /**
     * The ignored row's chevron, icon and label, held in containerIgnoredMore.
     */
    public final ImageView ignoredChevronMore;
    public final ImageView ignoredImageMore;
    public final TextView ignoredTextMore;
    /**
     * Besides its chevron, icon and label, the licence row has a progress bar and a value text,
     * and both of these also go by other names.
     */
    public final ImageView licenseChevronMore;
    public final ImageView licenseImageMore;
    public final ProgressBar licenseProgressMore;
    public final TextView licenseTextMore;
    public final TextView licenseTextValueMore;
    /**
     * The scroll view that container and anchorView also refer to.
     */
    public final ScrollView moreContainer;
    public final TextView optionTitleMore;
    public final TextView servicesTitleMore;
    /**
     * The support row's chevron, icon and label, held in containerSupportMore.
     */
    public final ImageView supportChevronMore;
    public final ImageView supportImageMore;
    public final TextView supportTextMore;
    /**
     * The terms row's chevron, icon and label, held in containerTermsMore.
     */
    public final ImageView termsChevronMore;
    public final ImageView termsImageMore;
    public final TextView termsTextMore;
    public final TextView textView10;
    public final TextView textView30;
    public final TextView titleTextMore;
    /**
     * The same TextView as versionText.
     */
    public final TextView versionTextMore;
    /**
     * The webpage row's chevron, icon and label, held in containerWebpageMore.
     */
    public final ImageView webpageChevronMore;
    public final ImageView webpageImageMore;
    public final TextView webpageTextMore;
    public final ImageView xiaomiChevronMore;
    public final ImageView xiaomiImageMore;
    public final TextView xiaomiTextMore;
    /**
     * deviceInfoText and licenseInput both point at licenseTextValueMore, so setting the text
     * through one name changes what the other shows.
     */
    public final TextView deviceInfoText;
    public final TextView licenseInput;
    /**
     * Points at versionTextMore.
     */
    public final TextView versionText;
    /**
     * progressBar and licenseView both point at licenseProgressMore, so showing or hiding either
     * one shows or hides the licence progress.
     */
    public final ProgressBar progressBar;
    public final ProgressBar licenseView;

    /**
     * After root, the parameters follow the non-alias fields in ASCII order: uppercase GDPR comes
     * first, then lowercase names alphabetically. Many parameters share a type, so swapping two of
     * the same type compiles and binds the wrong views.
     */
    public LayoutBinding(ConstraintLayout root,
            ImageView GDPRChevronMore,
            ImageView GDPRImageMore,
            TextView GDPRTextMore,
            TextView aboutTitleMore,
            ImageView batteryChevronMore,
            ImageView batteryImageMore,
            TextView batteryTextMore,
            ImageView consumablesChevronMore,
            ImageView consumablesImageMore,
            TextView consumablesTextMore,
            ImageView contactChevronMore,
            ImageView contactImageMore,
            TextView contactTextMore,
            ConstraintLayout containerBatteryMore,
            ConstraintLayout containerConsumablesMore,
            ConstraintLayout containerContactMore,
            ConstraintLayout containerGDPRMore,
            ConstraintLayout containerIgnoredMore,
            ConstraintLayout containerLicenseMore,
            ConstraintLayout containerSupportMore,
            ConstraintLayout containerTermsMore,
            ConstraintLayout containerWebpageMore,
            ConstraintLayout containerXiaomiMore,
            ImageView ignoredChevronMore,
            ImageView ignoredImageMore,
            TextView ignoredTextMore,
            ImageView licenseChevronMore,
            ImageView licenseImageMore,
            ProgressBar licenseProgressMore,
            TextView licenseTextMore,
            TextView licenseTextValueMore,
            ScrollView moreContainer,
            TextView optionTitleMore,
            TextView servicesTitleMore,
            ImageView supportChevronMore,
            ImageView supportImageMore,
            TextView supportTextMore,
            ImageView termsChevronMore,
            ImageView termsImageMore,
            TextView termsTextMore,
            TextView textView10,
            TextView textView30,
            TextView titleTextMore,
            TextView versionTextMore,
            ImageView webpageChevronMore,
            ImageView webpageImageMore,
            TextView webpageTextMore,
            ImageView xiaomiChevronMore,
            ImageView xiaomiImageMore,
            TextView xiaomiTextMore) {
        this.root = root;
        this.GDPRChevronMore = GDPRChevronMore;
        this.GDPRImageMore = GDPRImageMore;
        this.GDPRTextMore = GDPRTextMore;
        this.aboutTitleMore = aboutTitleMore;
        this.batteryChevronMore = batteryChevronMore;
        this.batteryImageMore = batteryImageMore;
        this.batteryTextMore = batteryTextMore;
        this.consumablesChevronMore = consumablesChevronMore;
        this.consumablesImageMore = consumablesImageMore;
        this.consumablesTextMore = consumablesTextMore;
        this.contactChevronMore = contactChevronMore;
        this.contactImageMore = contactImageMore;
        this.contactTextMore = contactTextMore;
        this.containerBatteryMore = containerBatteryMore;
        this.containerConsumablesMore = containerConsumablesMore;
        this.containerContactMore = containerContactMore;
        this.containerGDPRMore = containerGDPRMore;
        this.containerIgnoredMore = containerIgnoredMore;
        this.containerLicenseMore = containerLicenseMore;
        this.containerSupportMore = containerSupportMore;
        this.containerTermsMore = containerTermsMore;
        this.containerWebpageMore = containerWebpageMore;
        this.containerXiaomiMore = containerXiaomiMore;
        this.ignoredChevronMore = ignoredChevronMore;
        this.ignoredImageMore = ignoredImageMore;
        this.ignoredTextMore = ignoredTextMore;
        this.licenseChevronMore = licenseChevronMore;
        this.licenseImageMore = licenseImageMore;
        this.licenseProgressMore = licenseProgressMore;
        this.licenseTextMore = licenseTextMore;
        this.licenseTextValueMore = licenseTextValueMore;
        this.moreContainer = moreContainer;
        this.optionTitleMore = optionTitleMore;
        this.servicesTitleMore = servicesTitleMore;
        this.supportChevronMore = supportChevronMore;
        this.supportImageMore = supportImageMore;
        this.supportTextMore = supportTextMore;
        this.termsChevronMore = termsChevronMore;
        this.termsImageMore = termsImageMore;
        this.termsTextMore = termsTextMore;
        this.textView10 = textView10;
        this.textView30 = textView30;
        this.titleTextMore = titleTextMore;
        this.versionTextMore = versionTextMore;
        this.webpageChevronMore = webpageChevronMore;
        this.webpageImageMore = webpageImageMore;
        this.webpageTextMore = webpageTextMore;
        this.xiaomiChevronMore = xiaomiChevronMore;
        this.xiaomiImageMore = xiaomiImageMore;
        this.xiaomiTextMore = xiaomiTextMore;
        // The aliases are filled last from arguments already stored, so each pair of names refers
        // to one view object.
        this.container = moreContainer;
        this.anchorView = moreContainer;
        this.deviceInfoText = licenseTextValueMore;
        this.licenseInput = licenseTextValueMore;
        this.versionText = versionTextMore;
        this.progressBar = licenseProgressMore;
        this.licenseView = licenseProgressMore;
    }
}
