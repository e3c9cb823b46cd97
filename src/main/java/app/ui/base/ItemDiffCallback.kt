package app.ui.base

import l.t.c.n_2

/**
 * Diff callback that treats equal items as the same item and compares
 * their contents with the given function
 */
internal class ItemDiffCallback(
        private val contentsEqual: (a: Any?, b: Any?) -> Boolean,
        private val oldItems: List<Any?>,
        private val newItems: List<Any?>) : n_2.b_2() {

    override fun c(): Int = newItems.size

    override fun d(): Int = oldItems.size

    /**
     * Identity uses ==, so two distinct but equal items count as one item. Both positions must lie
     * within their lists, or the lookup throws.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition] // items are the same when they are equal

    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean = contentsEqual(oldItems[oldItemPosition], newItems[newItemPosition]) // check the contents

}
