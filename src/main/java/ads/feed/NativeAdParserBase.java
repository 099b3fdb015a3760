/*
 * Pulls displayable ad details out of Baidu SDK ad objects. It walks by reflection through a chain
 * of the SDK's non-public fields down to a JSONObject, then maps the first entry of its "ad" array
 * into AdData. The extractor's kind selects which ad class and which field path to expect. Any
 * mismatch, missing field or access error ends in a null result.
 */
package ads.feed;

import android.text.TextUtils;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;

import app.keyboard.AdLog;
import config.AdContext;
import display.AdData;
import display.AdParserBase;

public abstract class NativeAdParserBase extends AdParserBase {
    public NativeAdParserBase(AdContext adContext) {
        super(adContext);
    }

    // Reads the raw ad JSON out of the SDK's internal fields by reflection.
    @Override
    public final AdData parseNativeAd(Object obj) {
        // The cast is outside the try, so a subclass other than TypedAdExtractor throws instead of
        // returning null.
        TypedAdExtractor typedAdExtractor = (TypedAdExtractor) this;
        JSONObject json = null;
        try {
            // Kind 0 expects an express interstitial, 1 a full-screen video, 2 a reward video, and
            // any other kind a splash ad. A different object type leaves json null.
            switch (typedAdExtractor.kind) {
                case 0:
                    if (obj instanceof BaiduExpressInterstitialAd) {
                        // getDeclaredField sees only fields declared by that exact class, so each
                        // step names the class level that holds the field.
                        Field prodField = obj.getClass().getSuperclass().getDeclaredField("mNativeInterstitialAdProd");
                        prodField.setAccessible(true);
                        Object adProd = prodField.get(obj);
                        if (adProd != null) {
                            Field holderField = adProd.getClass().getSuperclass().getDeclaredField("k");
                            holderField.setAccessible(true);
                            Object holder = holderField.get(adProd);
                            if (holder != null) {
                                Field templateField = holder.getClass().getDeclaredField("adProdTemplate");
                                templateField.setAccessible(true);
                                Object template = templateField.get(holder);
                                if (template != null) {
                                    Field infoField = template.getClass().getDeclaredField("f");
                                    infoField.setAccessible(true);
                                    Object info = infoField.get(template);
                                    if (info != null) {
                                        Field dataField = info.getClass().getDeclaredField("p");
                                        dataField.setAccessible(true);
                                        Object data = dataField.get(info);
                                        if (data instanceof JSONObject) {
                                            json = (JSONObject) data;
                                            // Leaves the switch with json set. Every earlier miss
                                            // falls through to the break below with json still
                                            // null.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    if (obj instanceof BaiduFullScreenVideoAd) {
                        Field prodField = obj.getClass().getSuperclass().getDeclaredField("mAdProd");
                        prodField.setAccessible(true);
                        Object adProd = prodField.get(obj);
                        if (adProd != null) {
                            // Full-screen video needs two superclass steps to reach the holder
                            // field, where the other kinds need one.
                            Field holderField = adProd.getClass().getSuperclass().getSuperclass().getDeclaredField("k");
                            holderField.setAccessible(true);
                            Object holder = holderField.get(adProd);
                            if (holder != null) {
                                Field templateField = holder.getClass().getDeclaredField("adProdTemplate");
                                templateField.setAccessible(true);
                                Object template = templateField.get(holder);
                                if (template != null) {
                                    // Here, and in the reward video case, the info field sits one
                                    // class above the template's own class.
                                    Field infoField = template.getClass().getSuperclass().getDeclaredField("f");
                                    infoField.setAccessible(true);
                                    Object info = infoField.get(template);
                                    if (info != null) {
                                        Field dataField = info.getClass().getDeclaredField("p");
                                        dataField.setAccessible(true);
                                        Object data = dataField.get(info);
                                        if (data instanceof JSONObject) {
                                            json = (JSONObject) data;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    if (obj instanceof RewardVideoAdImpl) {
                        Field prodField = obj.getClass().getSuperclass().getDeclaredField("mAdProd");
                        prodField.setAccessible(true);
                        Object adProd = prodField.get(obj);
                        if (adProd != null) {
                            Field holderField = adProd.getClass().getSuperclass().getDeclaredField("k");
                            holderField.setAccessible(true);
                            Object holder = holderField.get(adProd);
                            if (holder != null) {
                                Field templateField = holder.getClass().getDeclaredField("adProdTemplate");
                                templateField.setAccessible(true);
                                Object template = templateField.get(holder);
                                if (template != null) {
                                    Field infoField = template.getClass().getSuperclass().getDeclaredField("f");
                                    infoField.setAccessible(true);
                                    Object info = infoField.get(template);
                                    if (info != null) {
                                        Field dataField = info.getClass().getDeclaredField("p");
                                        dataField.setAccessible(true);
                                        Object data = dataField.get(info);
                                        if (data instanceof JSONObject) {
                                            json = (JSONObject) data;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    if (obj instanceof SplashAdImpl) {
                        Field prodField = obj.getClass().getSuperclass().getDeclaredField("mAdProd");
                        prodField.setAccessible(true);
                        Object adProd = prodField.get(obj);
                        if (adProd != null) {
                            Field holderField = adProd.getClass().getSuperclass().getDeclaredField("k");
                            holderField.setAccessible(true);
                            Object holder = holderField.get(adProd);
                            if (holder != null) {
                                Field templateField = holder.getClass().getDeclaredField("adProdTemplate");
                                templateField.setAccessible(true);
                                Object template = templateField.get(holder);
                                if (template != null) {
                                    Field infoField = template.getClass().getDeclaredField("f");
                                    infoField.setAccessible(true);
                                    Object info = infoField.get(template);
                                    if (info != null) {
                                        Field dataField = info.getClass().getDeclaredField("p");
                                        dataField.setAccessible(true);
                                        Object data = dataField.get(info);
                                        if (data instanceof JSONObject) {
                                            json = (JSONObject) data;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Missing fields, access errors and similar failures are only traced, leaving json
            // null.
            AdLog.trace();
        }
        if (json == null) {
            return null;
        }
        try {
            // Only the first ad in the array is used.
            JSONArray ads = json.optJSONArray("ad");
            if (ads != null) {
                // An empty array gives a null entry here; the resulting exception is caught below
                // and returns null.
                JSONObject ad = ads.optJSONObject(0);
                String deepLink = ad.optString("deepLinkUrl");
                // When there is no direct deep link, the "page" value under "apo" is used instead,
                // if present.
                if (TextUtils.isEmpty(deepLink)) {
                    JSONObject apo = ad.optJSONObject("apo");
                    if (apo != null) {
                        deepLink = apo.optString("page");
                    }
                }
                // w_picurl fills two consecutive AdData arguments, and the last argument is null.
                // Absent keys become empty strings through optString.
                return new AdData(ad.optString("publisher"), ad.optString("tit"), ad.optString("desc"), ad.optString("icon"), ad.optString("appname"), ad.optString("pk"), ad.optString("apk_name"), ad.optString("w_picurl"), ad.optString("w_picurl"), ad.optString("vurl"), ad.optString("curl"), deepLink, null);
            }
            return null;
        } catch (Exception e) {
            AdLog.trace();
            return null;
        }
    }
}
