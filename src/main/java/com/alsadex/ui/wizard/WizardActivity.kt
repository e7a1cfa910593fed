/*
 * Hosts the wizard's two pages in wizard_container, starting with WizardFirstFragment;
 * showSecondPage swaps in the second page.
 */
package com.alsadex.ui.wizard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alsadex.nubeprint.R

/** The licence wizard: the licence page, then the auto-start advice page. */
class WizardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard)
        // On recreation the FragmentManager restores the current page itself, and adding another
        // here would reset the wizard to the first page.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.wizard_container, WizardFirstFragment()).commit()
        }
    }

    /** Called once the licence is valid. */
    fun showSecondPage() {
        // No back stack entry is added, so Back does not return to the licence page.
        supportFragmentManager.beginTransaction().replace(R.id.wizard_container, WizardSecondFragment()).commit()
    }
}
