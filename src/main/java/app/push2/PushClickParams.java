/*
 * An immutable value holding the parts of a push click: the raw data, the URI parts (scheme, host,
 * path and the query map) and the notification fields (notify ID, URL, task ID, title and
 * content). Equality and hashing cover all ten fields, and toString prints them in declaration
 * order. toJson turns an instance into a JSON string, shortening the long text values first.
 */
package app.push2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.checks.AppUtils;
import logging.LogBuilder;
import util.AdLog;

public final class PushClickParams {
    public final String rawData;
    public final String scheme;
    public final String host;
    public final String path;
    /**
     * The constructor takes a LinkedHashMap, so toJson walks the query parameters in insertion
     * order.
     */
    public final Map<String, String> query;
    public final String notifyId;
    public final String url;
    public final String taskId;
    public final String title;
    public final String content;

    /**
     * Only the five notification fields are null-checked here. rawData and query must also be
     * non-null, because hashCode reads both of them and toJson iterates query.
     */
    public PushClickParams(String rawData, String scheme, String host, String path, LinkedHashMap<String, String> query, String notifyId, String url, String taskId, String title, String content) {
        AppUtils.checkNotNullParameter(notifyId, "notifyId");
        AppUtils.checkNotNullParameter(url, "url");
        AppUtils.checkNotNullParameter(taskId, "taskId");
        AppUtils.checkNotNullParameter(title, "title");
        AppUtils.checkNotNullParameter(content, "content");
        this.rawData = rawData;
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.query = query;
        this.notifyId = notifyId;
        this.url = url;
        this.taskId = taskId;
        this.title = title;
        this.content = content;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PushClickParams(rawData=");
        sb.append(this.rawData);
        sb.append(", scheme=");
        sb.append(this.scheme);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", query=");
        sb.append(this.query);
        sb.append(", notifyId=");
        sb.append(this.notifyId);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", taskId=");
        sb.append(this.taskId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", content=");
        return LogBuilder.appendAndClose(sb, this.content, ')');
    }

    /**
     * The text fields and each query value are passed through AdLog.truncate with a limit of 500,
     * while scheme, host and path are written as they are. The keys use notify_id and task_id, and
     * the query map becomes a nested object under "query".
     */
    public static String toJson(PushClickParams pushClickParams) {
        try {
            JSONObject json = new JSONObject();
            json.put("rawData", AdLog.truncate(500, pushClickParams.rawData));
            json.put("scheme", pushClickParams.scheme);
            json.put("host", pushClickParams.host);
            json.put("path", pushClickParams.path);
            json.put("notify_id", AdLog.truncate(500, pushClickParams.notifyId));
            json.put("url", AdLog.truncate(500, pushClickParams.url));
            json.put("task_id", AdLog.truncate(500, pushClickParams.taskId));
            json.put("title", AdLog.truncate(500, pushClickParams.title));
            json.put("content", AdLog.truncate(500, pushClickParams.content));
            JSONObject queryJson = new JSONObject();
            for (Map.Entry<String, String> entry : pushClickParams.query.entrySet()) {
                queryJson.put(entry.getKey(), AdLog.truncate(500, entry.getValue()));
            }
            json.put("query", queryJson);
            String result = json.toString();
            AppUtils.checkNotNullExpressionValue(result, "toString(...)");
            return result;
        } catch (Throwable thrown) {
            // JSONObject.put can throw the checked JSONException, and sneakyThrow rethrows it
            // unchanged. Its return type lets this line be written as a throw statement, so the
            // compiler sees that the method ends here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, starting from the rawData
        // hash times 31 and stepping with 31, then adds the content hash last, so instances that
        // are equal hash alike.
        return this.content.hashCode() + androidx.core.app.StringHashSteps.hashStep(this.title, androidx.core.app.StringHashSteps.hashStep(this.taskId, androidx.core.app.StringHashSteps.hashStep(this.url, androidx.core.app.StringHashSteps.hashStep(this.notifyId, (this.query.hashCode() + androidx.core.app.StringHashSteps.hashStep(this.path, androidx.core.app.StringHashSteps.hashStep(this.host, androidx.core.app.StringHashSteps.hashStep(this.scheme, this.rawData.hashCode() * 31, 31), 31), 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushClickParams)) {
            return false;
        }
        PushClickParams pushClickParams = (PushClickParams) obj;
        // Compares all ten fields through AppUtils.objectsEqual; the query maps are compared as
        // whole maps.
        return AppUtils.objectsEqual(this.rawData, pushClickParams.rawData) && AppUtils.objectsEqual(this.scheme, pushClickParams.scheme) && AppUtils.objectsEqual(this.host, pushClickParams.host) && AppUtils.objectsEqual(this.path, pushClickParams.path) && AppUtils.objectsEqual(this.query, pushClickParams.query) && AppUtils.objectsEqual(this.notifyId, pushClickParams.notifyId) && AppUtils.objectsEqual(this.url, pushClickParams.url) && AppUtils.objectsEqual(this.taskId, pushClickParams.taskId) && AppUtils.objectsEqual(this.title, pushClickParams.title) && AppUtils.objectsEqual(this.content, pushClickParams.content);
    }

    /** 不经包装地重新抛出受检异常（如 JSONException）。 */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
