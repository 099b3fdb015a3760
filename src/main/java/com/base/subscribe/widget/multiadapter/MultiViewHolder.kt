/*
 * Wraps a ViewBinding as a RecyclerView view holder whose item view is the binding's root. It
 * gives typed access to that binding, a click helper that looks up a child view by id, and a model
 * slot that setModel fills.
 */
package com.base.subscribe.widget.multiadapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.subscribe.ui.BaseRepository

class MultiViewHolder(private val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {

  private val viewCache = SparseArrayCompat<View>()

  // No repository is kept: reads always give null and writes are ignored
  var mRepository: BaseRepository?
    get() = null
    set(value) {}

  fun <R:BaseRepository> getRepository():R?{
    return mRepository as R?
  }

fun <VB: ViewBinding> getViewBinding():VB {
  return viewBinding as VB
  }

  /**
   * Only setModel can write this, because the setter is private. Reading it before setModel throws
   * UninitializedPropertyAccessException.
   */
  lateinit var _data: Any
    private set

  @Suppress("UNCHECKED_CAST")
  fun <T : View> onClick(@IdRes id: Int, block: (view: View) -> Unit) {
    itemView.findViewById<T>(id)?.setOnClickListener { block(it) }
  }

  fun setModel(model: Any) {
    this._data = model
  }
}
