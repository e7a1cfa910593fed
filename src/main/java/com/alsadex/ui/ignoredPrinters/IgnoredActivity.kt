/*
 * Lists the ignored printers: the view model's LiveData feeds IgnoredAdapter, which the
 * RecyclerView shows as a vertical list.
 */
package com.alsadex.ui.ignoredPrinters

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.adapters.IgnoredAdapter
import com.alsadex.db.Printer
import com.alsadex.nubeprint.R
import com.alsadex.viewmodels.IgnoredViewModel

/** The printers the user chose to ignore. */
class IgnoredActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ignored)
        val adapter = IgnoredAdapter()
        val list = findViewById<RecyclerView>(R.id.ignored_recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Observing with this activity as owner stops updates once it is destroyed. A null list is
        // replaced with an empty one, so the adapter always gets a list.
        ViewModelProvider(this).get(IgnoredViewModel::class.java).ignoredPrinters
            .observe(this) { printers: List<Printer>? -> adapter.setPrinters(printers.orEmpty()) }
    }
}
