/*
 * Formats epoch milliseconds as date strings, and lengths of time as Chinese day, hour and minute
 * text.
 */
package app.subscribe.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 日期格式转换工具类
 */
public abstract class DateFormatUtils {
    /**
     * 缓存日期转换器
     */
    public static final ThreadLocalCache cache = new ThreadLocalCache(0);

    public static String format(long millis, String format) {
        // Each thread gets its own pattern-to-SimpleDateFormat map from the type 0 cache, so a
        // formatter is reused without being shared across threads. Each formatter keeps the
        // default locale and time zone in effect when it was first created.
        Map cache2 = (Map) cache.get();
        DateFormat dateFormat = (SimpleDateFormat) cache2.get(format);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(format);
            cache2.put(format, dateFormat);
        }
        return dateFormat.format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /** A length of time as days, hours and minutes, leaving out the parts that are 0. */
    public static String formatDuration(long millis) {
        // Negative input counts as 0 and leftover seconds are dropped: 90061000 ms is 1501
        // minutes, which gives 1天1小时1分钟.
        long minutes = Math.max(0L, millis) / 60000L;
        long days = minutes / 1440L;
        long hours = minutes % 1440L / 60L;
        StringBuilder text = new StringBuilder();
        if (days > 0) text.append(days).append("天");
        if (hours > 0) text.append(hours).append("小时");
        // Minutes are always written when nothing else was, so anything under a minute gives 0分钟,
        // while exactly one day gives just 1天.
        if (minutes % 60L > 0 || text.length() == 0) text.append(minutes % 60L).append("分钟");
        return text.toString();
    }
}
