// OkHttp's HttpLoggingInterceptor under the minified name that NetworkProviderFactory uses.
package M3

typealias b_2 = okhttp3.logging.HttpLoggingInterceptor
