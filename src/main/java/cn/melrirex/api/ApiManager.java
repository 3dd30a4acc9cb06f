/*
 * Builds the app's HTTP stack: one shared OkHttp client, plus a Retrofit implementation for each
 * API interface, created lazily. Every request passes through an interceptor that puts in the
 * headers held in the static headersParams map. On the way back, the interceptor copies the first
 * Set-Cookie value into Constants.session. getInstence creates that map and copies Constants.token
 * into it on each call, so it must run before requests need the token header.
 */
package cn.melrirex.api;

import cn.melrirex.base.BaseApplication;
import cn.melrirex.http.LogTools;
import cn.melrirex.http.SSLHelper;
import cn.melrirex.util.Constants;

import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


public class ApiManager {

	/**
	 * Header set sent with every request. It stays null until the first getInstence call, then
	 * becomes a ConcurrentHashMap, so network threads can read it while another thread updates the
	 * token.
	 */
	private static Map<String, String> headersParams;

	public static Map getHeadersParams() {
		return headersParams;
	}


	private static ApiManager apiManager;

	/**
	 * Lock held while a service field below is first built.
	 */
	private final Object monitor = new Object();

	private StoreApi storeApi;

	private FunctionApi functionApi;

	private AccountApi accountApi;

	private TaskApi taskApi;

	private CommunityApi communityApi;

	private GoodsApi goodsApi;

	private AppApi appApi;

	private JDApi jdApi;

	private CloudAccountApi cloudAccountApi;

	public static Headers buildHeaders(Map params) {
		return setHeaders(params);
	}

	private static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
		@Override
		public void log(String message) {
			LogTools.i("Http", message);
		}
	});

	/**
	 * Request.Builder.headers replaces the whole header set, so each outgoing request carries
	 * exactly the entries of headersParams and nothing set earlier on the request. The response is
	 * then scanned for a session cookie.
	 */
	private static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
		@Override
		public Response intercept(Chain chain) throws IOException {
			Request request = chain.request().newBuilder().headers(buildHeaders(getHeadersParams())).build();
			Response response = chain.proceed(request);
			return applySession(response);
		}
	};


	public static Response applySession(Response response) {
		return setSession(response);
	}

	private static OkHttpClient client;

	static {
		// Runs once when the class loads, so BaseApplication.getIns() must already return the
		// running application by then. The logger is added after the header interceptor, so it
		// logs each request after its headers have been replaced.
		client = new OkHttpClient.Builder()
				.addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
				.addInterceptor(loggingInterceptor)
				.sslSocketFactory(SSLHelper.getSLLContext(BaseApplication.getIns()).getSocketFactory())
				.connectTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.readTimeout(15, TimeUnit.SECONDS)
				.build();
	}


	/**
	 * 单例
	 */
	public static ApiManager getInstence() {
		// Only the first call creates the header map and the singleton. Every later call still
		// writes a non-empty token under "token". A null or empty token leaves any earlier entry
		// in place. The log level is also reset each time.
		if (apiManager == null) {
			synchronized (ApiManager.class) {
				//防止登录是headersParams未初始化
				headersParams = new ConcurrentHashMap<>();
				apiManager = new ApiManager();
			}
		}
		if (Constants.token != null && !"".equals(Constants.token)) {
			headersParams.put("token", Constants.token);
		}
		// BODY logs full requests and responses, but only in debuggable builds.
		loggingInterceptor.setLevel(isDebuggable() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
		return apiManager;
	}

	private static boolean isDebuggable() {
		return (BaseApplication.getIns().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}


	private static Headers setHeaders(Map<String, String> param) {
		Headers.Builder headerBuilder = new Headers.Builder();
		// A null map, as happens before getInstence runs, gives an empty header set rather than an
		// error.
		if (param == null) {
			return headerBuilder.build();
		}
		for (String key : param.keySet()) {
			headerBuilder.add(key, param.get(key));
		}
		return headerBuilder.build();
	}


	private static Response setSession(Response response) {
		List<String> setCookies = response.headers().values("Set-Cookie");
		// Only the first Set-Cookie is kept. For "sid=abc123; Path=/" the stored session is
		// "sid=abc123", and a value with no ";" is stored whole. A response without Set-Cookie
		// leaves the previous session unchanged.
		if (setCookies.size() != 0) {
			String session = setCookies.get(0);
			// 只保留第一个 ";" 之前的 name=value 部分
			int end = session.indexOf(";");
			Constants.session = end < 0 ? session : session.substring(0, end);
		}
		return response;
	}

	//function commonApi Service
	public FunctionApi getFunctionApiService() {
		// Each getter builds its service on first use and reuses it afterwards. All services share
		// the one client, so headers, cookie capture and timeouts are the same for each. The base
		// URL is read from Constants only when the service is created, so later changes to it
		// never reach an existing service.
		if (null == functionApi) {
			synchronized (monitor) {
				functionApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(FunctionApi.class);
			}
		}
		return functionApi;
	}


	//想she小报 commonApi service
	public CommunityApi getCommunityApiService() {
		if (null == communityApi) {
			synchronized (monitor) {
				communityApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(CommunityApi.class);
			}
		}
		return communityApi;
	}

	public GoodsApi getGoodsApiService() {
		if (null == goodsApi) {
			synchronized (monitor) {
				goodsApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(GoodsApi.class);
			}
		}
		return goodsApi;
	}

	//任务模块
	public TaskApi getTaskApiService() {
		if (null == taskApi) {
			synchronized (monitor) {
				// Task endpoints resolve against base_url_task instead of the store URL.
				taskApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_task)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(TaskApi.class);
			}
		}
		return taskApi;
	}

	//账户服务模块
	public AccountApi getAccountApiService() {
		if (null == accountApi) {
			synchronized (monitor) {
				accountApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(AccountApi.class);
			}
		}
		return accountApi;
	}

	//新接口地址
	public AppApi getAppApiService() {
		if (null == appApi) {
			synchronized (monitor) {
				// AppApi is the only service bound to base_url_app.
				appApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_app)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(AppApi.class);
			}
		}
		return appApi;
	}

	//京东接口
	public JDApi getJdApiService() {
		if (null == jdApi) {
			synchronized (monitor) {
				jdApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(JDApi.class);
			}
		}
		return jdApi;
	}

	public StoreApi getStoreApiService() {
		if (null == storeApi) {
			synchronized (monitor) {
				storeApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(StoreApi.class);
			}
		}
		return storeApi;
	}

	//银盈通
	public CloudAccountApi getCloudAccountApiService() {
		if (null == cloudAccountApi) {
			synchronized (monitor) {
				cloudAccountApi = new Retrofit.Builder()
						.baseUrl(Constants.base_url_store)
						.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
						.client(client)
						.addConverterFactory(GsonConverterFactory.create())
						.build().create(CloudAccountApi.class);
			}
		}
		return cloudAccountApi;
	}

}
