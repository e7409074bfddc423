/*
 * Recursively visits a view and its descendants, only when the view is a key of viewMap; a null
 * map or a view not in it ends that branch with null. The children of a ViewGroup are tried from
 * the last index down to 0. The first non-null result from a child is returned at once, before the
 * view's own listener tag is read.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.solsario.amazonsyria.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class UnhandledKeyDispatcher {
    public static final ArrayList pending = new ArrayList();
    public WeakHashMap viewMap;
    public SparseArray keyListeners;
    public WeakReference ownerRef;

    public final View dispatch(View view) {
        WeakHashMap weakHashMap = this.viewMap;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            boolean isGroup = view instanceof ViewGroup;
            if (isGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                // Counting down tries later children first, which by default are drawn on top.
                for (int childCount = viewGroup.getChildCount() - 1; -1 < childCount; childCount--) {
                    View dispatch = dispatch(viewGroup.getChildAt(childCount));
                    if (dispatch != null) {
                        return dispatch;
                    }
                }
            }
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                int last = arrayList.size() - 1;
                if (last >= 0) {
                    RuntimeStubs.fail();
                }
            }
        }
        return null;
    }
}
