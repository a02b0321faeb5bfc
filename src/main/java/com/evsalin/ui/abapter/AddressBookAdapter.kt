/*
 * A RecyclerView adapter that always shows five rows inflated from item_book and holds no data of
 * its own. It has two click paths. Tapping a whole row goes through the adapter's own onClick,
 * which reads the position stored in the row's tag and passes it to OnItemClickListener. Tapping
 * the inner "item" layout passes the bound position to onCancelClickLitener, so setCancelClick
 * must be called before such a tap.
 */
package com.evsalin.ui.abapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.movingsitterservices.R

class AddressBookAdapter(context: Context) : RecyclerView.Adapter<AddressBookAdapter.ViewHolder>(), View.OnClickListener {
    private var mOnItemClickListener: OnItemClickListener? = null
    private var onCancelClickListener: onCancelClickLitener? = null
    private val inflater: LayoutInflater
    fun setCancelClick(onCancelClickLitener: onCancelClickLitener) {
        onCancelClickListener = onCancelClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_book, parent, false)
        val holder = ViewHolder(view)
        view.setOnClickListener(this)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so the tag is rewritten on every bind. This keeps the shared
        // onClick reporting the row's current position.
        holder.itemView.tag = position

        holder.item.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is captured when the row is bound, not read when it is tapped.
                onCancelClickListener!!.itemClick(position)
            }
        })

    }


    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    override fun onClick(v: View) {
        // Row taps are ignored until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemClick(v, (v.tag as Int))
        }
    }

    override fun getItemCount(): Int {
        // The row count is fixed at five, whatever the data.
        return 5
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var item: LinearLayout

        init {
            item = itemView.findViewById(R.id.item)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface onCancelClickLitener {
        fun itemClick(position: Int)
    }



    init {
        inflater = LayoutInflater.from(context)
    }
}
