/*
 * Holds the page's root together with the prefix, system, partner and client text fields, as final
 * references set once by the constructor.
 */
package bindings;

import android.view.View;
import android.widget.EditText;

/**
 * The licence fields of the wizard's first page (layout/fragment_wizard_first).
 */
public final class WizardBinding {
    public final View root;
    public final EditText edtPrefix;
    public final EditText edtSystem;
    public final EditText edtPartner;
    public final EditText edtClient;

    /**
     * All four fields are EditText, so swapping two arguments compiles; the order is prefix,
     * system, partner, client.
     */
    public WizardBinding(View root, EditText edtPrefix, EditText edtSystem, EditText edtPartner, EditText edtClient) {
        this.root = root;
        this.edtPrefix = edtPrefix;
        this.edtSystem = edtSystem;
        this.edtPartner = edtPartner;
        this.edtClient = edtClient;
    }
}
