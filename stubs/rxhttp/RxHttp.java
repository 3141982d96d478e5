// Stand-in for rxhttp's generated RxHttp class (rxhttp is not served).
// It builds one request, sends it with OkHttp when the returned Observable is subscribed, and reads the
// app's {"code","msg","data"} envelope with Gson. Relative URLs resolve against the domain given to
// setDomainIfAbsent.
package rxhttp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.Envelope;
import rxhttp.wrapper.parse.Parser;

public class RxHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static final Gson GSON = new Gson();

    private static final int GET = 0;
    private static final int POST_FORM = 1;
    private static final int POST_JSON = 2;
    private static final int POST_JSON_ARRAY = 3;

    private static volatile OkHttpClient okHttpClient;

    private final int kind;
    private final String url;
    private String domain;
    private String jsonBody;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(int kind, String url) {
        this.kind = kind;
        this.url = url == null ? "" : url;
    }

    /** GET; added params go into the query. */
    public static RxHttp get(String url) {
        return new RxHttp(GET, url);
    }

    /** POST form; multipart when a file is added. */
    public static RxHttp postForm(String url) {
        return new RxHttp(POST_FORM, url);
    }

    /** POST with a JSON object body made of the added params (or the raw JSON given to addAll). */
    public static RxHttp postJson(String url) {
        return new RxHttp(POST_JSON, url);
    }

    /** POST with a JSON array body: each added param becomes one {key: value} element (or the raw JSON given to addAll). */
    public static RxHttp postJsonArray(String url) {
        return new RxHttp(POST_JSON_ARRAY, url);
    }

    /** Sets the global listener told about every envelope code other than 200. */
    public static void setResponseCodeListener(DefaultConfig.ResponseCodeListener listener) {
        Envelope.setResponseCodeListener(listener);
    }

    public RxHttp setDomainIfAbsent(String domain) {
        if (this.domain == null) {
            this.domain = domain;
        }
        return this;
    }

    public RxHttp add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                add(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /** The request becomes multipart. */
    public RxHttp addFile(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return this;
    }

    /** A header without a name can't be sent: it is left out. */
    public RxHttp addHeader(String key, String value) {
        if (key != null && !key.isEmpty() && value != null) {
            // Headers.Builder.set replaces an earlier header of the same name, while the library's
            // addHeader appends another one. A null or empty name, or a null value, is skipped
            // here, where OkHttp's builder would throw.
            headers.set(key, value);
        }
        return this;
    }

    /** Raw JSON body, sent as given in place of the added params. */
    public RxHttp addAll(String json) {
        this.jsonBody = json;
        return this;
    }

    /** Data of the envelope as T (String.class: the data as text). */
    public <T> Observable<T> asResponse(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                return Envelope.<T>readData(response, type);
            }
        });
    }

    /** Data of the envelope as a list of T. */
    public <T> Observable<List<T>> asResponseList(Class<T> type) {
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                return Envelope.<List<T>>readData(response, listType);
            }
        });
    }

    /** The value the given parser reads from the response. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                T value = parser.onParse(response);
                if (value == null) {
                    throw new IOException("parser returned no value: " + response.request().url());
                }
                return value;
            }
        });
    }

    /** The whole response body as T, without the envelope (String.class: the body text). */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                String text = body == null ? "" : body.string();
                if (!response.isSuccessful()) {
                    throw new ParseException(String.valueOf(response.code()), response.message());
                }
                if (type == String.class) {
                    return (T) text;
                }
                T value = GSON.fromJson(text, type);
                if (value == null) {
                    throw new IOException("empty response: " + response.request().url());
                }
                return value;
            }
        });
    }

    /**
     * Saves the response body to destPath and gives that path; the progress goes to the consumer on the main thread.
     */
    public Observable<String> asDownload(String destPath, io.reactivex.functions.Consumer<rxhttp.wrapper.entity.Progress> progress) {
        return Observable.fromCallable(() -> {
            try (Response response = execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new ParseException(String.valueOf(response.code()), response.message());
                }
                File file = new File(destPath);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (java.io.InputStream in = body.byteStream();
                     java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        rxhttp.wrapper.entity.Progress step = new rxhttp.wrapper.entity.Progress(done, total);
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
                            try {
                                progress.accept(step);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                }
                return destPath;
            }
        });
    }

    private Response execute() throws IOException {
        return client().newCall(buildRequest()).execute();
    }

    private static OkHttpClient client() {
        OkHttpClient client = okHttpClient;
        if (client == null) {
            synchronized (RxHttp.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
                client = okHttpClient;
            }
        }
        return client;
    }

    Request buildRequest() throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(resolveUrl());
        if (httpUrl == null) {
            throw new IOException("bad url: " + resolveUrl());
        }
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (kind == GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> param : params) {
                for (String value : textValues(param.getValue())) {
                    urlBuilder.addQueryParameter(param.getKey(), value);
                }
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        return builder.url(httpUrl).post(buildBody()).build();
    }

    private RequestBody buildBody() throws IOException {
        if (kind == POST_FORM) {
            if (files.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> param : params) {
                    for (String value : textValues(param.getValue())) {
                        form.add(param.getKey(), value);
                    }
                }
                return form.build();
            }
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params) {
                for (String value : textValues(param.getValue())) {
                    multipart.addFormDataPart(param.getKey(), value);
                }
            }
            for (Map.Entry<String, File> file : files) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(OCTET_STREAM, file.getValue()));
            }
            return multipart.build();
        }
        if (jsonBody != null) {
            return RequestBody.create(JSON, jsonBody);
        }
        if (kind == POST_JSON_ARRAY) {
            List<Map<String, Object>> array = new ArrayList<>();
            for (Map.Entry<String, Object> param : params) {
                array.add(Collections.singletonMap(param.getKey(), param.getValue()));
            }
            return RequestBody.create(JSON, GSON.toJson(array));
        }
        // Written member by member, so params added under the same key are all sent, in order.
        StringWriter text = new StringWriter();
        JsonWriter writer = new JsonWriter(text);
        writer.beginObject();
        for (Map.Entry<String, Object> param : params) {
            writer.name(param.getKey());
            Object value = param.getValue();
            if (value == null) {
                writer.nullValue();
            } else {
                GSON.toJson(value, value.getClass(), writer);
            }
        }
        writer.endObject();
        writer.close();
        return RequestBody.create(JSON, text.toString());
    }

    private String resolveUrl() throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        if (domain == null) {
            throw new IOException("relative url without a domain: " + url);
        }
        boolean domainSlash = domain.endsWith("/");
        boolean urlSlash = url.startsWith("/");
        if (domainSlash && urlSlash) {
            return domain + url.substring(1);
        }
        if (!domainSlash && !urlSlash && !url.isEmpty()) {
            return domain + "/" + url;
        }
        return domain + url;
    }

    /** Query/form values: null is left out, arrays and collections give one value per element. */
    private static List<String> textValues(Object value) {
        List<String> values = new ArrayList<>();
        if (value == null) {
            return values;
        }
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    values.add(String.valueOf(element));
                }
            }
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                Object element = Array.get(value, i);
                if (element != null) {
                    values.add(String.valueOf(element));
                }
            }
        } else {
            values.add(String.valueOf(value));
        }
        return values;
    }
}
