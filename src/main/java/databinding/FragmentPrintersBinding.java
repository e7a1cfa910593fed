/*
 * Holds the views of one inflated fragment_printers layout in public fields. Every field is final
 * and set only by the constructor, so a binding always refers to the same views, and each
 * inflation needs its own binding.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of layout/fragment_printers, looked up by PrintersFragment; each is named after its id.
 */
public final class FragmentPrintersBinding {
    public final ConstraintLayout rootView;
    public final Button addPrinterButton;
    public final ConstraintLayout headerContainer;
    public final TextView placeholderNoPrinters;
    public final ImageView placeholderPrinter;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerActivityMain;
    public final ProgressBar scanningProgressBar;
    public final TextView statusText;
    public final SwipeRefreshLayout swipeRefreshLayoutPrinters;
    public final ImageView updateInfoImage;

    /**
     * Arguments are positional and several share a type (three ConstraintLayout, two ImageView),
     * so passing two of them in the wrong order still compiles but wires the wrong views.
     */
    public FragmentPrintersBinding(ConstraintLayout rootView, Button addPrinterButton, ConstraintLayout headerContainer,
            TextView placeholderNoPrinters, ImageView placeholderPrinter, ConstraintLayout rootLayout,
            RecyclerView recyclerActivityMain, ProgressBar scanningProgressBar, TextView statusText,
            SwipeRefreshLayout swipeRefreshLayoutPrinters, ImageView updateInfoImage) {
        this.rootView = rootView;
        this.addPrinterButton = addPrinterButton;
        this.headerContainer = headerContainer;
        this.placeholderNoPrinters = placeholderNoPrinters;
        this.placeholderPrinter = placeholderPrinter;
        this.rootLayout = rootLayout;
        this.recyclerActivityMain = recyclerActivityMain;
        this.scanningProgressBar = scanningProgressBar;
        this.statusText = statusText;
        this.swipeRefreshLayoutPrinters = swipeRefreshLayoutPrinters;
        this.updateInfoImage = updateInfoImage;
    }
}
