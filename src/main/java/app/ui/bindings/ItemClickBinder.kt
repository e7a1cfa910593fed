/*
 * Gives each child a new ViewClickListener, built from the recycler, the child view, the item
 * listener and 0, as it attaches, and clears it when the child detaches.
 */
package app.ui.bindings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.ui.TabsActivity

class ItemClickBinder(
    private val recyclerView: RecyclerView,
    private val listener: TabsActivity.OnItemClickListener
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(ViewClickListener(recyclerView, view, listener, 0))
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }
}
