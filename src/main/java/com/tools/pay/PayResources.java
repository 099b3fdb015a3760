/*
 * Holds int resource ids in nested classes named like R's own (color, drawable, id, layout,
 * string), so code writes PayResources.id.back where it would write R.id.back. Each field is
 * initialized from the same-named field of the app's R class; nothing else is stored or computed.
 */
package com.tools.pay;

import com.valrarex.input.R;

/**
 * The pay SDK's resources, by type: the app's resource ids under the names the SDK's pages use.
 */
public final class PayResources {
    /**
     * Private constructors here and in every nested class: these are namespaces for static fields
     * and are never instantiated.
     */
    private PayResources() {
    }

    public static final class color {
        private color() {
        }

        /**
         * The int is a resource id, not an ARGB colour; it has to be resolved through Resources
         * before use.
         */
        public static final int pay_color_primary = R.color.pay_color_primary;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int pay_sdk_loading = R.drawable.pay_sdk_loading;
    }

    public static final class id {
        private id() {
        }

        /**
         * View ids; a lookup by one of these finds a view only if the inflated layout declares the
         * same-named id.
         */
        public static final int avatar = R.id.avatar;
        public static final int back = R.id.back;
        public static final int cancel_sub = R.id.cancel_sub;
        public static final int date = R.id.date;
        public static final int empty = R.id.empty;
        public static final int end_time = R.id.end_time;
        public static final int name = R.id.name;
        public static final int order = R.id.order;
        public static final int pay_channel = R.id.pay_channel;
        public static final int pay_time = R.id.pay_time;
        public static final int recycler_view = R.id.recycler_view;
        public static final int refund = R.id.refund;
        public static final int refund_group = R.id.refund_group;
        public static final int start_time = R.id.start_time;
        public static final int sub_list = R.id.sub_list;
        public static final int sub_title = R.id.sub_title;
        public static final int vip_badge = R.id.vip_badge;
    }

    public static final class layout {
        private layout() {
        }

        /**
         * Layout ids; each value equals R.layout's, so inflating through either name gives the
         * same layout.
         */
        public static final int pay_sdk_sub_info = R.layout.pay_sdk_sub_info;
        public static final int pay_sdk_sub_item = R.layout.pay_sdk_sub_item;
        public static final int pay_sdk_sub_list = R.layout.pay_sdk_sub_list;
    }

    public static final class string {
        private string() {
        }

        public static final int ok = R.string.ok;
        public static final int pay_sdk_alipay_auth_cancel = R.string.pay_sdk_alipay_auth_cancel;
        public static final int pay_sdk_alipay_auth_fail = R.string.pay_sdk_alipay_auth_fail;
        public static final int pay_sdk_alipay_param_fail = R.string.pay_sdk_alipay_param_fail;
        public static final int pay_sdk_cancel_sub_desc = R.string.pay_sdk_cancel_sub_desc;
        public static final int pay_sdk_expire_date = R.string.pay_sdk_expire_date;
        public static final int pay_sdk_login_both_vip = R.string.pay_sdk_login_both_vip;
        public static final int pay_sdk_login_cancel = R.string.pay_sdk_login_cancel;
        public static final int pay_sdk_login_conflict = R.string.pay_sdk_login_conflict;
        public static final int pay_sdk_login_fail = R.string.pay_sdk_login_fail;
        public static final int pay_sdk_not_vip = R.string.pay_sdk_not_vip;
        public static final int pay_sdk_refund_fail = R.string.pay_sdk_refund_fail;
        public static final int pay_sdk_refund_success = R.string.pay_sdk_refund_success;
        public static final int pay_sdk_whole_life_vip = R.string.pay_sdk_whole_life_vip;
    }
}
