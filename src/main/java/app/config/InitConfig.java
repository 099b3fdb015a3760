package app.config;

import org.json.JSONObject;

/** The report SDK's init config (/einit): attribution fields and the extra config content. */
public final class InitConfig {
    public Object ma;
    public Object channel;
    public Object cpid;
    public Object aid;
    public Object cid;
    public Object content;

    /** Reads the fields from the answer, or from its "data" object when it has one. */
    public static InitConfig parse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        if (data == null) data = json;
        InitConfig config = new InitConfig();
        config.ma = data.optString("ma", null);
        config.channel = data.optString("channel", null);
        config.cpid = data.optString("cpid", null);
        config.aid = data.optString("aid", null);
        config.cid = data.optString("cid", null);
        config.content = data.optString("content", null);
        return config;
    }
}
