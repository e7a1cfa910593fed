/*
 * Collects intents and launches them together as one back stack. addParentActivities follows the
 * parent-activity metadata upward from a component and adds each ancestor to the shared intents
 * list. startTaskStack then starts the whole list in order, so the last intent ends up on top.
 * Only the first intent gets the task flags, on a copy that leaves the stored list unchanged.
 */
package app.stack;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActivityStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }

    public ActivityStackBuilder(Context context) {
        this.context = context;
    }

    public ActivityStackBuilder addParentActivities(ComponentName name) {
        // Parents are inserted at the same position so the root ends up first
        int size = intents.size();
        try {
            // Each parent is looked up from the previous parent's component, so the walk stops at
            // the first activity that declares no parent.
            for (Intent intent = androidx.core.app.NavUtils.getParentActivityIntent(context, name); intent != null;
                    intent = androidx.core.app.NavUtils.getParentActivityIntent(context, intent.getComponent())) {
                // With [A] and parents P then its parent G, P goes to index 1 to give [A, P], then
                // G also goes to index 1 to give [A, G, P].
                intents.add(size, intent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // A missing component aborts the whole call, but parents already inserted stay in the
            // list.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        return intents.iterator();
    }

    public void startTaskStack() {
        // startActivities needs at least one intent, and index 0 is read below.
        if (intents.isEmpty() )
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities");

        // This local array shadows the field, so changing its slot 0 leaves the stored intent
        // alone.
        Intent[] intents = this.intents.toArray(new Intent[this.intents.size()]);

        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK | FLAG_ACTIVITY_TASK_ON_HOME
        intents[0] = new Intent(intents[0]).addFlags(268484608);

        context.startActivities(intents, null);
    }
}
