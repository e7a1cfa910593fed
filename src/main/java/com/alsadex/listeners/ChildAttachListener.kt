/*
 * Gives every child view attached to the RecyclerView a ViewClickListener bound to the recycler,
 * the view, the tabs listener and the value 1. It removes that listener on detach, so views that
 * leave the window hold no click handler.
 */
package com.alsadex.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.ViewClickListener
import com.alsadex.ui.TabsActivity

class ChildAttachListener(private val recyclerView: RecyclerView,
                          private val tabsListener: TabsActivity.OnItemClickListener) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(
                ViewClickListener(
                        recyclerView, view, tabsListener,
                        1
                )
        )
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }
}
