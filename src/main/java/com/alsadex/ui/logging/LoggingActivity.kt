/*
 * Shows every stored log row through LoggingAdapter and has a button that asks the view model to
 * delete them all.
 */
package com.alsadex.ui.logging

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.adapters.LoggingAdapter
import com.alsadex.db.Logging
import com.alsadex.nubeprint.R
import com.alsadex.viewmodels.LoggingViewModel

/** The hidden log viewer: every stored log line, and a button that deletes them all. */
class LoggingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logging)
        val adapter = LoggingAdapter()
        val list = findViewById<RecyclerView>(R.id.logging_recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val viewModel = ViewModelProvider(this).get(LoggingViewModel::class.java)
        // Each value of allLogs, null included, is passed straight to the adapter as the whole new
        // list.
        viewModel.allLogs.observe(this) { logs: List<Logging>? -> adapter.submitList(logs) }
        // No confirmation is asked; the list clears on screen when allLogs reports the emptied
        // table.
        findViewById<Button>(R.id.logging_clear_button).setOnClickListener { viewModel.deleteAllLogs() }
    }
}
