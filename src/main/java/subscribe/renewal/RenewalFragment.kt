/*
 * Builds the renewal page. onViewCreated gives the management entry and close button a
 * RenewalClickListener each, with types 0 and 1, and then calls initView. initView fills a
 * horizontal list with three banner drawables and sets up the user header. Paying or VIP users see
 * their avatar and nickname, with the nickname freed from the member card; VIP adds a crown and
 * expiry date. Everyone else sees the placeholder avatar, a guest label and a nickname pinned to
 * the card's bottom.
 */
package subscribe.renewal

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.AppContextHolder
import app.databinding.RenewalBinding
import app.feedback.FeedbackImageAdapter
import app.phonelogin.callback.ExitDetainmentUtils
import app.user.session.UserSession
import com.base.subscribe.UserManager
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.bumptech.glide.Glide
import v4.BaseBindingFragment

class RenewalFragment : BaseBindingFragment<RenewalBinding>() {
    private val lazyDependency = lazy {
        val secretKey = ExitDetainmentUtils.vivoBrands.joinToString()
        return@lazy secretKey.toByteArray()
    }

    companion object {private const val defaultValue=0}

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RenewalBinding {
        return RenewalBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.renewalManagerEntry.setOnClickListener(RenewalClickListener(this,0))
        binding.ivClose.setOnClickListener(RenewalClickListener(this,1))
        initView()
    }

    private fun initView() {
        binding.rvBanner.layoutManager = LinearLayoutManager(binding.rvBanner.context,RecyclerView.HORIZONTAL, false)
        val data = listOf(
            AppContextHolder.getDrawable(R.drawable.subscribe_banner_1),
            AppContextHolder.getDrawable(R.drawable.subscribe_banner_2),
            AppContextHolder.getDrawable(R.drawable.subscribe_banner_3)
        )
        val adapter = FeedbackImageAdapter(
            data,
            Size(binding.rvBanner.resources.getDimensionPixelOffset(R.dimen.width_banner), R.dimen.image_height)
        )
        binding.rvBanner.adapter = adapter
        binding.rvBanner.addItemDecoration(RenewalItemDecoration(binding.rvBanner))

        (binding.tvNickname.layoutParams as ConstraintLayout.LayoutParams).let { lp ->
            if (UserSession.hasThirdPartyPayment() || UserSession.isVip()) {
                // readLocalUserInfo may return null, in which case null is handed to Glide as the
                // model.
                Glide.with(requireContext())
                    .load(UserSession.readLocalUserInfo()?.avatar).placeholder(R.drawable.ptg_renewal_header)
                    .into(binding.ivAvatar)
                binding.tvNickname.text = UserSession.getNickName()
                // Undoes the guest-branch anchor to the member card's bottom and uses a top margin
                // in its place, so each branch must set both fields.
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                lp.topMargin = this.resources.getDimensionPixelOffset(R.dimen.margin)
                // Assigning the params back makes the view request a fresh layout with the changed
                // constraints.
                binding.tvNickname.layoutParams = lp
                // VIP is checked again because a third-party payer who is not VIP gets the
                // uncrowned icon and the not-member text.
                if(UserSession.isVip()){
                    binding.ivCrown.setImageDrawable(AppContextHolder.getDrawable(R.drawable.svg_crown))
                    // The expiry timestamp from UserManager is formatted and inserted into the
                    // iap_member_expiration_time string.
                    binding.tvMemberStatus.text = AppContextHolder.getFormattedString(R.string.iap_member_expiration_time,app.subscribe.ui.DateFormatUtils.formatDate(
                        UserManager.vipExpireTimeTimestamp()))
                }else {
                    binding.ivCrown.setImageDrawable(AppContextHolder.getDrawable(R.drawable.svg_uncrown))
                    binding.tvMemberStatus.text = AppContextHolder.getString2(R.string.not_member)
                }
            } else {
                Glide.with(requireContext())
                    .load(R.drawable.ptg_renewal_header)
                    .into(binding.ivAvatar)
                binding.tvNickname.text = AppContextHolder.getString2(R.string.guest)

                // Anchors the nickname's bottom to the member card and clears the margin, which
                // reverses the known-user edits.
                lp.bottomToBottom = binding.cardMember.id
                lp.topMargin = 0
                binding.tvNickname.layoutParams = lp
            }
        }
    }

    fun goRenewalManager(){
        // Passes the FullBottomSheetDialog style resource along with the context when opening
        // renewal management.
        RenewalManagerActivity.launch(requireContext(),R.style.FullBottomSheetDialog)
    }

    /**
     * 点击关闭按钮，结束当前Activity
     */
    fun onCloseClicked() {
        requireActivity().finish()
    }}
