/*
 * Holds the colors, drawables, resource ids, flags and strings that style a product item, covering
 * its title, prices, badge, countdown, pay channel options, agree and subscribe buttons, and
 * banner. The Int values are fixed at construction, while the nullable fields are var and can be
 * swapped later.
 */
package com.base.subscribe.module.product.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.IdRes

data class ProductItemStyle @JvmOverloads constructor(

    @ColorInt
    val productItemBackground: Int,//商品Item背景

    var productTitleTextColor: ColorStateList?,//商品标题颜色

    var productDescribeTextColor: ColorStateList?,//商品描述颜色

    var productOriginalPriceTextColor: ColorStateList?,//商品原价颜色

    var productPriceTextColor: ColorStateList?,//商品价格颜色

    var productItemBadge: Drawable?,//商品角标背景

    var productItemBadgeTextColor: ColorStateList?,//商品角标文字颜色

    @IdRes
    val productItemBadgeGravity: Int,//角标对其

    val productItemBadgeRightShow: Boolean,//角标右侧
    var productItemBadgeRightLottie: String?,

    var countdownBackground: Drawable?,//倒计时背景

    var countdownTextColor: ColorStateList?,//倒计时文字颜色

    @ColorInt
    val payChannelBackground: Int,//支付方式背景
    var payChannelTextColor: ColorStateList?,//支付通道颜色

    @IdRes
    val payChannelButton: Int,//选项按钮

    var payChannelAliIcon: Drawable?,

    var payChannelWeChatIcon: Drawable?,

    var agreeButton: Drawable?,

    var subButtonLottie: String?,//订阅按钮动画

    var subButtonBadge: Drawable?,//订阅按钮角标
    @ColorInt
    val subButtonBadgeTextColor: Int,//订阅按钮角标文字颜色
    @ColorInt
    val renewalTextColor: Int,

    var bannerBadge: Drawable?,//弹框角标

    @ColorInt
    val bannerTextColor: Int,//弹框文字颜色
    @ColorInt
    val bannerIndicatorColor: Int,//banner 指示器颜色
    @ColorInt
    val bannerIndicatorSelectColor: Int//banner 指示器选中颜色
)
