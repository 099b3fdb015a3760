/*
 * Fills the profile header from the given user. The avatar is tried whenever the fragment has a
 * context, the name line depends on login state, and the VIP lines depend on UserManager rather
 * than on fields of the user object. With a null user only the name, the VIP text and the manager
 * button are reset, so the avatar and vipIcon keep whatever they showed before.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SubFeatureFragment
import com.bumptech.glide.Glide

// Shows the user's avatar, name and VIP state on SubFeatureFragment, or visitor defaults without a user.
internal class UserInfoUpdater(private val fragment: SubFeatureFragment) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        userInfo?.let { u ->
                // 使用Glide加载头像
                fragment.context?.let {
                    Glide.with(it).load(u.avatar)
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .into(fragment.viewBinding.ivAvatar)
                }

                // 设置用户昵称
                if (UserManager.isLogin()) {
                    // Logged-in users see their nickname, or a placeholder string when it is null
                    // or blank.
                    val nickname = u.nickName
                    if (nickname.isNullOrBlank()){
                        fragment.viewBinding.tvNickname.text = fragment.getString(R.string.string_no_nickname_str)
                    }else{
                        fragment.viewBinding.tvNickname.text = u.nickName
                    }
                }else{
                    u.name.let { symbol->
                        if (!symbol.isNullOrBlank()){
                            // Visitors see the visitor label joined by an underscore to at most
                            // the first five characters of name, so a name of abcdefgh becomes the
                            // label followed by _abcde.
                            val nameShort = if (symbol.length > 5) {
                                symbol.substring(0, 5)
                            } else {
                                symbol
                            }
                            fragment.viewBinding.tvNickname.text = "${fragment.getString(R.string.string_visitor)}_${nameShort}"
                        }else{
                            fragment.viewBinding.tvNickname.text = fragment.getString(R.string.string_visitor)
                        }
                    }
                }

                // 设置VIP状态
                if (UserManager.isVip()) {
                    u.vipExpireTimeTimestamp.let {
                        // An expire timestamp of -1 means a permanent VIP. Positive values are
                        // shown as a yyyy-MM-dd date, while zero or other negatives leave the
                        // status text unchanged.
                        if (it == -1L){
                            fragment.viewBinding.tvVipStatus.text = fragment.getString(R.string.string_vip_forever)
                        } else if (it > 0) {
                            fragment.viewBinding.tvVipStatus.text = fragment.getString(
                                R.string.string_vip_expired,
                                DateFormatUtils.format(it, "yyyy-MM-dd")
                            )
                        }

                    }
                    fragment.viewBinding.vipIcon.visibility = View.VISIBLE
                } else {
                    fragment.viewBinding.vipIcon.visibility = View.GONE
                    fragment.viewBinding.tvVipStatus.text = fragment.getString(R.string.string_not_yet_vip)
                }

                // 设置VIP管理按钮可见性
                fragment.viewBinding.tvVipManager.let {
                    // The manager button is shown only for VIP users whose membership is not
                    // permanent, and its listener opens the renewal manager.
                    it.visibility =
                        if (UserManager.isVip() && !UserManager.isForeverVip()) View.VISIBLE else View.GONE
                }
                fragment.viewBinding.tvVipManager.setOnClickListener(SubFeatureClickListener(fragment, 0))


            } ?: run {

                fragment.viewBinding.tvNickname.text = fragment.getString(R.string.string_visitor)
                fragment.viewBinding.tvVipStatus.text = fragment.getString(R.string.string_not_yet_vip)

                fragment.viewBinding.tvVipManager.visibility = View.GONE
        }
    }
}
