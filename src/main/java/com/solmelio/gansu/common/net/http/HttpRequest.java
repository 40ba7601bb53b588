/*
 * Builds and runs one blocking OkHttp call and turns the reply into a Gson-mapped object, a string
 * or a file on disk. All public methods go through call, which resolves the URL, encodes the field
 * map as a form, a multipart body or a query string according to HttpMethod, and throws on any
 * non-2xx status. Failures never escape: the methods fall back to an empty-mapped instance, null
 * or 1.
 */
package com.solmelio.gansu.common.net.http;

import com.solmelio.gansu.common.net.download.DownloadTask;
import com.solmelio.gansu.common.net.download.DownloadTask.Callbacks.ProgressCallback;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.net.http.model.RequestParam;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.dao.config.AppSettings;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call to the server. A URL that is not absolute resolves against the server in AppSettings.
 */
public class HttpRequest {
    private final String url;
    private final RequestProvider provider;

    public HttpRequest(String url, RequestProvider provider) {
        this.url = url;
        this.provider = provider;
    }

    public RequestParam createParam(String name, Object value) {
        return new RequestParam(name, value);
    }

    /** The JSON body mapped onto the class; on failure a new instance whose _success is false. */
    public <T> T execute(Class<T> cls, HttpMethod method, Map<String, String> params,
            RequestParam... extras) {
        // Remains null if the call throws, and Gson also yields null for an empty body; both cases
        // reach the fallback below.
        T result = null;
        try (Response response = call("", method, params, extras)) {
            result = provider.getGson().fromJson(response.body().string(), cls);
        } catch (Exception e) {
            Logger.error("HttpRequest " + url + ": " + e);
        }
        // Mapping "{}" gives an instance with default fields, so callers never see null; an HTTP
        // 500, for example, returns _success false.
        return result != null ? result : provider.getGson().fromJson("{}", cls);
    }

    /** The body, or null on failure. */
    public String executeForString(String path, HttpMethod method, RequestParam... extras) {
        // No field map is passed, so only File extras are sent, and only when the method is
        // POSTFILE.
        try (Response response = call(path, method, null, extras)) {
            return response.body().string();
        } catch (Exception e) {
            Logger.error("HttpRequest " + url + path + ": " + e);
            return null;
        }
    }

    /** Streams the body into the "file" param, reporting to "callback": 0, or 1 leaving no file. */
    public int executeForStatus(String path, HttpMethod method, RequestParam... extras) {
        // Either may stay null; a null file makes FileOutputStream throw inside copy, so the call
        // returns 1.
        File file = null;
        ProgressCallback callback = null;
        for (RequestParam param : extras) {
            if (param.name.equals("file")) {
                file = (File) param.value;
            } else if (param.name.equals("callback")) {
                callback = (ProgressCallback) param.value;
            }
        }
        try (Response response = call(path, method, null, extras)) {
            // contentLength is -1 when the server sends no length, and that value passes through
            // as total.
            DownloadTask.copy(response.body().byteStream(), response.body().contentLength(), file,
                    callback);
            return 0;
        } catch (Exception e) {
            Logger.error("HttpRequest " + url + path + ": " + e);
            // Removes the partial file, for example when the body breaks off mid-stream; the
            // result of delete is ignored.
            if (file != null) {
                file.delete();
            }
            return 1;
        }
    }

    private Response call(String path, HttpMethod method, Map<String, String> params,
            RequestParam[] extras) throws IOException {
        // HttpUrl.parse returns null for anything but an absolute http or https URL, such as a
        // bare path.
        HttpUrl target = HttpUrl.parse(url + path);
        if (target == null) {
            // Resolves like a browser link: against a server path ending in /base/, api/x becomes
            // /base/api/x while /api/x replaces the path; a missing or malformed setting throws
            // here.
            target = HttpUrl.get(AppSettings.getServer()).resolve(url + path);
        }
        Map<String, String> fields = params == null ? Map.of() : params;
        Request.Builder request = new Request.Builder();
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            fields.forEach(form::add);
            request.post(form.build());
        } else if (method == HttpMethod.POSTFILE) {
            // Every field becomes a text part and every File-valued extra becomes a file part
            // under the extra's name, carrying the file's own name.
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            fields.forEach(form::addFormDataPart);
            for (RequestParam param : extras) {
                if (param.value instanceof File) {
                    File file = (File) param.value;
                    form.addFormDataPart(param.name, file.getName(),
                            RequestBody.create(file, MediaType.get("application/octet-stream")));
                }
            }
            request.post(form.build());
        } else {
            // GET, DOWNLOAD and any other method send no body; the fields are appended as query
            // parameters after any already in the URL.
            HttpUrl.Builder query = target.newBuilder();
            fields.forEach(query::addQueryParameter);
            target = query.build();
        }
        Response response = provider.getClient().newCall(request.url(target).build()).execute();
        // Closed here because the caller's try-with-resources never receives a failed response;
        // the IOException carries the code, for example "HTTP 500".
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        return response;
    }
}
