package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter over [data] that inflates [layoutId] per item and reports taps to [onItemClickListener]. */
abstract class BaseRvAdapter<T>(private val layoutId: Int) : RecyclerView.Adapter<BaseRvAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val data = ArrayList<T>()
    var onItemClickListener: OnRvItemClickListener? = null

    /** This adapter has no header row. */
    fun hasHeaderLayout(): Boolean = false

    abstract fun bind(view: View, item: T)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bind(holder.itemView, data[position])
        holder.itemView.setOnClickListener { onItemClickListener?.onClick(holder.bindingAdapterPosition, this, it) }
    }
}
