/*
 * Turns ad objects from several ad SDKs into one common AdData record by reading their private
 * fields and methods through reflection. Each instance is tied to one object layout by the kind
 * given to the constructor, and convert switches on that kind. Kinds 0 to 2 parse raw JSON held
 * inside express, native and CPU responses. Kind 3 follows a stored path of field types to a
 * method that returns JSON, and kinds 4 to 10 dig a JSONObject out of a BidResultReporter's result
 * for JsonAdParser. The remaining kinds convert the first AdInfo found in an AdWrapper's source.
 * Each branch catches its own failures, so a layout that doesn't match normally ends in a null
 * result rather than an exception.
 */
package ads.feed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.qq.e.ads.nativ.NativeUnifiedADDataAdapter;

import app.subscribe.ui.TaskRunnable;

import app.ad.csj.PathConfigStore;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import m1.AdWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

import c1.AdContext;
import g1.AdParserBase;
import g1.AdData;
import app.keyboard.AdLog;
import app.keyboard.ReflectionUtils;
import app.ad.csj.AdItem;
import k1.BidResultReporter;
import m1.AdInfoConverter;
import o4.JsonAdParser;

public final class AdInfoExtractor extends AdParserBase {
    /**
     * Picks the convert branch and is fixed for the instance's lifetime, so one extractor reads
     * exactly one object layout. Values 0 to 13 have their own branches; any other value goes to
     * the default branch.
     */
    public final int kind;

    /**
     * The context goes to AdParserBase, and kind is stored without any range check.
     */
    public AdInfoExtractor(AdContext context, int kind) {
        super(context);
        this.kind = kind;
    }

    /**
     * Finds the container's Object-typed field and a helper field of one of two internal types. It
     * then calls the helper's method "b" with that object, the name "getNativeResonse" and an
     * empty argument array, and expects field "x" of the returned object to hold a JSONObject.
     * Returns null, logging any exception, when the container isn't an IBasicCPUData, a field or
     * value is missing, or any step throws.
     */
    private static AdData parseCpuData(Object container) {
        try {
            if (!(container instanceof IBasicCPUData)) return null;
            Object a = ReflectionUtils.getFieldByType(container, "java.lang.Object");
            Object b = ReflectionUtils.getFieldByType(container, "com.baidu.mobads.sdk.internal.aq");
            // The second type is tried only when the first is absent, so either field type is
            // accepted.
            if (b == null) b = ReflectionUtils.getFieldByType(container, "com.baidu.mobads.sdk.internal.ap");
            if (a == null || b == null) return null;
            Class<?>[] params = new Class[]{Object.class, String.class, Object[].class};
            Object earlyWrapper = ReflectionUtils.invokeDeclaredMethod(b, "b", params, a, "getNativeResonse", new Object[0]);
            if (earlyWrapper == null) return null;
            Field xField = earlyWrapper.getClass().getDeclaredField("x");
            xField.setAccessible(true);
            Object xValue = xField.get(earlyWrapper);
            if (!(xValue instanceof JSONObject)) return null;
            JSONObject json = (JSONObject) xValue;
            JSONObject obj2 = json.optJSONObject("apo");
            String publisher = json.optString("publisher");
            String title = json.optString("tit");
            String desc = json.optString("desc");
            String imageUrl = json.optString("w_picurl");
            String icon = json.optString("icon");
            String clickUrl = json.optString("curl");
            String videoUrl = json.optString("vurl");
            String appName = json.optString("appname");
            String packageName = json.optString("apk_name");
            String storeLink = json.optString("app_store_link");
            // Only the deep-link page depends on the nested "apo" object and stays null without
            // it. Every other field falls back to the empty string that optString returns for a
            // missing key.
            String dest = obj2 != null ? obj2.optString("page") : null;
            // Positional order must match the other AdData calls in this class: publisher, title,
            // desc, icon, app name, package, store link, image, a null slot, video, click URL,
            // deep link, then a trailing null.
            return new AdData(publisher, title, desc, icon, appName, packageName, storeLink, imageUrl, null, videoUrl, clickUrl, dest, null);
        } catch (Exception e) {
            AdLog.logException(e);
            return null;
        }
    }

    /**
     * Unwraps an object by reading field "h" declared on its superclass and then field "a" of that
     * value. Any failure, including a null argument or a null "h", returns null instead of
     * throwing. Kind 3 uses it when the ad object's class name contains "Proxy".
     */
    public static Object getWrappedObject(Object proxy) {
        try {
            Field hField = proxy.getClass().getSuperclass().getDeclaredField("h");
            hField.setAccessible(true);
            Object hObj = hField.get(proxy);
            Field aField = hObj.getClass().getDeclaredField("a");
            aField.setAccessible(true);
            return aField.get(hObj);
        } catch (Exception e) {
            return null;
        }
    }

    // Walks up the class hierarchy and returns the first field whose type matches typeName (or the SDK bridge type)
    public static Object findFieldValueByType(Object obj, String typeName) {
        // The type name or the Bridge type matches whichever field comes first. So if a Bridge
        // field is reached before the requested type, its value is returned. A null obj throws
        // inside the try, is printed, and yields null.
        try {
            Class<?> cls = obj.getClass();
            // The first pass always scans obj's own class. The walk stops without scanning
            // Object's fields, or returns null once the superclass chain runs out.
            do {
                if (cls == null) {
                    return null;
                }
                for (Field field : cls.getDeclaredFields()) {
                    if (TextUtils.equals(typeName, field.getType().getName()) || TextUtils.equals("com.bykv.vk.openvk.api.proto.Bridge", field.getType().getName())) {
                        field.setAccessible(true);
                        return field.get(obj);
                    }
                }
                cls = cls.getSuperclass();
            } while (cls != Object.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the JSON string held in field "n" on the superclass of the response's "mFeedsProd"
     * value, and maps one element of its "ad" array. The brand name comes from the public
     * getBrandName instead. Returns null for a non-NativeBidWrapper input, a null response or
     * value, an empty "ad" array, or any exception, which is logged as a parse error.
     */
    private static AdData parseNativeAd(Object container) {
        try {
            if (!(container instanceof NativeBidWrapper)) return null;
            NativeResponse adResponse = ((NativeBidWrapper) container).response;
            if (adResponse == null) return null;
            Field fieldF = adResponse.getClass().getDeclaredField("mFeedsProd");
            fieldF.setAccessible(true);
            Object feedsProd = fieldF.get(adResponse);
            if (feedsProd == null) return null;
            Field fieldN = feedsProd.getClass().getSuperclass().getDeclaredField("n");
            fieldN.setAccessible(true);
            Object nValue = fieldN.get(feedsProd);
            if (nValue == null) return null;
            JSONObject jsonObject = new JSONObject(nValue.toString());
            String brandName = adResponse.getBrandName();
            JSONArray jsonArray = jsonObject.optJSONArray("ad");
            if (jsonArray == null || jsonArray.length() == 0) return null;
            JSONObject jsonAd = jsonArray.optJSONObject(0);
            if (jsonArray.length() > 1) {
                // Several ads: pick the one whose uniqueId matches this response's instance info
                Field mAdInstanceInfoField = adResponse.getClass().getDeclaredField("mAdInstanceInfo");
                mAdInstanceInfoField.setAccessible(true);
                Object instanceInfo = mAdInstanceInfoField.get(adResponse);
                if (instanceInfo == null) return null;
                Field fieldP = instanceInfo.getClass().getDeclaredField("P");
                fieldP.setAccessible(true);
                String fieldPValue = null;
                // The instance info's uniqueId is read from field "P", falling back to field "R"
                // when reading "P" fails, for example when its value isn't a String. Looking up
                // "P" itself must succeed, otherwise the outer catch returns null.
                try {
                    fieldPValue = (String) fieldP.get(instanceInfo);
                } catch (Exception ex) {
                    Field fieldR = instanceInfo.getClass().getDeclaredField("R");
                    fieldR.setAccessible(true);
                    fieldPValue = (String) fieldR.get(instanceInfo);
                }
                // If no element matches, jsonAd keeps element 0. For example, uniqueIds u1, u2, u3
                // and a stored value "u2" select index 1. A null stored value matches nothing,
                // because equals(null) is false and optString never returns null.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject possible = jsonArray.getJSONObject(i);
                    if (possible != null) {
                        JSONObject remote = possible.optJSONObject("remoteParams");
                        if (remote != null) {
                            String uid = remote.optString("uniqueId");
                            if (uid.equals(fieldPValue)) {
                                jsonAd = possible;
                                break;
                            }
                        }
                    }
                }
            }
            String title = null;
            String desc = null;
            String icon = null;
            String curl = null;
            // The top-level "deepLinkUrl" wins, and apo.page is read only when it is missing or
            // empty.
            String dlink = jsonAd.optString("deepLinkUrl");
            if (TextUtils.isEmpty(dlink)) {
                JSONObject apo = jsonAd.optJSONObject("apo");
                if (apo != null) dlink = apo.optString("page");
            }
            title = jsonAd.optString("tit");
            desc = jsonAd.optString("desc");
            icon = jsonAd.optString("icon");
            curl = jsonAd.optString("curl");
            String wpic = jsonAd.optString("w_picurl");
            String appname = jsonAd.optString("appname");
            String pk = jsonAd.optString("pk");
            // Unlike the CPU path, the package comes from key "pk", while store link and video
            // stay null.
            return new AdData(brandName, title, desc, icon, appname, pk, null, wpic, null, null, curl, dlink, null);
        } catch (Exception e) {
            AdLog.logParseError();
            return null;
        }
    }

    /**
     * Each branch assigns data at most once and then breaks, so the result is whatever that branch
     * built, or null. Casting branches that receive the wrong input type throw ClassCastException
     * inside their own try and also return null.
     */
    @Override
    public final AdData convert(Object adObj) {
        AdData data = null;
        switch (kind) {
            // Kind 0 expects the express-response wrapper. It reads the JSON string in field "n"
            // on the superclass of the response's field "g" and maps only the first "ad" element,
            // leaving package, store link and deep link null.
            case 0: {
                try {
                    if (adObj instanceof BaiduExpressResponseWrapper) {
                        ExpressResponse expressResponse = ((BaiduExpressResponseWrapper) adObj).response;
                        if (expressResponse != null) {
                            Field fieldG = expressResponse.getClass().getDeclaredField("g");
                            fieldG.setAccessible(true);
                            Object gObj = fieldG.get(expressResponse);
                            if (gObj != null) {
                                Field fieldN = gObj.getClass().getSuperclass().getDeclaredField("n");
                                fieldN.setAccessible(true);
                                String nVal = (String) fieldN.get(gObj);
                                // A null or empty string skips parsing quietly, leaving data null.
                                if (!TextUtils.isEmpty(nVal)) {
                                    JSONObject obj = new JSONObject(nVal);
                                    JSONArray adArray = obj.optJSONArray("ad");
                                    if (adArray != null && adArray.length() > 0) {
                                        JSONObject adObj2;
                                        adObj2 = adArray.optJSONObject(0);
                                        String tit = adObj2.optString("tit");
                                        String desc = adObj2.optString("desc");
                                        String icon = adObj2.optString("icon");
                                        String curl = adObj2.optString("curl");
                                        String vurl = adObj2.optString("vurl");
                                        String wpic = adObj2.optString("w_picurl");
                                        String appname = adObj2.optString("appname");
                                        String publisher = adObj2.optString("publisher");
                                        data = new AdData(publisher, tit, desc, icon, appname, null, null, wpic, null, vurl, curl, null, null);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Only the message is logged here, not the exception object as in most other
                    // branches.
                    AdLog.logError(ex.getMessage());
                }
                break;
            }
            case 1: {
                // Kind 1 needs a NativeBidWrapper and kind 2 an IBasicCPUData; each helper returns
                // null for any other type.
                data = parseNativeAd(adObj);
                break;
            }
            case 2: {
                data = parseCpuData(adObj);
                break;
            }
            // Kind 3 expects an AdItem. Its JSON comes either from a stored path config for the
            // unwrapped object or, when there is none, from extractJsonData. If unwrapping a proxy
            // fails, the branch ends with null data.
            case 3: {
                try {
                    AdItem response = (AdItem) adObj;
                    Object obj = response.nativeAd;
                    String clsName = obj.getClass().getName();
                    if (clsName.contains("Proxy")) {
                        obj = getWrappedObject(obj);
                        if (obj == null) break;
                    }
                    String pathConfig = PathConfigStore.getPathConfig(obj);
                    JSONObject jsonObj = null;
                    Object cur = obj;
                    if (!TextUtils.isEmpty(pathConfig)) {
                        // Path entries are field type names; an entry starting with '*' names the method returning the JSON
                        String[] parts = pathConfig.split("\\+");
                        // A LinkedList lets pollFirst use up entries front to back and return null
                        // when they run out. For example, "A+B+*m" takes the field of type A, then
                        // that value's field of type B, then calls method m on the result.
                        List<String> parsed = new LinkedList<String>(Arrays.asList(parts));
                        while (true) {
                            String p = (String) ((LinkedList<String>) parsed).pollFirst();
                            if (p == null) {
                                break;
                            }
                            // "super" entries leave cur unchanged, because findFieldValueByType
                            // already climbs superclasses.
                            if (p.equals("super")) {
                                continue;
                            }
                            // A "*" entry ends the walk even if entries remain. A method that
                            // returns something other than a JSONObject throws ClassCastException
                            // into the catch.
                            if (p.startsWith("*")) {
                                jsonObj = (JSONObject) ReflectionUtils.invokeDeclaredMethod(cur, p.substring(1), null);
                                break;
                            }
                            cur = findFieldValueByType(cur, p);
                            if (cur == null) {
                                jsonObj = null;
                                break;
                            }
                        }
                        // jsonObj is also null when the path ends without a "*" entry. In both
                        // cases a TaskRunnable for the object, with argument 5, starts on a new
                        // thread, and this call returns null without waiting for it.
                        if (jsonObj == null) {
                            new Thread(new TaskRunnable(obj, 5)).start();
                            break;
                        }
                    } else {
                        jsonObj = extractJsonData(obj);
                    }
                    if (jsonObj != null) {
                        JSONObject iconObj = jsonObj.optJSONObject("icon");
                        String iconUrl = iconObj != null ? iconObj.optString("url") : null;
                        JSONArray imgArray = jsonObj.optJSONArray("image");
                        String imgStr = null;
                        // Non-empty image URLs are joined with commas: URLs "a", "" and "b" give
                        // "a,b". An empty array gives "" rather than null, and an element that
                        // isn't an object throws into the catch.
                        if (imgArray != null) {
                            StringBuilder sb = new StringBuilder();
                            boolean first = true;
                            int i = 0;
                            for (; i < imgArray.length(); i++) {
                                JSONObject imgObj = imgArray.getJSONObject(i);
                                String url = imgObj.optString("url");
                                if (TextUtils.isEmpty(url)) continue;
                                if (!first) sb.append(',');
                                sb.append(url);
                                first = false;
                            }
                            imgStr = sb.toString();
                        }
                        JSONObject videoObj = jsonObj.optJSONObject("video");
                        String videoUrl = null;
                        String posterUrl = null;
                        if (videoObj != null) {
                            videoUrl = videoObj.optString("video_url");
                            posterUrl = videoObj.optString("cover_url");
                        }
                        String appName = null;
                        String packageName = null;
                        String downloadUrl = null;
                        String deeplink = null;
                        // A missing interaction_type becomes -1. Only type 3
                        // (deep_link.deeplink_url) and type 4 (the app object) fill extra fields;
                        // any other value leaves them null.
                        int interactionType = jsonObj.optInt("interaction_type", -1);
                        switch (interactionType) {
                            case 3: {
                                JSONObject deepObj = jsonObj.optJSONObject("deep_link");
                                if (deepObj != null) {
                                    deeplink = deepObj.optString("deeplink_url");
                                }
                                break;
                            }
                            case 4: {
                                JSONObject appObj = jsonObj.optJSONObject("app");
                                if (appObj != null) {
                                    appName = appObj.optString("app_name");
                                    packageName = appObj.optString("package_name");
                                    downloadUrl = appObj.optString("download_url");
                                }
                                break;
                            }
                        }
                        // app_manage is consulted only when appName is still null. Because
                        // optString returns "" for a missing key, an "app" object without app_name
                        // still blocks this fallback.
                        if (appName == null) {
                            JSONObject mObj = jsonObj.optJSONObject("app_manage");
                            if (mObj != null) {
                                appName = mObj.optString("app_name");
                                packageName = mObj.optString("package_name");
                            }
                        }
                        String source = jsonObj.optString("source");
                        String title = jsonObj.optString("title");
                        String desc = jsonObj.optString("description");
                        String target = jsonObj.optString("target_url");
                        data = new AdData(source, title, desc, iconUrl, appName, packageName, downloadUrl, imgStr, posterUrl, videoUrl, target, deeplink, null);
                    }
                } catch (Exception | Error e) {
                    AdLog.logException(e);
                }
                break;
            }
            // Kinds 4 to 10 cast adObj to BidResultReporter and walk private fields of its result
            // down to a JSONObject in a field "L", which JsonAdParser turns into AdData; only the
            // field path differs. Kind 4 reads "a" two superclasses up, then "c", then two fields
            // located by type, then "L" on the superclass.
            case 4: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object resultObj = reporter.result;
                        Field fA = resultObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                        fA.setAccessible(true);
                        Object aObj = fA.get(resultObj);
                        if (aObj != null) {
                            Field fC = aObj.getClass().getDeclaredField("c");
                            fC.setAccessible(true);
                            Object cObj = fC.get(aObj);
                            if (cObj != null) {
                                Object intersitial = ReflectionUtils.getFieldByType(cObj, "com.qq.e.comm.plugin.intersitial2.a");
                                if (intersitial != null) {
                                    Object vObj = ReflectionUtils.getFieldByType(intersitial, "com.qq.e.comm.plugin.f0.v");
                                    if (vObj != null) {
                                        Field lField = vObj.getClass().getSuperclass().getDeclaredField("L");
                                        lField.setAccessible(true);
                                        JSONObject jsonObj = (JSONObject) lField.get(vObj);
                                        if (jsonObj != null) {
                                            data = JsonAdParser.parse(jsonObj);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 5 has no null checks, so any missing link throws inside the try. The branch
            // then logs through a fixed call and leaves data null.
            case 5: {
                try {
                    BidResultReporter reporter = (BidResultReporter) adObj;
                    // The three names are passed to getNestedField as one chain starting at
                    // reporter.result.
                    Object cObj = ReflectionUtils.getNestedField(reporter.result, "d", "a", "k");
                    Field lField = cObj.getClass().getDeclaredField("L");
                    lField.setAccessible(true);
                    JSONObject jsonObj = (JSONObject) lField.get(cObj);
                    data = JsonAdParser.parse(jsonObj);
                } catch (Exception e) {
                    AdLog.log(6, null, null);
                }
                break;
            }
            // Only a result that is a NativeUnifiedADDataAdapter is read; any other result leaves
            // data null without logging.
            case 6: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object dataObj = reporter.result;
                        if (dataObj instanceof NativeUnifiedADDataAdapter) {
                            Object eObj = ReflectionUtils.getNestedField((NativeUnifiedADDataAdapter) dataObj, "a", "e");
                            Field lField = eObj.getClass().getSuperclass().getDeclaredField("L");
                            if (lField != null) {
                                lField.setAccessible(true);
                                Object jsonObj = lField.get(eObj);
                                // instanceof also rejects a null field value, so data stays null.
                                if (jsonObj instanceof JSONObject) {
                                    data = JsonAdParser.parse((JSONObject) jsonObj);
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 7 starts like kind 4, but it looks up a single typed field under "c" and reads
            // "L" from that value's superclass.
            case 7: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object rObj = reporter.result;
                        Field fA = rObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                        fA.setAccessible(true);
                        Object aObj = fA.get(rObj);
                        if (aObj != null) {
                            Field fC = aObj.getClass().getDeclaredField("c");
                            fC.setAccessible(true);
                            Object cObj = fC.get(aObj);
                            if (cObj != null) {
                                Object f0Obj = ReflectionUtils.getFieldByType(cObj, "com.qq.e.comm.plugin.f0.f0");
                                if (f0Obj != null) {
                                    Field lField = f0Obj.getClass().getSuperclass().getDeclaredField("L");
                                    lField.setAccessible(true);
                                    JSONObject jsonObj = (JSONObject) lField.get(f0Obj);
                                    if (jsonObj != null) {
                                        data = JsonAdParser.parse(jsonObj);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 8 follows fixed names: "a" two superclasses up, "c", "c", "u", then "L" on the
            // superclass. A null value at any step leaves data null quietly, while a missing field
            // throws and is logged.
            case 8: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object rObj = reporter.result;
                        Field fA = rObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                        fA.setAccessible(true);
                        Object aObj = fA.get(rObj);
                        if (aObj != null) {
                            Field fC = aObj.getClass().getDeclaredField("c");
                            fC.setAccessible(true);
                            Object cObj = fC.get(aObj);
                            if (cObj != null) {
                                Field fcField = cObj.getClass().getDeclaredField("c");
                                fcField.setAccessible(true);
                                Object cObj2 = fcField.get(cObj);
                                if (cObj2 != null) {
                                    Field fu = cObj2.getClass().getDeclaredField("u");
                                    fu.setAccessible(true);
                                    Object uObj = fu.get(cObj2);
                                    if (uObj != null) {
                                        Field lField = uObj.getClass().getSuperclass().getDeclaredField("L");
                                        lField.setAccessible(true);
                                        JSONObject jsonObj = (JSONObject) lField.get(uObj);
                                        if (jsonObj != null) {
                                            data = JsonAdParser.parse(jsonObj);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 9 has the deepest path: "a" on the result's own class, "a" two superclasses up,
            // "c"/"c", "k" on a superclass, "c"/"e"/"c", "d" on a superclass, then "L". Only the
            // first two values are null-checked; later nulls throw into the catch.
            case 9: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object rObj = reporter.result;
                        Field fA = rObj.getClass().getDeclaredField("a");
                        fA.setAccessible(true);
                        Object aObj = fA.get(rObj);
                        if (aObj != null) {
                            Field fA2 = aObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                            fA2.setAccessible(true);
                            Object aObj2 = fA2.get(aObj);
                            if (aObj2 != null) {
                                Object cObj = ReflectionUtils.getNestedField(aObj2, "c", "c");
                                Field kField = cObj.getClass().getSuperclass().getDeclaredField("k");
                                kField.setAccessible(true);
                                Object kVal = kField.get(cObj);
                                Object dObj = ReflectionUtils.getNestedField(kVal, "c", "e", "c");
                                Field dField = dObj.getClass().getSuperclass().getDeclaredField("d");
                                dField.setAccessible(true);
                                Object specialObj = dField.get(dObj);
                                Field lField = specialObj.getClass().getSuperclass().getDeclaredField("L");
                                lField.setAccessible(true);
                                JSONObject jsonObj = (JSONObject) lField.get(specialObj);
                                data = JsonAdParser.parse(jsonObj);
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 10 starts like kinds 4 and 7, then goes from a typed field to its field "y",
            // whose superclass holds "L".
            case 10: {
                if (adObj != null) {
                    try {
                        BidResultReporter reporter = (BidResultReporter) adObj;
                        Object rObj = reporter.result;
                        Field fA = rObj.getClass().getSuperclass().getSuperclass().getDeclaredField("a");
                        fA.setAccessible(true);
                        Object aObj = fA.get(rObj);
                        if (aObj != null) {
                            Field fc = aObj.getClass().getDeclaredField("c");
                            fc.setAccessible(true);
                            Object cObj = fc.get(aObj);
                            if (cObj != null) {
                                Object hObj = ReflectionUtils.getFieldByType(cObj, "com.qq.e.comm.plugin.intersitial2.h");
                                if (hObj != null) {
                                    Field fy = hObj.getClass().getDeclaredField("y");
                                    fy.setAccessible(true);
                                    Object yObj = fy.get(hObj);
                                    if (yObj != null) {
                                        Field lField = yObj.getClass().getSuperclass().getDeclaredField("L");
                                        lField.setAccessible(true);
                                        JSONObject jsonObj = (JSONObject) lField.get(yObj);
                                        if (jsonObj != null) {
                                            data = JsonAdParser.parse(jsonObj);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdLog.logException(e);
                    }
                }
                break;
            }
            // Kind 11 expects an AdWrapper and converts the first AdInfo-typed field found on its
            // source. A null adObj casts to null and returns null without logging.
            case 11: {
                try {
                    AdWrapper resp = (AdWrapper) adObj;
                    if (resp != null) {
                        Object straw = ReflectionUtils.getFieldByType(resp.source, "com.kwad.sdk.core.response.model.AdInfo");
                        if (straw != null) data = AdInfoConverter.toAdData((AdInfo) straw);
                    }
                } catch (Exception e) {
                    AdLog.logException(e);
                }
                break;
            }
            // Kind 12 reads the "mAdTemplate" field of the wrapper's source and converts only
            // element 0 of its adInfoList, even when the list holds more.
            case 12: {
                try {
                    AdWrapper resp = (AdWrapper) adObj;
                    if (resp != null) {
                        Object src2 = resp.source;
                        String[] names = new String[]{"mAdTemplate"};
                        Field f1 = null;
                        // The first name that exists as a declared field wins. A miss on every
                        // name leaves f1 null and ends the branch.
                        for (String name : names) {
                            try {
                                f1 = src2.getClass().getDeclaredField(name);
                                f1.setAccessible(true);
                                break;
                            } catch (NoSuchFieldException e) {
                                // try the next candidate name
                            }
                        }
                        if (f1 == null) break;
                        Object tpl = f1.get(src2);
                        // instanceof already rejects null, so a null template ends the branch with
                        // null data.
                        if (tpl != null && tpl instanceof AdTemplate) {
                            List<AdInfo> infos = ((AdTemplate) tpl).adInfoList;
                            if (infos != null && !infos.isEmpty()) {
                                AdInfo ai = infos.get(0);
                                if (ai == null) break;
                                data = AdInfoConverter.toAdData(ai);
                            }
                        }
                    }
                } catch (Exception e) {
                    AdLog.logException(e);
                }
                break;
            }
            // Kind 13 performs the same lookup and conversion as kind 12.
            case 13: {
                try {
                    AdWrapper resp = (AdWrapper) adObj;
                    if (resp != null) {
                        Object src = resp.source;
                        String[] names = new String[]{"mAdTemplate"};
                        Field f = null;
                        for (String name : names) {
                            try {
                                f = src.getClass().getDeclaredField(name);
                                f.setAccessible(true);
                                break;
                            } catch (NoSuchFieldException e) {
                                // try the next candidate name
                            }
                        }
                        if (f == null) break;
                        Object tpl = f.get(src);
                        if (tpl != null && tpl instanceof AdTemplate) {
                            List<AdInfo> infos = ((AdTemplate) tpl).adInfoList;
                            if (infos != null && !infos.isEmpty()) {
                                AdInfo ai = infos.get(0);
                                if (ai == null) break;
                                data = AdInfoConverter.toAdData(ai);
                            }
                        }
                    }
                } catch (Exception e) {
                    AdLog.logException(e);
                }
                break;
            }
            // Any other kind expects an AdWrapper whose source holds an AdResultData in one of
            // several candidate fields, tried in order. The first field that exists is used even
            // if its value is null or of another type; the branch then ends with null rather than
            // trying the next name.
            default: {
                try {
                    AdWrapper resp = (AdWrapper) adObj;
                    if (resp != null) {
                        Object src = resp.source;
                        String[] names = new String[]{"BM", "Bu", "mAdResultData", "yJ"};
                        Field f = null;
                        for (String name : names) {
                            try {
                                f = src.getClass().getDeclaredField(name);
                                f.setAccessible(true);
                                break;
                            } catch (NoSuchFieldException e) {
                                // try the next candidate name
                            }
                        }
                        if (f == null) break;
                        Object rd = f.get(src);
                        AdResultData ard = null;
                        if (rd != null) {
                            if (rd instanceof AdResultData) ard = (AdResultData) rd;
                        } else {
                            break;
                        }
                        if (ard == null) break;
                        // Only the first template and its first AdInfo are converted; a null
                        // template yields no list and data stays null.
                        List<AdTemplate> templates = ard.getAdTemplateList();
                        if (templates != null && !templates.isEmpty()) {
                            AdTemplate tpl = templates.get(0);
                            List<AdInfo> infos = tpl == null ? null : tpl.adInfoList;
                            if (infos != null && !infos.isEmpty()) {
                                AdInfo ai = infos.get(0);
                                if (ai == null) break;
                                data = AdInfoConverter.toAdData(ai);
                            }
                        }
                    }
                } catch (Exception e) {
                    AdLog.logException(e);
                }
                break;
            }
        }
        return data;
    }

    /**
     * Fallback JSON lookup for kind 3 when no path config exists. It takes the first field whose
     * type matches one of three class names, tried in order, then calls "bO" and then "zp" on that
     * value until one returns a non-null JSONObject. Returns null if neither does.
     */
    public final JSONObject extractJsonData(Object adObj) {
        String[] classNames = new String[]{"com.bytedance.sdk.openadsdk.core.q.z", "com.bytedance.sdk.openadsdk.core.s.y", "com.bytedance.sdk.openadsdk.core.m.ng"};
        Object yObj = null;
        for (int i = 0; i < classNames.length; i++) {
            yObj = ReflectionUtils.getFieldByType(adObj, classNames[i]);
            if (yObj != null) break;
        }
        JSONObject jsonObject = null;
        String[] methods = new String[]{"bO", "zp"};
        for (int i = 0; i < methods.length; i++) {
            String method = methods[i];
            try {
                jsonObject = (JSONObject) ReflectionUtils.invokeDeclaredMethod(yObj, method, null);
                if (jsonObject != null) break;
            } catch (Exception e) {
                AdLog.logWarning("parse method error");
            }
        }
        return jsonObject;
    }
}
