/*
 * A static inflate helper. The inflater comes from the parent's context, while the view is
 * attached to root, not to parent, and only when attachToRoot is true.
 */
package views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a layout with the inflater of the parent's context. */
object LayoutInflaterHelper {
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)
}
