package com.base.subscribe.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON the backend keeps in a sku's "external" field: whether the sku shows on the pages, its
 * countdown interval in hours (0 means no countdown) and the texts of the buy button.
 */
public class SkuExternal {
    @SerializedName("interval")
    public int interval;
    @SerializedName("isShow")
    public int isShow = 1;
    @SerializedName("isSingle")
    public int isSingle;
    @SerializedName("btnText")
    public String btnText = "";
    @SerializedName("btnTag")
    public String btnTag;
    @SerializedName("topScript")
    public String topScript;

    public int getInterval() {
        return interval;
    }

    public String getBtnText() {
        return btnText == null ? "" : btnText;
    }

    public String getBtnTag() {
        return btnTag;
    }

    /** Without a countdown interval the sku is listed whatever its timer state. */
    public boolean isNotTimerSku() {
        return interval <= 0;
    }

    /** Listed on the multiple-product, exit, un-pay and discount pages. */
    public boolean isShowEnable() {
        return isShow == 1;
    }

    /** Offered on the single-product page ([page] is that page's id). */
    public boolean isEnableSingleSku(String page) {
        return isSingle == 1;
    }

    public String getSkuTopScript() {
        return topScript == null ? "" : topScript;
    }
}
