/*
 * Collects request parameters in sorted maps and turns them into OkHttp bodies: a JSON body, a
 * url-encoded form, or multipart builders of image files. Callers chain addParam and the file
 * adders on a RequestParamsBuilder, then take the result through getParams, build, toJsonBody or
 * toFormBody. Each of these first writes "channel" and, for a logged-in user with a token, "token"
 * into that same map. build wraps that very map in Params, so the Params object and the builder
 * stay linked. The multipart helpers ignore both maps and read only the files they are given.
 */
package com.normeno.app.ykq.network;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.normeno.app.ykq.utils.AppPreferences;
import com.normeno.lib.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class RequestParams {

    /**
     * Content与ContentType
     */
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded;charset=UTF-8";
    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data;charset=UTF-8";

    private static String signingKey = "YOUR_SIGNING_KEY";
    /**
     * serializeNulls keeps entries whose value is null in the JSON output, as {"a":null}; addParam
     * drops null values, so only values put directly through Params.put reach this case.
     */
    private static Gson gson = new GsonBuilder()
            .serializeNulls().create();

    private RequestParams() {
    }

    public static RequestParamsBuilder newBuilder() {
        return new RequestParamsBuilder();
    }

    public static RequestParamsBuilder builder() {
        return newBuilder();
    }

    /**
     * What build() returns: the parameter map, which can also be sent as the JSON body.
     */
    public static class Params extends RequestBody implements Map<String, Object> {
        /**
         * Holds the builder's own params map, not a copy, so a change made through either side
         * shows in both; every Map method below delegates to it.
         */
        private final Map<String, Object> map;

        Params(Map<String, Object> map) {
            this.map = map;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(CONTENT_TYPE_JSON);
        }

        /**
         * Each call serializes the map afresh, as writeTo also does, so the map must not change
         * between contentLength and writeTo or the length will not match the written bytes.
         */
        @Override
        public long contentLength() {
            return bytes().length;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            sink.write(bytes());
        }

        private byte[] bytes() {
            // Encoded as UTF-8 to match the charset in CONTENT_TYPE_JSON, and the length counts
            // bytes, not characters: a common Chinese character takes 3 bytes.
            return gson.toJson(map).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }

        @Override
        public int size() {
            return map.size();
        }

        @Override
        public boolean isEmpty() {
            return map.isEmpty();
        }

        @Override
        public boolean containsKey(Object key) {
            return map.containsKey(key);
        }

        @Override
        public boolean containsValue(Object value) {
            return map.containsValue(value);
        }

        @Override
        public Object get(Object key) {
            return map.get(key);
        }

        @Override
        public Object put(String key, Object value) {
            return map.put(key, value);
        }

        @Override
        public Object remove(Object key) {
            return map.remove(key);
        }

        @Override
        public void putAll(Map<? extends String, ?> m) {
            map.putAll(m);
        }

        @Override
        public void clear() {
            map.clear();
        }

        @Override
        public Set<String> keySet() {
            return map.keySet();
        }

        @Override
        public Collection<Object> values() {
            return map.values();
        }

        @Override
        public Set<Entry<String, Object>> entrySet() {
            return map.entrySet();
        }

        @Override
        public boolean equals(Object o) {
            // Compares entries only, so a Params equals any Map with the same entries, and
            // hashCode agrees with that.
            return map.equals(o);
        }

        @Override
        public int hashCode() {
            return map.hashCode();
        }

        @Override
        public String toString() {
            return map.toString();
        }
    }

    public static class RequestParamsBuilder {

        /**
         * A TreeMap, so both JSON and form output list keys alphabetically; it rejects null keys,
         * which addParam never passes because TextUtils.isEmpty treats null as empty.
         */
        Map<String, Object> params;
        /**
         * Filled by addField and returned by getFieldParams; the body builders read params only.
         */
        Map<String, Object> fieldParams;

        public RequestParamsBuilder() {
            this.params = new TreeMap<>();
            this.fieldParams = new TreeMap<>();
        }

        public RequestParamsBuilder addParam(String key, Object value) {
            // Skips the pair when the key is null or empty or the value is null, so optional
            // fields can be passed without checks; a repeated key replaces the earlier value.
            if (!TextUtils.isEmpty(key) && value != null) {
                this.params.put(key, value);
            }
            return this;
        }

        public RequestParamsBuilder put(String key, Object value) {
            return addParam(key, value);
        }

        public RequestParamsBuilder add(String key, Object value) {
            return addParam(key, value);
        }

        /**
         * Callers take the result as a Map or send it as a RequestBody.
         */
        public Params build() {
            return new Params(getParams());
        }

        public Map<String, Object> buildMap() {
            return getParams();
        }

        public Map<String, Object> toMap() {
            return getParams();
        }

        public RequestBody buildBody() {
            return toJsonBody();
        }

        public RequestBody toRequestBody() {
            return toJsonBody();
        }

        public RequestBody jsonBody() {
            return toJsonBody();
        }

        /**
         * Url-encodes params, not fieldParams, as a form. Common params are added first, so
         * channel and token are included.
         */
        public RequestBody toFormBody() {
            addCommonParams();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // String.valueOf turns each value into text, so Integer 20 is sent as "20".
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }

        public RequestBody toJsonBody() {
            addCommonParams();
            // Serializes the whole map, common params included, e.g. {"channel":"APP","pageNo":1}.
            String json = gson.toJson(params);
            return RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), json);
        }

        public Map<String, Object> getParams() {
            // Returns the map itself, not a copy; repeated calls are harmless because the common
            // params are rewritten under the same keys.
            addCommonParams();
            return this.params;
        }

        private void addCommonParams() {

            // Written after the caller's values, so a caller-supplied "channel" is always replaced
            // by "APP"; the same holds for "token" whenever one is added.
            this.params.put("channel", "APP");

            String token = AppPreferences.getInstance().getUserInfo().getUserToken();
            // The token goes in only when it is non-empty and the user is logged in; when either
            // check fails nothing is removed, so a token written by an earlier call stays.
            if (!StringUtils.isEmpty(token) && AppPreferences.getInstance().isLoggedIn()) {
                this.params.put("token", token);
            }
        }

        private Map<String, Object> getFieldParams() {
            // This also writes the common params, into params rather than fieldParams.
            addCommonParams();
            return this.fieldParams;
        }


        // region 添加键值对参数
        public RequestParamsBuilder addField(String key, Object value) {
            // Same filtering rule as addParam, but into fieldParams.
            if (!TextUtils.isEmpty(key) && value != null) {
                this.fieldParams.put(key, value);
            }
            return this;
        }

        // endregion

        public MultipartBody.Builder buildMultipartFromList(@NonNull List<File> files) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            //添加文件
            int fileSize = files.size();
            // Every file becomes a part named "file" typed image/png, whatever its real format.
            // The builder comes back unbuilt so callers can add parts; OkHttp's build() throws
            // IllegalStateException when no part was added, as happens with an empty list.
            for (int i = 0; i < fileSize; i++) {
                File file = files.get(i);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart("file", file.getName(), requestBody);
            }
            //加入到包体
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        public MultipartBody.Builder buildMultipartFromFile(@NonNull File file) {
            // Wraps the one file in a list and runs the same loop, giving a single part named
            // "file" typed image/png.
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            int fileSize = fileList.size();
            for (int i = 0; i < fileSize; i++) {
                File fileA = fileList.get(i);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), fileA);

                builder.addFormDataPart("file", fileA.getName(), requestBody);
            }

            /* 设置表单类型 */
            builder.setType(MultipartBody.FORM);
            return builder;
        }

        // region 添加文件
        public RequestParamsBuilder addFileByPath(String key, String filePath) {
            // The map key carries the file name after a closing quote: key "photo" and path
            // "/sdcard/a.png" give the key photo";filename="a.png, which inside a part header's
            // name="..." reads name="photo";filename="a.png". OkHttp reads the file only when the
            // body is written.
            File file = new File(filePath);
            FileNameMap fileNameMap = URLConnection.getFileNameMap();

            // The JDK guesses the type from the file name's extension and returns null when the
            // extension is unknown; such a file is sent as application/octet-stream.
            String contentType = fileNameMap.getContentTypeFor(filePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse(contentType == null ? "application/octet-stream" : contentType), file);
            params.put(key + "\";filename=\"" + file.getName(), fileBody);
            return this;
        }

        /**
         * 添加多个文件
         * 请确认要进行接收的key值
         * 是文件还是数组？文件 ：key
         * 数组：key[index]
         *
         * @param key 入参的key值，从后台那里确认
         */
        public RequestParamsBuilder addFileList(String key, List<File> files) {
            int size = files.size();
            // Each key is indexed by list position: key "imgs" with files a.jpg and b.jpg gives
            // imgs[0]";filename="a.jpg and imgs[1]";filename="b.jpg, both typed image/jpg; an
            // empty list adds nothing.
            for (int i = 0; i < size; i++) {
                File file = files.get(i);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
                params.put(key + "[" + i + "]" + "\";filename=\"" + files.get(i).getName(), fileBody);

            }

            return this;
        }

        // 只接收Jpg格式图片
        public RequestParamsBuilder addJpgFile(String key, File file) {
            // The type is image/jpg whatever the file holds.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            params.put(key + "\";filename=\"" + file.getName(), fileBody);
            return this;
        }

        // 只接收Gif格式图片
        public RequestParamsBuilder addGifFile(String key, File file) {
            // The type is image/gif whatever the file holds.
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/gif"), file);
            params.put(key + "\";filename=\"" + file.getName(), fileBody);
            return this;
        }

        public RequestParamsBuilder addVideoByPath(String key, String filePath) {
            // Takes a path like addFileByPath, but the type is always video/mp4 instead of being
            // guessed from the extension.
            File file = new File(filePath);
            RequestBody fileBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            params.put(key + "\";filename=\"" + file.getName(), fileBody);
            return this;
        }

        // endregion
    }
}
