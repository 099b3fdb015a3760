package ui

import com.base.subscribe.module.product.MultProductFragment

/** The benefits banner moved to another page: its title and description follow. */
class BannerChangeCallback(private val fragment: MultProductFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val infos = fragment.getBannerInfos()
        if (position in infos.indices) {
            fragment.viewBinding.tvSubFeatureTitle.text = infos[position].title
            fragment.viewBinding.tvSubFeatureDescribe.text = infos[position].describe
        }
    }
}
