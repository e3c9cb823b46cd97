package app.ui.base

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback that treats equal items as the same item and compares
 * their contents with the given function
 */
internal class ItemDiffCallback(
        private val contentsEqual: (a: Any?, b: Any?) -> Boolean,
        private val oldItems: List<Any?>,
        private val newItems: List<Any?>) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    /**
     * Identity uses ==, so two distinct but equal items count as one item. Both positions must lie
     * within their lists, or the lookup throws.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition] // items are the same when they are equal

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = contentsEqual(oldItems[oldItemPosition], newItems[newItemPosition]) // check the contents

}
