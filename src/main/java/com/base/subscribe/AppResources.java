package com.base.subscribe;

/**
 * Holds the numeric resource ids of the subscribe module, grouped by resource type in nested
 * classes. Every field is public static but not final, so javac does not fold the values into
 * callers. Each use reads the field at runtime, and none of them can be a switch case label, so
 * code that branches on an id needs an if/else chain. The suppression covers the whole class, so a
 * field with no Java reference raises no warning. Such a field may still be named from layouts,
 * styles or themes, so check those before deleting one. The numbers only mean something against
 * the resource table they were built with; do not store them across builds or carry them into
 * another package.
 */
@SuppressWarnings({"unused", "squid:S1214"})
public final class AppResources {
    // Not instantiable; the type only groups the nested classes of static fields.
    private AppResources() {
    }

    // Ids of custom attributes. Each value has the form 0xPPTTEEEE: 2130968619 is 0x7F04002B, with
    // package byte 0x7F, type byte 0x04 shared by every field here, and entry 0x002B. In the
    // fields shown, the ids rise with the names in character order. The ids are not contiguous:
    // adSubButtonTextColor 2130968625 is followed by agreeButton 2130968630. Never derive one id
    // from a neighbour by adding an offset. An attr id names the attribute, not its value; resolve
    // it against a theme or through a TypedArray from one of the styleable arrays.
    public static final class attr {
        private attr() {
        }

        /**
         * Offset 0 in both SubExitDialogTheme and SubExpireDialog. Those two arrays share their
         * first seven entries, adButtonBackground through adSubButtonTextColor, at offsets 0 to 6.
         * So the index constants for these seven happen to agree between the two arrays, and for
         * no other attribute.
         */
        public static int adButtonBackground = 2130968619;

        public static int adButtonText = 2130968620;

        public static int adButtonTextColor = 2130968621;

        public static int adLimitText = 2130968622;

        public static int adLimitTextColor = 2130968623;

        public static int adSubButtonBackground = 2130968624;
        /**
         * 设置订阅按钮文字颜色
         */
        public static int adSubButtonTextColor = 2130968625;

        /**
         * Offset 7 in SubExitDialogTheme and offset 0 in SubscribeTheme. It is absent from
         * SubExpireDialog, which is why closeIcon is 8 in the first of those and 7 in the second.
         */
        public static int agreeButton = 2130968630;

        /**
         * Offset 1 in SubscribeTheme only. string.app_name and id.app_name are different resources
         * with unrelated ids (2131951653 and 2131361929).
         */
        public static int appName = 2130968652;
        /**
         * 自动续费问号图标
         */
        public static int autoRenewalHelpIcon = 2130968662;
        /**
         * 背景
         */
        public static int background = 2130968672;
        /**
         * banner小标签
         */
        public static int bannerBadge = 2130968700;
        /**
         * banner游标颜色
         */
        public static int bannerIndicatorColor = 2130968701;
        /**
         * Banner指示器选中颜色
         */
        public static int bannerIndicatorSelectColor = 2130968702;
        /**
         * banner文字颜色
         */
        public static int bannerTextColor = 2130968703;
        /**
         * 底部提示颜色
         */
        public static int bottomTextColor = 2130968734;
        /**
         * 按钮背景
         */
        public static int buttonBackground = 2130968748;
        /**
         * 按钮文字颜色
         */
        public static int buttonTextColor = 2130968764;
        /**
         * 关闭图标
         */
        public static int closeIcon = 2130968842;
        /**
         * 内容区域背景
         */
        public static int contentBackground = 2130968933;
        /**
         * 内容颜色
         */
        public static int contentColor = 2130968934;
        /**
         * 倒计时背景
         */
        public static int countdownBackground = 2130968966;
        /**
         * 倒计时文字颜色
         */
        public static int countdownTextColor = 2130968967;
        /**
         * 阻尼系数
         */
        public static int dampingRatio = 2130968989;
        /**
         * 指示器可点击
         */
        public static int dotsClickable = 2130969030;
        /**
         * 指示点没有被选中（小点默认颜色）
         */
        public static int dotsColor = 2130969031;
        /**
         * 半径
         */
        public static int dotsCornerRadius = 2130969032;
        /**
         * 海拔高度指示器（设置阴影大小）
         */
        public static int dotsElevation = 2130969033;
        /**
         * 指示器大小
         */
        public static int dotsSize = 2130969034;
        /**
         * 指示器间距
         */
        public static int dotsSpacing = 2130969035;
        /**
         * 指示器描边颜色
         */
        public static int dotsStrokeColor = 2130969036;
        /**
         * 指示器描边宽度
         */
        public static int dotsStrokeWidth = 2130969037;
        /**
         * 点宽度因子
         */
        public static int dotsWidthFactor = 2130969038;

        /**
         * Both footer attributes appear only in SubExpireDialog, at offsets 9 and 10;
         * SubExitDialogTheme has no slot for them.
         */
        public static int featureFooterLineBackground = 2130969131;

        public static int featureFooterTextColor = 2130969132;
        /**
         * 功能项文字色
         */
        public static int featureItemTextColor = 2130969133;

        /**
         * Offset 11 in SubExitDialogTheme and 12 in SubExpireDialog. The same shift of one applies
         * to featureRightIcon and featureTitleTextColor below and to featureItemTextColor above
         * (10 against 11).
         */
        public static int featureLeftIcon = 2130969134;

        public static int featureRightIcon = 2130969135;

        public static int featureTitleTextColor = 2130969136;

        /**
         * fontRes and fontType make up FontTextview, at offsets 0 and 1.
         */
        public static int fontRes = 2130969186;

        public static int fontType = 2130969188;
        /**
         * 是否显示关闭按钮
         */
        public static int isShowCloseIcon = 2130969262;
        /**
         * 是否显示功能项
         */
        public static int isShowFeature = 2130969263;
        /**
         * 是否显示会员须知
         */
        public static int isShowSubNotice = 2130969264;
        /**
         * 是否使用默认布局
         */
        public static int isUseDefaultLayout = 2130969265;
        /**
         * 登陆同意按钮
         */
        public static int loginAgreeButton = 2130969523;
        /**
         * 超链的文字颜色
         */
        public static int loginLinkSpanColor = 2130969524;
        /**
         * Login Logo
         */
        public static int loginLogo = 2130969525;
        /**
         * 协议相关字体颜色
         */
        public static int loginProtocolTextColor = 2130969526;
        /**
         * 弹窗外部蒙版背景
         */
        public static int maskBackground = 2130969559;
        /**
         * 重试按钮
         */
        public static int networkButton = 2130969694;

        public static int networkButtonText = 2130969695;
        /**
         * 缺网图标
         */
        public static int networkIcon = 2130969696;

        /**
         * Offset 21 in SubscribeTheme. color.page_background and id.page_background share the name
         * but are other resource types with their own ids.
         */
        public static int pageBackground = 2130969725;
        /**
         * 支付宝图标
         */
        public static int payChannelAliIcon = 2130969736;
        /**
         * 支付通道背景
         */
        public static int payChannelBackground = 2130969737;
        /**
         * 支付按钮背景
         */
        public static int payChannelButton = 2130969738;
        /**
         * 支付通道文字颜色
         */
        public static int payChannelTextColor = 2130969739;
        /**
         * 微信图标
         */
        public static int payChannelWeChatIcon = 2130969740;
        /**
         * 统一设置价格背景
         */
        public static int priceBackground = 2130969845;
        /**
         * 统一设置价格标签颜色
         */
        public static int priceTagTextColor = 2130969846;
        /**
         * 统一设置售卖价格颜色
         */
        public static int priceTextColor = 2130969847;
        /**
         * 商品描述颜色
         */
        public static int productDescribeTextColor = 2130969850;
        /**
         * 商品项背景
         */
        public static int productItemBackground = 2130969851;
        /**
         * 商品项标识
         */
        public static int productItemBadge = 2130969852;
        /**
         * 商品项标识位置
         */
        public static int productItemBadgeGravity = 2130969853;
        /**
         * 商品项右侧标识动画
         */
        public static int productItemBadgeRightLottie = 2130969854;
        /**
         * 是否显示商品项右侧标识
         */
        public static int productItemBadgeRightShow = 2130969855;
        /**
         * 商品项标识文字颜色
         */
        public static int productItemBadgeTextColor = 2130969856;
        /**
         * 商品项原价文字颜色
         */
        public static int productOriginalPriceTextColor = 2130969857;
        /**
         * 商品项价格文字颜色
         */
        public static int productPriceTextColor = 2130969858;
        /**
         * 商品项标题文字颜色
         */
        public static int productTitleTextColor = 2130969859;

        /**
         * Read only through DotsIndicator, at offset 7; SpringDotsIndicator and WormDotsIndicator
         * do not list it.
         */
        public static int progressMode = 2130969862;
        /**
         * 统一设置协议区域背景颜色
         */
        public static int protocolBackground = 2130969863;
        /**
         * 续费文字色
         */
        public static int renewalTextColor = 2130969885;
        /**
         * 被选中小点颜色
         */
        public static int selectedDotColor = 2130969925;
        /**
         * 弹簧硬度
         */
        public static int stiffness = 2130970021;
        /**
         * 订阅按钮小标签
         */
        public static int subButtonBadge = 2130970024;
        /**
         * 小标签文字色
         */
        public static int subButtonBadgeTextColor = 2130970025;
        /**
         * 把按钮换成动画
         */
        public static int subButtonLottie = 2130970026;
        /**
         * 统一设置超链接字体颜色 (一般为可点击文字内容)
         */
        public static int subLinkSpanColor = 2130970027;
        /**
         * 会员须知字体颜色
         */
        public static int subNoticeTextColor = 2130970029;

        /**
         * Listed in three arrays at three offsets: 5 in ProtocolDialogTheme, 23 in
         * SubExitDialogTheme and 43 in SubscribeTheme. Renaming or removing it touches all three
         * arrays and their constants.
         */
        public static int subProtocolTextColor = 2130970030;
        /**
         * 统一设置副标题字体颜色
         */
        public static int subTitleColor = 2130970031;
        /**
         * 副标题字体大小
         */
        public static int subTitleTextSize = 2130970032;
        /**
         * Title 文字颜色，统一
         */
        public static int titleColor = 2130970188;
        /**
         * Title 文字大小，统一
         */
        public static int titleTextSize = 2130970200;
        /**
         * 头部背景
         */
        public static int topBackground = 2130970211;
        /**
         * 用户隐私
         */
        public static int userPrivacyUrl = 2130970249;
        /**
         * 用户协议
         */
        public static int userProtocolUrl = 2130970250;
        /**
         * VIP续费协议
         */
        public static int vipRenewalProtocol = 2130970259;
        /**
         * vip服务协议
         */
        public static int vipServiceProtocol = 2130970260;
    }

    // Layout ids, type byte 0x0D (2131558430 is 0x7F0D001E). Pass them to a LayoutInflater or
    // setContentView. The field is only the id, and each inflate call builds a new view tree from
    // it.
    public static final class layout {
        private layout() {
        }

        public static int activity_ali_login = 2131558430;

        public static int activity_member_notice = 2131558433;

        public static int activity_mult_product = 2131558434;

        public static int activity_renewal_manager = 2131558437;

        public static int activity_single_product = 2131558440;

        public static int activity_web_client = 2131558444;

        public static int dialog_acc_bind = 2131558468;

        public static int dialog_auto_renewal_notice = 2131558470;

        public static int dialog_auto_vip_buy_sunccess_layout = 2131558471;

        public static int dialog_cancel_auto_renewal_layout = 2131558472;

        public static int dialog_forever_vip_buy_sunccess_layout = 2131558476;

        public static int dialog_login_alter = 2131558479;

        public static int dialog_member_notice = 2131558481;

        public static int dialog_vip_expire = 2131558485;

        public static int fragment_auto_renewal_layout = 2131558506;

        public static int fragment_mult_product = 2131558507;

        public static int fragment_open_record_layout = 2131558508;

        public static int fragment_single_product = 2131558509;

        public static int fragment_sub_feature = 2131558510;

        public static int fragment_vip_exit_detainment_dialog = 2131558511;

        public static int item_open_record_layout = 2131558562;

        public static int layout_dot_item = 2131558724;

        public static int layout_feature_item = 2131558726;

        public static int layout_mirror_net_err = 2131558727;

        public static int layout_product_item = 2131558730;

        public static int layout_product_two_item = 2131558731;

        public static int layout_smart_footer = 2131558732;

        public static int layout_sub_banner_item = 2131558733;

        public static int layout_vip_expire_feature_item = 2131558734;

        public static int loading_dialog_layout = 2131558735;

        public static int net_error_dialog_layout = 2131558793;
    }

    // Drawable ids, type byte 0x08 (2131230868 is 0x7F080094). Load the drawable through Resources
    // or ContextCompat.getDrawable; the int itself cannot be drawn or compared with a Drawable.
    public static final class drawable {
        private drawable() {
        }

        public static int bg_bt_bind_login = 2131230868;

        public static int bg_bt_vip_script = 2131230869;

        public static int bg_exit_dialog_protocol_area = 2131230872;

        public static int bg_exit_dialog_time_tv = 2131230873;

        public static int bg_forever_vip_dialog_button = 2131230874;

        public static int bg_fragment_dialog_window = 2131230875;

        public static int bg_icon_renewal_left = 2131230876;

        public static int bg_icon_renewal_right = 2131230877;

        public static int bg_login_btn = 2131230878;

        public static int bg_member_notice_gradient = 2131230879;

        public static int bg_product_item = 2131230881;

        public static int bg_product_item_count_down_time = 2131230882;

        public static int bg_product_item_hint = 2131230883;

        public static int bg_product_item_normal = 2131230884;

        public static int bg_product_item_selected = 2131230885;

        public static int bg_shape_setting_unread_bg = 2131230886;

        public static int bg_sub_mask = 2131230887;

        public static int bg_top_white_radius_8 = 2131230889;

        public static int bg_vip_privilege_radius_10 = 2131230890;

        public static int bg_vip_single_timer_close = 2131230891;

        public static int bg_vip_timer_close = 2131230892;

        public static int bg_white_radius_10 = 2131230893;

        public static int bg_white_radius_16 = 2131230894;

        public static int bg_white_radius_6 = 2131230895;

        public static int bg_white_top_radius_20 = 2131230896;

        public static int color_renewal_text_state = 2131230917;

        public static int dot_background = 2131230972;

        public static int exit_dialog_bt_subscript = 2131230973;

        public static int exit_dialog_l_line = 2131230974;

        public static int exit_dialog_pay_ways_selector = 2131230975;

        public static int exit_dialog_r_line = 2131230976;

        public static int exit_dialog_text_tiltle = 2131230977;

        public static int ic_ali = 2131231137;

        public static int ic_arrow_right = 2131231140;

        public static int ic_back_black = 2131231142;

        public static int ic_close = 2131231155;

        public static int ic_default_avatar = 2131231156;

        public static int ic_dialog_close = 2131231157;

        public static int ic_discount_bg = 2131231158;

        public static int ic_discounts_excle = 2131231159;

        public static int ic_down_arrow = 2131231160;

        public static int ic_exit_dialog_ali = 2131231164;

        public static int ic_exit_dialog_bottom_bg = 2131231165;

        public static int ic_exit_dialog_center_bg = 2131231166;

        public static int ic_exit_dialog_pay_selected = 2131231167;

        public static int ic_exit_dialog_pay_un_selected = 2131231168;

        public static int ic_expire_left = 2131231169;

        public static int ic_expire_right = 2131231170;

        public static int ic_fearure_text_unlock = 2131231171;

        public static int ic_feature_document_trans = 2131231172;

        public static int ic_feature_photo_trans = 2131231173;

        public static int ic_feature_syncvoice_trans = 2131231174;

        public static int ic_feature_voice_trans = 2131231175;

        public static int ic_launcher = 2131231191;

        public static int ic_pay_alipay = 2131231203;

        public static int ic_pay_way_normal = 2131231204;

        public static int ic_pay_way_selected = 2131231205;

        public static int ic_pay_wx = 2131231206;

        public static int ic_point_big = 2131231210;

        public static int ic_pro_badge = 2131231211;

        public static int ic_protocol_normal = 2131231212;

        public static int ic_protocol_selected = 2131231213;

        public static int ic_protocol_selector = 2131231214;

        public static int ic_renewal_help = 2131231217;

        public static int ic_renewal_manager_arrow = 2131231218;

        public static int ic_time_split_tag = 2131231222;

        public static int ic_vip_badge = 2131231229;

        public static int ic_vip_img = 2131231230;

        public static int ic_vip_record = 2131231231;

        public static int icon_back_white = 2131231233;

        public static int icon_default_user = 2131231235;

        public static int icon_net_err = 2131231239;

        public static int icon_vip_single = 2131231248;

        public static int icon_vip_single_close = 2131231249;

        public static int icon_vip_single_comment_star = 2131231250;

        public static int icon_vip_tick = 2131231251;

        public static int im_trans_all = 2131231254;

        public static int im_trans_dec = 2131231255;

        public static int im_trans_no_ad = 2131231256;

        public static int im_trans_speaking = 2131231257;

        public static int im_trans_take_photo = 2131231258;

        public static int im_trans_text = 2131231259;

        public static int im_trans_voice = 2131231260;

        public static int im_trans_web = 2131231261;

        public static int pay_chanenl_radius_10 = 2131231639;

        public static int pay_way_state = 2131231665;

        public static int produc_item_bottom_bg = 2131231676;

        public static int retain_dialog_close = 2131231680;

        public static int shape_r10_solid_white = 2131231693;

        public static int shape_r14_solid_blue = 2131231694;

        public static int shape_r155_solid_blue = 2131231695;

        public static int shape_r155_solid_grey = 2131231696;

        public static int shape_r6_solid_white = 2131231697;

        public static int shape_r8_solid_white = 2131231698;

        public static int sub_btn_bg = 2131231705;

        public static int sub_vip_mult_close = 2131231706;

        public static int sub_vip_script = 2131231707;

        public static int web_loading_progress = 2131231798;
    }

    // Colour ids, type byte 0x06 (2131099687 is 0x7F060027). The hex in names such as color_2782FF
    // is only part of the name. The field holds an id, and the colour must be looked up with
    // getColor or ContextCompat.getColor before use. black and color_black, and white and
    // color_white, are separate entries with separate ids.
    public static final class color {
        private color() {
        }

        /**
         * A separate resource from color_black (2131099798); the two are resolved independently.
         */
        public static int black = 2131099687;

        public static int color_2782FF = 2131099726;

        public static int color_2A5EFF = 2131099727;

        public static int color_3C3C4C = 2131099729;

        public static int color_545465 = 2131099730;

        public static int color_589EFF = 2131099731;

        public static int color_6E8FFF = 2131099732;

        public static int color_7B36FC = 2131099733;

        /**
         * Passed straight to a method that expects a colour, such as setTextColor, this id
         * 2131099737 is taken as ARGB 0x7F060059. That means alpha 0x7F, about half opacity, over
         * RGB 0x060059, whatever the resource itself defines. Resolve it first.
         */
        public static int color_99000000 = 2131099737;

        public static int color_A28AFF = 2131099739;

        public static int color_BED9FF = 2131099740;

        public static int color_D8628B = 2131099741;

        public static int color_E02020 = 2131099742;

        public static int color_E5E5E5 = 2131099743;

        public static int color_EDEDED = 2131099744;

        public static int color_F82581 = 2131099747;

        public static int color_F8974A = 2131099748;

        public static int color_F8F8F8 = 2131099749;

        public static int color_FCF9F4 = 2131099750;

        public static int color_FCFCFC = 2131099751;

        public static int color_FDFDFD = 2131099752;

        public static int color_FF041127 = 2131099753;

        public static int color_FF0660FC = 2131099754;

        public static int color_FF0B092A = 2131099755;

        public static int color_FF1776FF = 2131099756;

        public static int color_FF1A1A1A = 2131099757;

        public static int color_FF2782FF = 2131099758;

        public static int color_FF2E2E3E = 2131099759;

        public static int color_FF303231 = 2131099760;

        public static int color_FF333333 = 2131099761;

        public static int color_FF4A2F09 = 2131099762;

        public static int color_FF4D4D4D = 2131099763;

        public static int color_FF52504E = 2131099764;

        public static int color_FF63647B = 2131099765;

        public static int color_FF764C36 = 2131099766;

        public static int color_FF777777 = 2131099767;

        public static int color_FF7B88F4 = 2131099768;

        public static int color_FF7E7975 = 2131099769;

        public static int color_FF808080 = 2131099770;

        public static int color_FF855936 = 2131099771;

        public static int color_FFAFAFAF = 2131099772;

        public static int color_FFB3B3B3 = 2131099773;

        public static int color_FFC2C2C2 = 2131099774;

        public static int color_FFE5605B = 2131099775;

        public static int color_FFE9EAEC = 2131099776;

        public static int color_FFEAEAEA = 2131099777;

        public static int color_FFEB8451 = 2131099778;

        public static int color_FFECEEFD = 2131099779;

        public static int color_FFED722C = 2131099780;

        public static int color_FFEDEDED = 2131099781;

        public static int color_FFEF4544 = 2131099782;

        public static int color_FFF0F0F0 = 2131099783;

        public static int color_FFF3DCBD = 2131099784;

        public static int color_FFF44C4D = 2131099785;

        public static int color_FFF4F5F7 = 2131099786;

        public static int color_FFF5F5F5 = 2131099787;

        public static int color_FFF8F8F8 = 2131099788;

        public static int color_FFFAEDDB = 2131099789;

        public static int color_FFFBF3EA = 2131099790;

        public static int color_FFFE9448 = 2131099791;

        public static int color_FFFF343D = 2131099792;

        public static int color_FFFF6E6F = 2131099793;

        public static int color_FFFF8262 = 2131099794;

        public static int color_FFFFA36D = 2131099795;

        public static int color_black = 2131099798;

        public static int color_white = 2131099812;

        public static int dot_color = 2131099875;

        public static int dot_select_color = 2131099876;

        public static int line_grey_CE = 2131099983;

        public static int line_grey_E6 = 2131099984;

        public static int line_grey_EC = 2131099985;

        /**
         * page_background and pager_background differ by one letter and are different ids
         * (2131100643 and 2131100644).
         */
        public static int page_background = 2131100643;

        public static int pager_background = 2131100644;

        public static int sub_color_30_000000 = 2131100700;

        public static int sub_color_E6EDFF = 2131100701;

        public static int sub_color_FAFCFF = 2131100702;

        public static int sub_color_FF343D = 2131100703;

        public static int sub_item_multiple_price_selector = 2131100705;

        public static int sub_web_progress_color = 2131100707;

        public static int text_grey_66 = 2131100718;

        public static int text_grey_99 = 2131100719;

        public static int text_grey_B3 = 2131100720;

        public static int transparent = 2131100724;

        public static int white = 2131100737;
    }

    // Dimension ids, type byte 0x07 (2131165331 is 0x7F070093). The number in a name like
    // sub_dp_12 is not a pixel count. Read the value with getDimension, getDimensionPixelSize or
    // getDimensionPixelOffset, which scale it for the screen density.
    public static final class dimen {
        private dimen() {
        }

        public static int dot_height = 2131165331;

        public static int dot_width = 2131165332;

        public static int line = 2131167589;

        public static int product_item_width = 2131168345;

        public static int status_bar_default_height = 2131168420;

        /**
         * Ids follow the names in character order, not the number they spell. sub_dp_0_5
         * (2131168421) comes first, then sub_dp_1, sub_dp_10 and sub_dp_100 (2131168424), and only
         * later sub_dp_11 (2131168429).
         */
        public static int sub_dp_0_5 = 2131168421;

        public static int sub_dp_1 = 2131168422;

        public static int sub_dp_10 = 2131168423;

        public static int sub_dp_100 = 2131168424;

        public static int sub_dp_102 = 2131168425;

        public static int sub_dp_104 = 2131168426;

        public static int sub_dp_105 = 2131168427;

        public static int sub_dp_108 = 2131168428;

        public static int sub_dp_11 = 2131168429;

        public static int sub_dp_113 = 2131168430;

        public static int sub_dp_118 = 2131168431;

        public static int sub_dp_12 = 2131168432;

        public static int sub_dp_120 = 2131168433;

        public static int sub_dp_122 = 2131168434;

        public static int sub_dp_13 = 2131168435;

        public static int sub_dp_130 = 2131168436;

        public static int sub_dp_14 = 2131168437;

        public static int sub_dp_140 = 2131168438;

        public static int sub_dp_142 = 2131168439;

        public static int sub_dp_15 = 2131168440;

        public static int sub_dp_152 = 2131168441;

        public static int sub_dp_155 = 2131168442;

        public static int sub_dp_16 = 2131168443;

        public static int sub_dp_160 = 2131168444;

        public static int sub_dp_162 = 2131168445;

        public static int sub_dp_17 = 2131168446;

        public static int sub_dp_170 = 2131168447;

        public static int sub_dp_18 = 2131168448;

        public static int sub_dp_188 = 2131168449;

        public static int sub_dp_19 = 2131168450;

        public static int sub_dp_194 = 2131168451;

        public static int sub_dp_2 = 2131168452;

        public static int sub_dp_20 = 2131168453;

        public static int sub_dp_200 = 2131168454;

        public static int sub_dp_204 = 2131168455;

        public static int sub_dp_21 = 2131168456;

        public static int sub_dp_22 = 2131168457;

        public static int sub_dp_23 = 2131168458;

        public static int sub_dp_230 = 2131168459;

        public static int sub_dp_24 = 2131168460;

        public static int sub_dp_25 = 2131168461;

        public static int sub_dp_26 = 2131168462;

        public static int sub_dp_27 = 2131168463;

        public static int sub_dp_28 = 2131168464;

        public static int sub_dp_280 = 2131168465;

        public static int sub_dp_29 = 2131168466;

        public static int sub_dp_295 = 2131168467;

        public static int sub_dp_3 = 2131168468;

        public static int sub_dp_30 = 2131168469;

        public static int sub_dp_31 = 2131168470;

        public static int sub_dp_32 = 2131168471;

        public static int sub_dp_33 = 2131168472;

        public static int sub_dp_34 = 2131168473;

        public static int sub_dp_35 = 2131168474;

        public static int sub_dp_36 = 2131168475;

        public static int sub_dp_37 = 2131168476;

        public static int sub_dp_370 = 2131168477;

        public static int sub_dp_38 = 2131168478;

        public static int sub_dp_39 = 2131168479;

        public static int sub_dp_4 = 2131168480;

        public static int sub_dp_40 = 2131168481;

        public static int sub_dp_41 = 2131168482;

        public static int sub_dp_42 = 2131168483;

        public static int sub_dp_420 = 2131168484;

        public static int sub_dp_43 = 2131168485;

        public static int sub_dp_44 = 2131168486;

        public static int sub_dp_45 = 2131168487;

        public static int sub_dp_46 = 2131168488;

        public static int sub_dp_47 = 2131168489;

        public static int sub_dp_48 = 2131168490;

        public static int sub_dp_49 = 2131168491;

        public static int sub_dp_5 = 2131168492;

        public static int sub_dp_50 = 2131168493;

        public static int sub_dp_51 = 2131168494;

        public static int sub_dp_52 = 2131168495;

        public static int sub_dp_53 = 2131168496;

        public static int sub_dp_54 = 2131168497;

        public static int sub_dp_55 = 2131168498;

        public static int sub_dp_56 = 2131168499;

        public static int sub_dp_57 = 2131168500;

        public static int sub_dp_58 = 2131168501;

        public static int sub_dp_59 = 2131168502;

        public static int sub_dp_6 = 2131168503;

        public static int sub_dp_60 = 2131168504;

        public static int sub_dp_61 = 2131168505;

        public static int sub_dp_62 = 2131168506;

        public static int sub_dp_63 = 2131168507;

        public static int sub_dp_64 = 2131168508;

        public static int sub_dp_65 = 2131168509;

        public static int sub_dp_66 = 2131168510;

        public static int sub_dp_67 = 2131168511;

        public static int sub_dp_68 = 2131168512;

        public static int sub_dp_69 = 2131168513;

        public static int sub_dp_7 = 2131168514;

        public static int sub_dp_70 = 2131168515;

        public static int sub_dp_75 = 2131168516;

        public static int sub_dp_76 = 2131168517;

        public static int sub_dp_79 = 2131168518;

        public static int sub_dp_8 = 2131168519;

        public static int sub_dp_80 = 2131168520;

        public static int sub_dp_82 = 2131168521;

        public static int sub_dp_83 = 2131168522;

        public static int sub_dp_85 = 2131168523;

        public static int sub_dp_88 = 2131168524;

        public static int sub_dp_9 = 2131168525;

        public static int sub_dp_90 = 2131168526;

        public static int sub_dp_95 = 2131168527;

        public static int sub_dp_98 = 2131168528;

        /**
         * Sorts after every numeric name because the letter comes after the digits, which gives
         * this entry and the next the highest ids in this class (2131168529 and 2131168530).
         */
        public static int sub_dp_fu_10 = 2131168529;

        public static int sub_dp_fu_3 = 2131168530;
    }

    // Style and theme ids, type byte 0x14 (2132017165 is 0x7F14000D). AutoRenewalNoticeDialog,
    // CancelRenewalDialog, SubExpireDialog and SubSuccessDialog here are style ids. They are not
    // the styleable arrays of the same names, and one cannot be passed where the other is
    // expected.
    public static final class style {
        private style() {
        }

        public static int AppDialog = 2132017165;

        public static int AutoRenewalNoticeDialog = 2132017166;

        public static int CancelRenewalDialog = 2132017446;

        public static int CircleStyle = 2132017450;

        public static int CustomDialog = 2132017456;

        public static int DialogFragment = 2132017468;

        public static int MemberNoticeDialog = 2132017532;

        public static int RadiusStyle8 = 2132017582;

        public static int SubDialogStyle = 2132017667;

        public static int SubExitDialog = 2132017668;

        public static int SubExpireDialog = 2132017669;

        public static int SubSuccessDialog = 2132017670;

        /**
         * SubTheme and Subscribe are separate styles (2132017671 and 2132017672), and neither is
         * the styleable array SubscribeTheme.
         */
        public static int SubTheme = 2132017671;

        public static int Subscribe = 2132017672;

        public static int common_dialog_anim = 2132018410;

        public static int show_bottom_in_out = 2132018424;

        public static int text_style_multi_vip_rights = 2132018425;
    }

    // String ids, type byte 0x13 (2131951653 is 0x7F130025). The text, including whatever
    // privacy_url, protocol_url, vip_renew_url and vip_service_url hold, lives in the resource and
    // is read with getString. Where a string holds placeholders, the arguments go through
    // getString(id, args) and must match them in count and type.
    public static final class string {
        private string() {
        }

        public static int app_name = 2131951653;

        public static int data_empty_error = 2131951718;

        public static int multiple_bottom_info = 2131952023;

        public static int multiple_vip_one_info_1 = 2131952024;

        public static int multiple_vip_one_info_2 = 2131952025;

        public static int multiple_vip_one_info_3 = 2131952026;

        public static int multiple_vip_one_info_4 = 2131952027;

        public static int multiple_vip_one_info_5 = 2131952028;

        public static int multiple_vip_one_info_6 = 2131952029;

        public static int multiple_vip_one_info_dec = 2131952030;

        public static int multiple_vip_one_info_web = 2131952031;

        public static int multiple_vip_one_title = 2131952032;

        public static int network_error = 2131952035;

        /**
         * The field is the id of a string, not the address itself; the text is read at runtime, so
         * changing it needs no Java change.
         */
        public static int privacy_url = 2131952104;

        public static int protocol_url = 2131952106;

        public static int str_account_bind_info_title = 2131952155;

        public static int str_account_bind_title = 2131952156;

        public static int str_agree_and_go = 2131952157;

        public static int str_ali_pay = 2131952158;

        public static int str_auto_renewal = 2131952159;

        public static int str_auto_vip_buy_success_go_opened = 2131952160;

        public static int str_auto_vip_buy_success_info = 2131952161;

        public static int str_auto_vip_buy_success_title = 2131952162;

        public static int str_bind_fail = 2131952163;

        public static int str_buy_need_know = 2131952164;

        public static int str_buy_need_know_one = 2131952165;

        public static int str_buy_need_know_three = 2131952166;

        public static int str_buy_need_know_two = 2131952167;

        public static int str_cancel = 2131952168;

        public static int str_cancel_auto_renewal = 2131952169;

        public static int str_cancel_auto_renewal_title = 2131952170;

        public static int str_close = 2131952171;

        public static int str_close_renewal = 2131952172;

        public static int str_continue_bug = 2131952173;

        public static int str_dialog_vip_to_bind = 2131952174;

        public static int str_exit_dialog_renewal = 2131952175;

        public static int str_forever_vip_buy_success_title = 2131952176;

        public static int str_login_ali = 2131952177;

        public static int str_login_dialog_info = 2131952178;

        public static int str_login_fail = 2131952179;

        public static int str_login_protocol = 2131952180;

        public static int str_login_suc = 2131952181;

        public static int str_manager_renewal = 2131952182;

        public static int str_member_notice = 2131952183;

        public static int str_member_notice_bottom = 2131952184;

        public static int str_member_notice_bottom_forever = 2131952185;

        public static int str_net_err_info = 2131952186;

        public static int str_net_err_title = 2131952187;

        public static int str_next_renewal_price = 2131952188;

        public static int str_next_renewal_time = 2131952189;

        public static int str_no_auto_renewal = 2131952190;

        public static int str_no_vip = 2131952191;

        public static int str_open_record = 2131952192;

        public static int str_pay_way = 2131952193;

        public static int str_privacy_policy = 2131952226;

        public static int str_retry = 2131952227;

        public static int str_string_number = 2131952228;

        public static int str_sub_discount = 2131952229;

        public static int str_sub_money_symbol = 2131952230;

        public static int str_sub_new_user_discount = 2131952231;

        public static int str_sub_price_format = 2131952232;

        public static int str_sub_price_string_format = 2131952233;

        public static int str_sub_price_with_period_format = 2131952234;

        public static int str_sub_title = 2131952235;

        public static int str_time_sale = 2131952236;

        public static int str_user_protocol = 2131952237;

        public static int str_vip_exit_price_unit_day = 2131952238;

        public static int str_vip_exit_price_unit_forever = 2131952239;

        public static int str_vip_exit_price_unit_month = 2131952240;

        public static int str_vip_exit_price_unit_week = 2131952241;

        public static int str_vip_exit_price_unit_year = 2131952242;

        public static int str_vip_expire_time = 2131952243;

        public static int str_vip_finish_time_info = 2131952244;

        public static int str_vip_forever = 2131952245;

        public static int str_vip_pay_error = 2131952246;

        public static int str_vip_pay_suc = 2131952247;

        public static int str_vip_record_member_name = 2131952248;

        public static int str_vip_record_order_num = 2131952249;

        public static int str_vip_record_pay_time = 2131952250;

        public static int str_vip_record_pay_way = 2131952251;

        public static int str_vip_tak_effect_time = 2131952252;

        public static int string_RMB_symbol = 2131952253;

        public static int string_about_us = 2131952254;

        public static int string_ad_obtain = 2131952255;

        public static int string_ad_obtain_limit = 2131952256;

        public static int string_agree_protrocol = 2131952257;

        public static int string_auto_renewal_notice_msg = 2131952258;

        public static int string_auto_renewal_notice_title = 2131952259;

        public static int string_confirm = 2131952260;

        public static int string_continue_subscribe = 2131952261;

        public static int string_discount_price_after = 2131952262;

        public static int string_exit_dialog_protocol = 2131952263;

        public static int string_feature_camera = 2131952264;

        public static int string_feature_doc = 2131952265;

        public static int string_feature_simultaneous = 2131952266;

        public static int string_feature_text = 2131952267;

        public static int string_feature_voice = 2131952268;

        public static int string_http_error = 2131952269;

        public static int string_json_parse_error = 2131952270;

        public static int string_known = 2131952271;

        public static int string_msg_centre = 2131952272;

        public static int string_msg_centre_auto_reminder = 2131952273;

        public static int string_msg_centre_see_details = 2131952274;

        public static int string_msg_customer = 2131952275;

        public static int string_msg_detail = 2131952276;

        public static int string_net_quest_error = 2131952277;

        public static int string_net_time_out_error = 2131952278;

        public static int string_network_error = 2131952279;

        public static int string_no_more_data = 2131952280;

        public static int string_no_msg = 2131952281;

        public static int string_no_nickname_str = 2131952282;

        public static int string_not_yet_vip = 2131952283;

        public static int string_notification_switch = 2131952284;

        public static int string_original_price = 2131952285;

        public static int string_pay_qurey_user_info_error = 2131952286;

        public static int string_product_original_price = 2131952287;

        public static int string_protocol = 2131952288;

        public static int string_protocol_renewal = 2131952289;

        public static int string_protocol_vip_service = 2131952290;

        public static int string_renewal_hint = 2131952291;

        public static int string_renewal_manager = 2131952292;

        public static int string_sale_price = 2131952293;

        public static int string_service_connect_error = 2131952294;

        public static int string_setting = 2131952295;

        public static int string_sub_at_once = 2131952296;

        public static int string_try_use_price = 2131952297;

        public static int string_vip_center = 2131952298;

        public static int string_vip_expire = 2131952299;

        public static int string_vip_expired = 2131952300;

        public static int string_vip_feature = 2131952301;

        public static int string_vip_forever = 2131952302;

        public static int string_vip_instruction = 2131952303;

        public static int string_visitor = 2131952304;

        public static int string_watch_video_reward_vip = 2131952305;

        public static int string_yuan = 2131952306;

        public static int sub_auto_renew_protocol = 2131952307;

        public static int sub_discount_describe_pirce = 2131952308;

        public static int sub_member_service_protocol = 2131952309;

        public static int sub_once_time_info = 2131952310;

        public static int sub_renewal_manager_title = 2131952311;

        public static int sub_single_vip_bottom_info = 2131952312;

        public static int sub_str_vip_pay_cancel = 2131952313;

        public static int sub_vip_item_no_ad = 2131952314;

        public static int sub_vip_item_simultaneous = 2131952315;

        public static int sub_vip_item_unlock = 2131952316;

        public static int sub_vip_item_video = 2131952317;

        public static int sub_vip_item_voice = 2131952318;

        public static int sub_vip_single_article_str = 2131952319;

        public static int sub_vip_single_comment_content = 2131952320;

        public static int sub_vip_single_comment_nickname = 2131952321;

        public static int sub_vip_single_content_str = 2131952322;

        public static int sub_visitor = 2131952323;

        public static int sub_we_chat_pay = 2131952324;

        public static int sub_zhi_fu_bao_pay = 2131952325;

        public static int vip_renew_url = 2131952390;

        public static int vip_service_url = 2131952391;

        public static int we_chat_pay = 2131952392;

        public static int zhi_fu_bao_pay = 2131952412;
    }

    // View and tag ids, type byte 0x0A (2131361881 is 0x7F0A0059). Several look-alike names are
    // distinct ids: recyclerView and recycler_view, viewPager and view_pager2, tvTitle and
    // tv_title, cancel and tv_cancel. findViewById returns null when the inflated tree has no view
    // with the id asked for. Because their top byte is 0x7F, these ids are accepted as keys by
    // View.setTag(int, Object), which rejects keys with a top byte below 2.
    public static final class id {
        private id() {
        }

        public static int ad_area_obtain = 2131361881;

        public static int ad_exit_dialog_bt_sub = 2131361886;

        public static int anim_area = 2131361917;

        /**
         * A view id that shares its name with string.app_name; the two numbers are unrelated and
         * cannot stand in for each other.
         */
        public static int app_name = 2131361929;

        public static int appbar_layout = 2131361931;

        public static int autoVipBuySuccessLottie = 2131361958;

        public static int auto_vip_buy_success_tv_go_opened = 2131361959;

        public static int back = 2131361962;

        public static int badge_area = 2131361963;

        public static int bottom_bg = 2131361976;

        public static int bottom_notice = 2131361979;

        public static int bottom_placeholder = 2131361980;

        public static int bt_sub = 2131361985;

        public static int bt_top_script = 2131361986;

        public static int button_area = 2131361996;

        /**
         * cancel, sub_cancel and tv_cancel are three separate ids; a lookup only finds the one the
         * layout declares.
         */
        public static int cancel = 2131362004;

        public static int cb_protocol = 2131362023;

        public static int center = 2131362024;

        public static int clBottom = 2131362045;

        public static int close = 2131362058;

        /**
         * confirm and sub_confirm are separate ids (2131362070 and 2131363535).
         */
        public static int confirm = 2131362070;

        public static int container = 2131362075;

        public static int content = 2131362076;

        public static int content_box = 2131362083;

        public static int content_layout = 2131362084;

        public static int countDownTime = 2131362094;

        public static int discount_bg = 2131362140;

        public static int dot = 2131362146;

        public static int dots_indicator = 2131362147;

        public static int exit_dialog_advanced_account = 2131362182;

        public static int exit_dialog_bt_sub = 2131362183;

        public static int feature_left = 2131362238;

        public static int feature_list = 2131362239;

        public static int feature_right = 2131362240;

        public static int feature_title = 2131362241;

        public static int fl_ali_login = 2131362260;

        public static int foreverVipSuccessLottie = 2131362266;

        public static int fragment_container = 2131362267;

        public static int guideline = 2131362288;

        public static int hello_auto_vip_buy_success_bt = 2131362303;

        public static int hello_auto_vip_buy_success_tv_info = 2131362304;

        public static int hello_auto_vip_buy_success_tv_title = 2131362305;

        public static int hello_forever_vip_buy_success_bt = 2131362306;

        public static int image = 2131362329;

        public static int include_net_err = 2131362331;

        public static int itemProductRoot = 2131362347;

        public static int ivNetErr = 2131362352;

        public static int ivPlaceHolder = 2131362355;

        public static int ivRenewalTopLeft = 2131362356;

        public static int ivRenewalTopRight = 2131362357;

        public static int ivSubVipTag = 2131362358;

        public static int iv_agree = 2131362359;

        public static int iv_app_launch = 2131362361;

        public static int iv_bind_top = 2131362362;

        public static int iv_close = 2131362363;

        public static int iv_feature_left = 2131362366;

        public static int iv_feature_right = 2131362367;

        public static int iv_network_error = 2131362368;

        public static int iv_network_msg = 2131362369;

        public static int iv_network_title = 2131362370;

        public static int iv_person_img = 2131362371;

        public static int iv_sub_vip_bg = 2131362373;

        public static int iv_vip_badge = 2131362374;

        public static int iv_vip_single_bg = 2131362375;

        public static int iv_vip_single_comment_avatar = 2131362376;

        public static int iv_vip_single_comment_star_1 = 2131362377;

        public static int iv_vip_single_comment_star_2 = 2131362378;

        public static int iv_vip_single_comment_star_3 = 2131362379;

        public static int iv_vip_single_comment_star_4 = 2131362380;

        public static int iv_vip_single_comment_star_5 = 2131362381;

        public static int left = 2131363071;

        public static int line_left = 2131363081;

        public static int line_right = 2131363082;

        public static int llRecordFive = 2131363090;

        public static int llRecordFour = 2131363091;

        public static int llRecordOne = 2131363092;

        public static int llRecordSix = 2131363093;

        public static int llRecordThree = 2131363094;

        public static int llRecordTwo = 2131363095;

        public static int llRenewalRoot = 2131363096;

        public static int lottie_animate = 2131363106;

        public static int mask = 2131363113;

        public static int money_symbol = 2131363147;

        public static int msg = 2131363158;

        public static int multipleTvSuffix = 2131363184;

        public static int netErrContainer = 2131363214;

        public static int net_error_h_line = 2131363217;

        public static int net_error_tv_cancel = 2131363218;

        public static int net_error_tv_retry = 2131363219;

        public static int net_error_v_line = 2131363220;

        public static int network_error_box = 2131363225;

        public static int original_price = 2131363275;

        public static int page_background = 2131363280;

        public static int price = 2131363324;

        public static int price_tag = 2131363325;

        public static int productTvNoSuffix = 2131363329;

        public static int product_area = 2131363330;

        public static int product_content_area = 2131363331;

        public static int product_describe = 2131363332;

        public static int product_hint = 2131363333;

        public static int product_original_price = 2131363334;

        public static int product_price = 2131363335;

        public static int product_price_unit = 2131363336;

        public static int product_title = 2131363337;

        public static int progress = 2131363338;

        public static int protocol_area = 2131363342;

        public static int rbAliPay = 2131363345;

        public static int rbAutoRenewal = 2131363346;

        public static int rbGap = 2131363347;

        public static int rbOpenRecord = 2131363348;

        public static int rbWxPay = 2131363349;

        /**
         * Distinct from recycler_view on the next entry (2131363364); looking up the one the
         * layout does not declare returns null.
         */
        public static int recyclerView = 2131363363;

        public static int recycler_view = 2131363364;

        public static int refer_content_box = 2131363365;

        public static int refer_height_view = 2131363366;

        public static int renewal_notice = 2131363373;

        public static int rgPayWay = 2131363381;

        public static int rgRenewalPage = 2131363382;

        public static int right = 2131363383;

        public static int rootView = 2131363405;

        public static int status_view = 2131363527;

        public static int statusbar = 2131363528;

        public static int sub_bt_pay = 2131363531;

        public static int sub_cancel = 2131363532;

        public static int sub_click_debounce_action = 2131363533;

        public static int sub_click_timestamp = 2131363534;

        public static int sub_confirm = 2131363535;

        public static int sub_describe_period_price = 2131363536;

        public static int sub_discount_percent = 2131363537;

        public static int sub_discount_price = 2131363538;

        public static int sub_feature = 2131363539;

        public static int sub_origin_price = 2131363541;

        public static int sub_price = 2131363542;

        public static int sub_renewal_check_box = 2131363543;

        public static int sub_renewal_notice = 2131363544;

        public static int sub_renewal_price = 2131363545;

        public static int sub_title = 2131363546;

        public static int sub_window_inset_keyboard_area_consumer = 2131363548;

        public static int text = 2131363576;

        /**
         * title, tvTitle, tv_title and sub_title are four separate ids (2131363614, 2131363679,
         * 2131363733 and 2131363546).
         */
        public static int title = 2131363614;

        public static int toolbar = 2131363631;

        public static int top_background = 2131363635;

        public static int top_placeholder = 2131363641;

        public static int tvBottomBtn = 2131363666;

        public static int tvGoPay = 2131363668;

        public static int tvMemberNoticeInfo = 2131363670;

        public static int tvNetErrInfo = 2131363671;

        public static int tvNetErrRetry = 2131363672;

        public static int tvNetErrTitle = 2131363673;

        public static int tvTitle = 2131363679;

        public static int tvVipRecordExpireTime = 2131363680;

        public static int tvVipRecordMemName = 2131363681;

        public static int tvVipRecordOrderNum = 2131363682;

        public static int tvVipRecordPayTime = 2131363683;

        public static int tvVipRecordPayWay = 2131363684;

        public static int tvVipRecordTakeEffectTime = 2131363685;

        public static int tv_ad_button = 2131363686;

        public static int tv_ad_limit = 2131363687;

        public static int tv_agree_login = 2131363688;

        public static int tv_bind_body = 2131363694;

        public static int tv_bind_cancel = 2131363695;

        public static int tv_bind_title = 2131363696;

        public static int tv_cancel = 2131363697;

        public static int tv_content = 2131363698;

        public static int tv_feature_title = 2131363705;

        public static int tv_load_end = 2131363707;

        public static int tv_login_bottom_info = 2131363708;

        public static int tv_login_dialog_info = 2131363709;

        public static int tv_multiple_dec = 2131363710;

        public static int tv_multiple_five = 2131363711;

        public static int tv_multiple_four = 2131363712;

        public static int tv_multiple_one = 2131363713;

        public static int tv_multiple_six = 2131363714;

        public static int tv_multiple_three = 2131363715;

        public static int tv_multiple_two = 2131363716;

        public static int tv_multiple_web = 2131363717;

        public static int tv_network_try = 2131363718;

        public static int tv_person_name = 2131363721;

        public static int tv_pro_badge = 2131363722;

        public static int tv_protocol = 2131363723;

        public static int tv_renewal_hint = 2131363724;

        public static int tv_renewal_manager = 2131363725;

        public static int tv_renewal_manager_title = 2131363726;

        public static int tv_renewal_pay_way = 2131363727;

        public static int tv_renewal_price = 2131363728;

        public static int tv_renewal_time = 2131363729;

        public static int tv_reward_vip = 2131363730;

        public static int tv_sub_feature_describe = 2131363731;

        public static int tv_sub_feature_title = 2131363732;

        public static int tv_title = 2131363733;

        public static int tv_to_bind = 2131363734;

        public static int tv_vip_des_1 = 2131363735;

        public static int tv_vip_des_2 = 2131363736;

        public static int tv_vip_des_3 = 2131363737;

        public static int tv_vip_des_4 = 2131363738;

        public static int tv_vip_des_5 = 2131363739;

        public static int tv_vip_expired = 2131363740;

        public static int tv_vip_instructions = 2131363741;

        public static int tv_vip_introduce_title = 2131363742;

        public static int tv_vip_manager = 2131363743;

        public static int tv_vip_single_comment_content = 2131363744;

        public static int tv_vip_single_comment_nickname = 2131363745;

        public static int tv_vip_single_content = 2131363746;

        public static int tv_vip_state = 2131363747;

        public static int upload_loading_root = 2131363755;

        public static int upload_lottie_animate = 2131363756;

        public static int user_avatar = 2131363775;

        public static int user_info_area = 2131363786;

        public static int user_name = 2131363789;

        /**
         * viewPager and view_pager2 are separate ids (2131363808 and 2131363811).
         */
        public static int viewPager = 2131363808;

        public static int view_anchor_top = 2131363809;

        public static int view_pager2 = 2131363811;

        public static int view_status = 2131363812;

        public static int view_vip_single_comment_bg = 2131363820;

        public static int vipBtSubscribe = 2131363822;

        public static int vipBtSubscribeRightHint = 2131363823;

        public static int vipBtSubscribeRightHintArea = 2131363824;

        public static int vipExitIvClose = 2131363825;

        public static int vipMultipleTvCloseTimer = 2131363826;

        public static int vipSingleBottomTvArticle = 2131363827;

        public static int vipSingleIvClose = 2131363828;

        public static int vipSingleRoot = 2131363829;

        public static int vipSingleTvCloseTimer = 2131363830;

        public static int vip_feature_title = 2131363832;

        public static int voice_badge = 2131363839;

        public static int voice_placeholder = 2131363850;

        public static int web_content = 2131363857;
    }

    // Animation ids, type byte 0x01 (2130772010 is 0x7F01002A). Load them with
    // AnimationUtils.loadAnimation or name them from a style; the field is only the id.
    public static final class anim {
        private anim() {
        }

        public static int dialog_bottom_slide_in = 2130772010;

        public static int dialog_bottom_slide_out = 2130772011;

        public static int dialog_zoom_in = 2130772012;

        public static int dialog_zoom_out = 2130772013;
    }

    // Id of an XML resource, type byte 0x16 (2132148233 is 0x7F160009), readable through
    // Resources.getXml.
    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2132148233;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Five entries, offsets 0 to 4. For example, AutoRenewalNoticeDialog_titleColor is 4, and
         * AutoRenewalNoticeDialog[4] is 2130970188, which is attr.titleColor. This array and the
         * style AutoRenewalNoticeDialog share a name but not a type. The style id 2132017166
         * cannot be passed where this array is expected, and this array cannot be used as a theme.
         */
        public static int[] AutoRenewalNoticeDialog = {2130968672, 2130968748, 2130968764, 2130968934, 2130970188};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#background}
         * attribute's value can be found in the {@link #AutoRenewalNoticeDialog} array.
         *
         * @attr name background
         */
        public static int AutoRenewalNoticeDialog_background = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonBackground}
         * attribute's value can be found in the {@link #AutoRenewalNoticeDialog} array.
         *
         * @attr name buttonBackground
         */
        public static int AutoRenewalNoticeDialog_buttonBackground = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonTextColor}
         * attribute's value can be found in the {@link #AutoRenewalNoticeDialog} array.
         *
         * @attr name buttonTextColor
         */
        public static int AutoRenewalNoticeDialog_buttonTextColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#contentColor}
         * attribute's value can be found in the {@link #AutoRenewalNoticeDialog} array.
         *
         * @attr name contentColor
         */
        public static int AutoRenewalNoticeDialog_contentColor = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleColor}
         * attribute's value can be found in the {@link #AutoRenewalNoticeDialog} array.
         *
         * @attr name titleColor
         */
        public static int AutoRenewalNoticeDialog_titleColor = 4;

        /**
         * Five entries like AutoRenewalNoticeDialog, with buttonBackground, buttonTextColor and
         * contentColor at the same offsets 1, 2 and 3. Offsets 0 and 4 differ: bottomTextColor and
         * topBackground here, background and titleColor there. Reading
         * CancelRenewalDialog_topBackground (4) from an AutoRenewalNoticeDialog TypedArray returns
         * titleColor.
         */
        public static int[] CancelRenewalDialog = {2130968734, 2130968748, 2130968764, 2130968934, 2130970211};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#bottomTextColor}
         * attribute's value can be found in the {@link #CancelRenewalDialog} array.
         *
         * @attr name bottomTextColor
         */
        public static int CancelRenewalDialog_bottomTextColor = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonBackground}
         * attribute's value can be found in the {@link #CancelRenewalDialog} array.
         *
         * @attr name buttonBackground
         */
        public static int CancelRenewalDialog_buttonBackground = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonTextColor}
         * attribute's value can be found in the {@link #CancelRenewalDialog} array.
         *
         * @attr name buttonTextColor
         */
        public static int CancelRenewalDialog_buttonTextColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#contentColor}
         * attribute's value can be found in the {@link #CancelRenewalDialog} array.
         *
         * @attr name contentColor
         */
        public static int CancelRenewalDialog_contentColor = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#topBackground}
         * attribute's value can be found in the {@link #CancelRenewalDialog} array.
         *
         * @attr name topBackground
         */
        public static int CancelRenewalDialog_topBackground = 4;

        /**
         * Nine entries. dotsClickable, dotsColor and dotsCornerRadius are at 0, 1 and 2, as in
         * WormDotsIndicator. dotsSize is 4 here but 3 there, because this array also holds
         * dotsElevation at 3. dotsElevation, dotsWidthFactor, progressMode and selectedDotColor
         * exist only here. There are no stroke entries, so dotsStrokeColor and dotsStrokeWidth
         * cannot be read through this array.
         */
        public static int[] DotsIndicator = {2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969038, 2130969862, 2130969925};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsClickable}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsClickable
         */
        public static int DotsIndicator_dotsClickable = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsColor}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsColor
         */
        public static int DotsIndicator_dotsColor = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsCornerRadius}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsCornerRadius
         */
        public static int DotsIndicator_dotsCornerRadius = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsElevation}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsElevation
         */
        public static int DotsIndicator_dotsElevation = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSize}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsSize
         */
        public static int DotsIndicator_dotsSize = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSpacing}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsSpacing
         */
        public static int DotsIndicator_dotsSpacing = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsWidthFactor}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name dotsWidthFactor
         */
        public static int DotsIndicator_dotsWidthFactor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#progressMode}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name progressMode
         */
        public static int DotsIndicator_progressMode = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#selectedDotColor}
         * attribute's value can be found in the {@link #DotsIndicator} array.
         *
         * @attr name selectedDotColor
         */
        public static int DotsIndicator_selectedDotColor = 8;

        /**
         * Two entries, fontRes at 0 and fontType at 1. Neither attribute appears in any other
         * array, so only a TypedArray built from this one has slots for them.
         */
        public static int[] FontTextview = {2130969186, 2130969188};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#fontRes}
         * attribute's value can be found in the {@link #FontTextview} array.
         *
         * @attr name fontRes
         */
        public static int FontTextview_fontRes = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#fontType}
         * attribute's value can be found in the {@link #FontTextview} array.
         *
         * @attr name fontType
         */
        public static int FontTextview_fontType = 1;

        /**
         * Nine entries. background, buttonBackground and buttonTextColor are at 0, 1 and 2, as in
         * AutoRenewalNoticeDialog, and from offset 3 the two diverge (closeIcon here, contentColor
         * there). vipRenewalProtocol (7) and vipServiceProtocol (8) close this array. They are 29
         * and 30 in SubExitDialogTheme and 46 and 47 in SubscribeTheme.
         */
        public static int[] ProtocolDialogTheme = {2130968672, 2130968748, 2130968764, 2130968842, 2130970027, 2130970030, 2130970188, 2130970259, 2130970260};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#background}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name background
         */
        public static int ProtocolDialogTheme_background = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonBackground}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name buttonBackground
         */
        public static int ProtocolDialogTheme_buttonBackground = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonTextColor}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name buttonTextColor
         */
        public static int ProtocolDialogTheme_buttonTextColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#closeIcon}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name closeIcon
         */
        public static int ProtocolDialogTheme_closeIcon = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subLinkSpanColor}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name subLinkSpanColor
         */
        public static int ProtocolDialogTheme_subLinkSpanColor = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subProtocolTextColor}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name subProtocolTextColor
         */
        public static int ProtocolDialogTheme_subProtocolTextColor = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleColor}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name titleColor
         */
        public static int ProtocolDialogTheme_titleColor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipRenewalProtocol}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name vipRenewalProtocol
         */
        public static int ProtocolDialogTheme_vipRenewalProtocol = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipServiceProtocol}
         * attribute's value can be found in the {@link #ProtocolDialogTheme} array.
         *
         * @attr name vipServiceProtocol
         */
        public static int ProtocolDialogTheme_vipServiceProtocol = 8;

        /**
         * Nine entries like DotsIndicator, but it starts with dampingRatio, so the first shared
         * dots attributes sit one place later. dotsClickable is 1 here and 0 in DotsIndicator and
         * WormDotsIndicator, dotsColor 2 against 1, and dotsCornerRadius 3 against 2. dotsSize and
         * dotsSpacing are 4 and 5 both here and in DotsIndicator, because DotsIndicator spends
         * offset 3 on dotsElevation. stiffness has the highest id and is last at 8.
         */
        public static int[] SpringDotsIndicator = {2130968989, 2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037, 2130970021};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dampingRatio}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dampingRatio
         */
        public static int SpringDotsIndicator_dampingRatio = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsClickable}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsClickable
         */
        public static int SpringDotsIndicator_dotsClickable = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsColor}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsColor
         */
        public static int SpringDotsIndicator_dotsColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsCornerRadius}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsCornerRadius
         */
        public static int SpringDotsIndicator_dotsCornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSize}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsSize
         */
        public static int SpringDotsIndicator_dotsSize = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSpacing}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsSpacing
         */
        public static int SpringDotsIndicator_dotsSpacing = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsStrokeColor}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsStrokeColor
         */
        public static int SpringDotsIndicator_dotsStrokeColor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsStrokeWidth}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name dotsStrokeWidth
         */
        public static int SpringDotsIndicator_dotsStrokeWidth = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#stiffness}
         * attribute's value can be found in the {@link #SpringDotsIndicator} array.
         *
         * @attr name stiffness
         */
        public static int SpringDotsIndicator_stiffness = 8;

        /**
         * 31 entries, offsets 0 to 30. Offsets 0 to 6 match SubExpireDialog entry for entry (the
         * ad attributes). Offset 7 is agreeButton, which SubExpireDialog lacks, so the two arrays
         * stop lining up there. SubExpireDialog_closeIcon (7) applied to this array reads
         * agreeButton. closeIcon and contentBackground are 8 and 9 here but 7 and 8 there. The
         * feature attributes then run the other way, 10 to 13 here and 11 to 14 there, because
         * SubExpireDialog puts its two featureFooter attributes ahead of them. isShowFeature (14)
         * occurs in no other array.
         */
        public static int[] SubExitDialogTheme = {2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968630, 2130968842, 2130968933, 2130969133, 2130969134, 2130969135, 2130969136, 2130969263, 2130969713, 2130969845, 2130969846, 2130969847, 2130969863, 2130969885, 2130970026, 2130970027, 2130970030, 2130970031, 2130970032, 2130970188, 2130970200, 2130970211, 2130970259, 2130970260};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adButtonBackground
         */
        public static int SubExitDialogTheme_adButtonBackground = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonText}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adButtonText
         */
        public static int SubExitDialogTheme_adButtonText = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adButtonTextColor
         */
        public static int SubExitDialogTheme_adButtonTextColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adLimitText}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adLimitText
         */
        public static int SubExitDialogTheme_adLimitText = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adLimitTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adLimitTextColor
         */
        public static int SubExitDialogTheme_adLimitTextColor = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adSubButtonBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adSubButtonBackground
         */
        public static int SubExitDialogTheme_adSubButtonBackground = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adSubButtonTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name adSubButtonTextColor
         */
        public static int SubExitDialogTheme_adSubButtonTextColor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#agreeButton}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name agreeButton
         */
        public static int SubExitDialogTheme_agreeButton = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#closeIcon}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name closeIcon
         */
        public static int SubExitDialogTheme_closeIcon = 8;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#contentBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name contentBackground
         */
        public static int SubExitDialogTheme_contentBackground = 9;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureItemTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name featureItemTextColor
         */
        public static int SubExitDialogTheme_featureItemTextColor = 10;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureLeftIcon}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name featureLeftIcon
         */
        public static int SubExitDialogTheme_featureLeftIcon = 11;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureRightIcon}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name featureRightIcon
         */
        public static int SubExitDialogTheme_featureRightIcon = 12;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureTitleTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name featureTitleTextColor
         */
        public static int SubExitDialogTheme_featureTitleTextColor = 13;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#isShowFeature}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name isShowFeature
         */
        public static int SubExitDialogTheme_isShowFeature = 14;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#originalPriceTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name originalPriceTextColor
         */
        public static int SubExitDialogTheme_originalPriceTextColor = 15;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#priceBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name priceBackground
         */
        public static int SubExitDialogTheme_priceBackground = 16;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#priceTagTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name priceTagTextColor
         */
        public static int SubExitDialogTheme_priceTagTextColor = 17;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#priceTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name priceTextColor
         */
        public static int SubExitDialogTheme_priceTextColor = 18;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#protocolBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name protocolBackground
         */
        public static int SubExitDialogTheme_protocolBackground = 19;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#renewalTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name renewalTextColor
         */
        public static int SubExitDialogTheme_renewalTextColor = 20;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subButtonLottie}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name subButtonLottie
         */
        public static int SubExitDialogTheme_subButtonLottie = 21;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subLinkSpanColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name subLinkSpanColor
         */
        public static int SubExitDialogTheme_subLinkSpanColor = 22;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subProtocolTextColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name subProtocolTextColor
         */
        public static int SubExitDialogTheme_subProtocolTextColor = 23;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subTitleColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name subTitleColor
         */
        public static int SubExitDialogTheme_subTitleColor = 24;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subTitleTextSize}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name subTitleTextSize
         */
        public static int SubExitDialogTheme_subTitleTextSize = 25;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleColor}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name titleColor
         */
        public static int SubExitDialogTheme_titleColor = 26;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleTextSize}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name titleTextSize
         */
        public static int SubExitDialogTheme_titleTextSize = 27;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#topBackground}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name topBackground
         */
        public static int SubExitDialogTheme_topBackground = 28;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipRenewalProtocol}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name vipRenewalProtocol
         */
        public static int SubExitDialogTheme_vipRenewalProtocol = 29;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipServiceProtocol}
         * attribute's value can be found in the {@link #SubExitDialogTheme} array.
         *
         * @attr name vipServiceProtocol
         */
        public static int SubExitDialogTheme_vipServiceProtocol = 30;

        /**
         * 16 entries, offsets 0 to 15, with titleColor last. Only this array lists
         * featureFooterLineBackground and featureFooterTextColor, at 9 and 10. It has no
         * agreeButton, subtitle, price or protocol entries, so none of those can be read through a
         * TypedArray built from it.
         */
        public static int[] SubExpireDialog = {2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968842, 2130968933, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130970188};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonBackground}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adButtonBackground
         */
        public static int SubExpireDialog_adButtonBackground = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonText}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adButtonText
         */
        public static int SubExpireDialog_adButtonText = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adButtonTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adButtonTextColor
         */
        public static int SubExpireDialog_adButtonTextColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adLimitText}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adLimitText
         */
        public static int SubExpireDialog_adLimitText = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adLimitTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adLimitTextColor
         */
        public static int SubExpireDialog_adLimitTextColor = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adSubButtonBackground}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adSubButtonBackground
         */
        public static int SubExpireDialog_adSubButtonBackground = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#adSubButtonTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name adSubButtonTextColor
         */
        public static int SubExpireDialog_adSubButtonTextColor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#closeIcon}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name closeIcon
         */
        public static int SubExpireDialog_closeIcon = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#contentBackground}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name contentBackground
         */
        public static int SubExpireDialog_contentBackground = 8;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureFooterLineBackground}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureFooterLineBackground
         */
        public static int SubExpireDialog_featureFooterLineBackground = 9;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureFooterTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureFooterTextColor
         */
        public static int SubExpireDialog_featureFooterTextColor = 10;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureItemTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureItemTextColor
         */
        public static int SubExpireDialog_featureItemTextColor = 11;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureLeftIcon}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureLeftIcon
         */
        public static int SubExpireDialog_featureLeftIcon = 12;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureRightIcon}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureRightIcon
         */
        public static int SubExpireDialog_featureRightIcon = 13;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#featureTitleTextColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name featureTitleTextColor
         */
        public static int SubExpireDialog_featureTitleTextColor = 14;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleColor}
         * attribute's value can be found in the {@link #SubExpireDialog} array.
         *
         * @attr name titleColor
         */
        public static int SubExpireDialog_titleColor = 15;

        /**
         * Seven entries, with titleColor last at 6. buttonBackground, buttonTextColor and
         * contentColor are at 0, 1 and 2 here, one lower than in AutoRenewalNoticeDialog and
         * CancelRenewalDialog (1, 2 and 3), because nothing comes ahead of them.
         */
        public static int[] SubSuccessDialog = {2130968748, 2130968764, 2130968934, 2130969533, 2130969708, 2130969709, 2130970188};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonBackground}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name buttonBackground
         */
        public static int SubSuccessDialog_buttonBackground = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#buttonTextColor}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name buttonTextColor
         */
        public static int SubSuccessDialog_buttonTextColor = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#contentColor}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name contentColor
         */
        public static int SubSuccessDialog_contentColor = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#lottieRes}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name lottieRes
         */
        public static int SubSuccessDialog_lottieRes = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#openDrawable}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name openDrawable
         */
        public static int SubSuccessDialog_openDrawable = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#openTextColor}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name openTextColor
         */
        public static int SubSuccessDialog_openTextColor = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#titleColor}
         * attribute's value can be found in the {@link #SubSuccessDialog} array.
         *
         * @attr name titleColor
         */
        public static int SubSuccessDialog_titleColor = 6;

        /**
         * 48 entries, offsets 0 to 47, the largest set here, so a TypedArray obtained with it
         * carries 48 slots. The login, pay-channel, product-item, network and banner attributes
         * occur in no other array. vipRenewalProtocol and vipServiceProtocol close it at 46 and
         * 47, as they close ProtocolDialogTheme and SubExitDialogTheme. isShowCloseIcon and
         * isShowSubNotice are here at 10 and 11, but isShowFeature is not; it can only be read
         * through SubExitDialogTheme.
         */
        public static int[] SubscribeTheme = {2130968630, 2130968652, 2130968662, 2130968700, 2130968701, 2130968702, 2130968703, 2130968842, 2130968966, 2130968967, 2130969262, 2130969264, 2130969265, 2130969523, 2130969524, 2130969525, 2130969526, 2130969559, 2130969694, 2130969695, 2130969696, 2130969725, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969885, 2130970024, 2130970025, 2130970026, 2130970027, 2130970029, 2130970030, 2130970249, 2130970250, 2130970259, 2130970260};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#agreeButton}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name agreeButton
         */
        public static int SubscribeTheme_agreeButton = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#appName}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name appName
         */
        public static int SubscribeTheme_appName = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#autoRenewalHelpIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name autoRenewalHelpIcon
         */
        public static int SubscribeTheme_autoRenewalHelpIcon = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#bannerBadge}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name bannerBadge
         */
        public static int SubscribeTheme_bannerBadge = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#bannerIndicatorColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name bannerIndicatorColor
         */
        public static int SubscribeTheme_bannerIndicatorColor = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#bannerIndicatorSelectColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name bannerIndicatorSelectColor
         */
        public static int SubscribeTheme_bannerIndicatorSelectColor = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#bannerTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name bannerTextColor
         */
        public static int SubscribeTheme_bannerTextColor = 6;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#closeIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name closeIcon
         */
        public static int SubscribeTheme_closeIcon = 7;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#countdownBackground}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name countdownBackground
         */
        public static int SubscribeTheme_countdownBackground = 8;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#countdownTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name countdownTextColor
         */
        public static int SubscribeTheme_countdownTextColor = 9;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#isShowCloseIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name isShowCloseIcon
         */
        public static int SubscribeTheme_isShowCloseIcon = 10;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#isShowSubNotice}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name isShowSubNotice
         */
        public static int SubscribeTheme_isShowSubNotice = 11;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#isUseDefaultLayout}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name isUseDefaultLayout
         */
        public static int SubscribeTheme_isUseDefaultLayout = 12;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#loginAgreeButton}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name loginAgreeButton
         */
        public static int SubscribeTheme_loginAgreeButton = 13;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#loginLinkSpanColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name loginLinkSpanColor
         */
        public static int SubscribeTheme_loginLinkSpanColor = 14;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#loginLogo}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name loginLogo
         */
        public static int SubscribeTheme_loginLogo = 15;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#loginProtocolTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name loginProtocolTextColor
         */
        public static int SubscribeTheme_loginProtocolTextColor = 16;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#maskBackground}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name maskBackground
         */
        public static int SubscribeTheme_maskBackground = 17;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#networkButton}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name networkButton
         */
        public static int SubscribeTheme_networkButton = 18;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#networkButtonText}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name networkButtonText
         */
        public static int SubscribeTheme_networkButtonText = 19;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#networkIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name networkIcon
         */
        public static int SubscribeTheme_networkIcon = 20;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#pageBackground}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name pageBackground
         */
        public static int SubscribeTheme_pageBackground = 21;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#payChannelAliIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name payChannelAliIcon
         */
        public static int SubscribeTheme_payChannelAliIcon = 22;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#payChannelBackground}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name payChannelBackground
         */
        public static int SubscribeTheme_payChannelBackground = 23;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#payChannelButton}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name payChannelButton
         */
        public static int SubscribeTheme_payChannelButton = 24;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#payChannelTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name payChannelTextColor
         */
        public static int SubscribeTheme_payChannelTextColor = 25;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#payChannelWeChatIcon}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name payChannelWeChatIcon
         */
        public static int SubscribeTheme_payChannelWeChatIcon = 26;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productDescribeTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productDescribeTextColor
         */
        public static int SubscribeTheme_productDescribeTextColor = 27;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBackground}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBackground
         */
        public static int SubscribeTheme_productItemBackground = 28;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBadge}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBadge
         */
        public static int SubscribeTheme_productItemBadge = 29;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBadgeGravity}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBadgeGravity
         */
        public static int SubscribeTheme_productItemBadgeGravity = 30;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBadgeRightLottie}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBadgeRightLottie
         */
        public static int SubscribeTheme_productItemBadgeRightLottie = 31;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBadgeRightShow}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBadgeRightShow
         */
        public static int SubscribeTheme_productItemBadgeRightShow = 32;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productItemBadgeTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productItemBadgeTextColor
         */
        public static int SubscribeTheme_productItemBadgeTextColor = 33;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productOriginalPriceTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productOriginalPriceTextColor
         */
        public static int SubscribeTheme_productOriginalPriceTextColor = 34;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productPriceTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productPriceTextColor
         */
        public static int SubscribeTheme_productPriceTextColor = 35;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#productTitleTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name productTitleTextColor
         */
        public static int SubscribeTheme_productTitleTextColor = 36;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#renewalTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name renewalTextColor
         */
        public static int SubscribeTheme_renewalTextColor = 37;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subButtonBadge}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subButtonBadge
         */
        public static int SubscribeTheme_subButtonBadge = 38;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subButtonBadgeTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subButtonBadgeTextColor
         */
        public static int SubscribeTheme_subButtonBadgeTextColor = 39;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subButtonLottie}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subButtonLottie
         */
        public static int SubscribeTheme_subButtonLottie = 40;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subLinkSpanColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subLinkSpanColor
         */
        public static int SubscribeTheme_subLinkSpanColor = 41;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subNoticeTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subNoticeTextColor
         */
        public static int SubscribeTheme_subNoticeTextColor = 42;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#subProtocolTextColor}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name subProtocolTextColor
         */
        public static int SubscribeTheme_subProtocolTextColor = 43;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#userPrivacyUrl}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name userPrivacyUrl
         */
        public static int SubscribeTheme_userPrivacyUrl = 44;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#userProtocolUrl}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name userProtocolUrl
         */
        public static int SubscribeTheme_userProtocolUrl = 45;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipRenewalProtocol}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name vipRenewalProtocol
         */
        public static int SubscribeTheme_vipRenewalProtocol = 46;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#vipServiceProtocol}
         * attribute's value can be found in the {@link #SubscribeTheme} array.
         *
         * @attr name vipServiceProtocol
         */
        public static int SubscribeTheme_vipServiceProtocol = 47;

        /**
         * Seven entries, the shortest dots set, with no dotsElevation, dotsWidthFactor,
         * progressMode, selectedDotColor, dampingRatio or stiffness. From dotsSize on, its offsets
         * are one below DotsIndicator's (dotsSize 3, dotsSpacing 4). Its stroke offsets are one
         * below SpringDotsIndicator's (5 and 6 against 6 and 7).
         */
        public static int[] WormDotsIndicator = {2130969030, 2130969031, 2130969032, 2130969034, 2130969035, 2130969036, 2130969037};

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsClickable}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsClickable
         */
        public static int WormDotsIndicator_dotsClickable = 0;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsColor}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsColor
         */
        public static int WormDotsIndicator_dotsColor = 1;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsCornerRadius}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsCornerRadius
         */
        public static int WormDotsIndicator_dotsCornerRadius = 2;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSize}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsSize
         */
        public static int WormDotsIndicator_dotsSize = 3;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsSpacing}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsSpacing
         */
        public static int WormDotsIndicator_dotsSpacing = 4;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsStrokeColor}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsStrokeColor
         */
        public static int WormDotsIndicator_dotsStrokeColor = 5;

        /**
         * <p>This symbol is the offset where the {@link AppResources.attr#dotsStrokeWidth}
         * attribute's value can be found in the {@link #WormDotsIndicator} array.
         *
         * @attr name dotsStrokeWidth
         */
        public static int WormDotsIndicator_dotsStrokeWidth = 6;
    }
}
