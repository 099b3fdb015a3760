/*
 * A RecyclerView holder whose itemView is its SingleTextBinding's root.
 */
package app.theme.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding

class FooterViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)
