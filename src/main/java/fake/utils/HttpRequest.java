/*
 * Synchronous HTTP client over OkHttp: the request URL is a fixed prefix plus a per-call path. GET
 * parameters become a query string, and POST parameters become a JSON body. Every call goes
 * through getResp, which executes on a shared short-wait client and folds the outcome into a Resp.
 * Resp holds either a body or an error, and its converters return null on failure instead of
 * throwing.
 */
package fake.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * http请求
 */
public class HttpRequest{
	private static final LOG LOG = new LOG("HttpRequest");
	protected String prefix;
	public HttpRequest(String prefix){
		this.prefix = prefix;
	}
	/**
	 * Joins the parts with '/', e.g. prefix "base" with parts "api" and "v1" gives "base/api/v1".
	 */
	public HttpRequest(String prefix, String...parts){
		StringBuilder root = new StringBuilder(prefix);
		for (String p:parts) root.append('/').append(p);
		this.prefix = root.toString();
	}
	
	/**
	 * A non-2xx response is closed and reported with its status code. Any exception becomes a
	 * failure carrying its toString(), and an IOException also resets the shared client before
	 * returning. body.string() reads the whole body into memory.
	 */
	private Resp getResp(String uri, Request request){
		Resp resp = new Resp();
		try {
			Response response = Http.SHORT_WAIT_CLIENT.get().newCall(request).execute();
			if (!response.isSuccessful()) {
				response.close();
				return resp.failure("request failed :"+response.code());
			}
			final ResponseBody body = response.body();
			if (body == null) throw new Throwable(prefix + uri + " response body is null");
			return resp.success(body.string());
		} catch (Throwable e) {
			if (e instanceof IOException)
				Http.SHORT_WAIT_CLIENT.resetClient();
			return resp.failure(e.toString());
		}
	}
	
	//post
	public Resp post(String uri, PostParam p){
		//同步, 读取返回值
		final RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(p.json).toString());
		final String url = prefix + uri;
		Request request = new Request.Builder().post(body).url(url).build();
		return getResp(String.format("%s\njson: %s", url, p), request);
	}
	
	//get
	public Resp get(String uri, GetParam p){
		//同步, 读取返回值
		String url = prefix + uri + p.toGet();
		Request.Builder get = new Request.Builder().url(url);
		return getResp(url, get.build());
	}
	
	public Resp get(String uri){
		//同步, 读取返回值
		String url = prefix + uri;
		Request.Builder get = new Request.Builder().url(url);
		return getResp(url, get.build());
	}
	
	public static class PostParam{
		public final Map<String, Object> json = new HashMap<>();
		/**
		 * Null values are dropped, so the key is absent from the JSON rather than present as null.
		 */
		public PostParam put(String k, Object v){
			if (v != null)
				json.put(k, v);
			return this;
		}
		public PostParam putAll(Object param){
			Lazy.visit(param, this::put);
			return this;
		}
		@Override public String toString(){
			return json.toString();
		}
	}
	
	public static class GetParam{
		private static final Charset UTF_8 = Charset.forName("UTF-8");
		public final Map<String, String> params = new HashMap<>();
		
		/**
		 * When true, toGet Base64-encodes each value's UTF-8 bytes before URL-encoding it.
		 */
		private final boolean paramsBase64;
		
		public GetParam(boolean paramsBase64){
			this.paramsBase64 = paramsBase64;
		}
		
		public GetParam(){
			this(false);
		}
		
		public GetParam set(String k, Object v){
			// The value is converted with String.valueOf when it is set; nulls are skipped.
			if (v != null) params.put(k, String.valueOf(v));
			return this;
		}
		
		public GetParam setAll(Object param){
			Lazy.visit(param, this::set);
			return this;
		}
		
		@Override public String toString(){
			return params.toString();
		}
		/**
		 * Returns "" when there are no params, otherwise e.g. "?a=1&b=2". HashMap order is not
		 * defined; keys are appended as they are and values URL-encoded.
		 */
		public String toGet(){
			if (params.size() == 0) return "";
			StringBuilder sb = new StringBuilder(256);
			String split = "?";
			for (Map.Entry<String, String> e:params.entrySet()){
				sb.append(split).append(e.getKey()).append("=");
				String v = e.getValue();
				if (paramsBase64)
					v = new String(Base64.encode(v.getBytes(UTF_8), Base64.DEFAULT), UTF_8);
				sb.append(Uri.encode(v));
				split = "&";
			}
			return sb.toString();
		}
	}
	
	public static class Resp {
		private boolean success;
		public boolean isSuccess(){
			return success;
		}
		private String error;
		public String getError(){
			return error;
		}
		
		/**
		 * A failed response is logged and yields null, and a converter exception is logged and
		 * also yields null, so callers must check for null.
		 */
		private <T> T as(IBodyAs<T> supplier){
			if (!success) {
				LOG.i("Resp", error);
				return null;
			}
			T as = null;
			try {
				as = supplier.gen();
			} catch (Throwable e) {
				LOG.i("Resp", e);
			}
			return as;
		}
		
		/**
		 * 对象吃字段
		 */
		public <T> T eatJson(T o){
			// o must be non-null because its class is read first. Each JSON key is written into
			// the same-named field of o as the string form of its value.
			Class<?> cls = o.getClass();
			Lazy.visit(asJson(), (key, v) -> Reflector.setStringValue(cls, o, key, String.valueOf(v)));
			return o;
		}
		
		public JSONObject asJson(){
			return as(()->new JSONObject(body));
		}
		
		public JSONArray asJsonArray(){
			return as(()->new JSONArray(body));
		}
		
		/**
		 * Elements are read as strings into the caller's collection. If parsing fails midway, r
		 * already holds the earlier elements, but null is returned.
		 */
		public <T extends Collection<String>> T asJsonArray(T r){
			return as(()-> {
				JSONArray array = new JSONArray(body);
				int len = array.length();
				for (int i = 0; i < len; i++)
					r.add(array.getString(i));
				return r;
			});
		}
		
		public String asString(){
			return body;
		}
		private String body;
		
		@Override
		public String toString(){
			return success?("success: "+body):("failure: "+error);
		}
		
		/**
		 * Empty or null bodies become failures, so a successful Resp always has a non-empty body.
		 * Each state setter also clears the other state's field.
		 */
		Resp success(String body) {
			if (TextUtils.isEmpty(body)) return failure("body string is null");
			this.success = true;
			this.error = null;
			this.body = body;
			return this;
		}
		
		Resp failure(String e) {
			this.success = false;
			this.body = null;
			this.error = e;
			return this;
		}
		
		private interface IBodyAs<T>{
			T gen() throws Throwable;
		}
	}
}
