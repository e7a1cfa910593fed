/*
 * Forwards a tap on a list row to the item listener, along with the row's current position.
 */
package app.ui.bindings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alsadex.ui.TabsActivity

/**
 * A list row's click: hands the row's adapter position and view to [listener]. [kind] tells the
 * lists apart (0 the printers, 1 the notifications); the click is the same for both.
 */
class ViewClickListener(
    private val recyclerView: RecyclerView,
    private val view: View,
    private val listener: TabsActivity.OnItemClickListener,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read from the view holder at tap time, so it reflects rows moved or
        // removed since the view was bound; during a pending layout RecyclerView can report
        // NO_POSITION.
        listener.onItemClicked(recyclerView.getChildViewHolder(view).adapterPosition, view)
    }
}
