/*
 * Shows farms as data-bound cards in a RecyclerView and hands the tapped farm to the onAdd
 * callback; assigning farms replaces the whole list and redraws every card.
 */
package app.farm.select

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FarmCardBinding
import dk.ixnefen.core.model.farm.Farm
import dk.ixnefen.kemitjekapp.R

/**
 * The farms the user can add, one FarmCardBinding card each; tapping a card adds its farm.
 */
class FarmAdapter(private val onAdd: (Farm) -> Unit) : RecyclerView.Adapter<FarmAdapter.FarmHolder>() {

    var farms: List<Farm> = emptyList()
        set(value) {
            field = value
            // Every assignment rebinds all rows, even when only one farm changed, since there is
            // no per-item diffing.
            notifyDataSetChanged()
        }

    class FarmHolder(val binding: FarmCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FarmHolder =
        FarmHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_farm, parent, false))

    override fun onBindViewHolder(holder: FarmHolder, position: Int) {
        val farm = farms[position]
        holder.binding.setFarm(farm)
        holder.binding.executePendingBindings()
        /**
         * Set again on each bind, so a recycled holder always reports the farm it currently shows.
         */
        holder.binding.root.setOnClickListener { onAdd(farm) }
    }

    override fun getItemCount(): Int = farms.size
}
