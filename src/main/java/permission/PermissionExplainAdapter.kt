/*
 * Fills Android's built-in two-line list rows from items: each title goes in text1 and each
 * description in text2. context is optional and falls back to the parent's. Ids are just
 * positions, so they change when items is replaced.
 */
package permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** Lists the permissions being asked for, each with its title over its description. */
class PermissionExplainAdapter : BaseAdapter() {
    var items: List<PermissionItem> = ArrayList()
    var context: Context? = null

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is and only its two texts are overwritten.
        val view = convertView
            ?: LayoutInflater.from(context ?: parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        val item = items[position]
        view.findViewById<TextView>(android.R.id.text1)?.text = item.title
        view.findViewById<TextView>(android.R.id.text2)?.text = item.description
        return view
    }
}
