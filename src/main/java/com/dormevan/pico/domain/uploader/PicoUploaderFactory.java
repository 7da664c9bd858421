package com.dormevan.pico.domain.uploader;

import com.dormevan.pico.domain.uploader.internal.EventUploader;
import com.dormevan.pico.domain.uploader.internal.network.internal.PicoNetworkInterfaceImpl;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkApi;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkUserAdapter;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.RetrofitInterceptors;
import com.dormevan.pico.utils.http.HttpHeadersInterceptor;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;
import com.dormevan.pico.domain.fetcher.SecondsProvider;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.Collections;
import java.util.Date;

import kotlin.jvm.functions.Function0;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class PicoUploaderFactory {

    /**
     * Create an instance of the [PicoEventUploader].
     *
     * @param clientIdConfig The common client-side configuration.
     * @param backendConfig The common backend-side configuration.
     * @param logger The Picologger to be used for logging purposes.
     * @param httpClient The http client to be used to perform HTTP calls.
     */
    public static EventUploader create(
//GAP request signing: ClientIdConfig clientIdConfig,
//GAP request signing: BackendConfig backendConfig,
            ExtrasLogger logger,
            OkHttpClient httpClient
//GAP request signing: com.google.firebase.heartbeatinfo.e_2 consent
            ) {

        Object uploaderCompanion = EventUploader.Companion;

        PicoNetworkApi.Companion.getClass();
        HttpHeadersInterceptor headersInterceptor = new HttpHeadersInterceptor();
        ExtrasLogger networkLogger = new ExtrasLogger(logger, Collections.singletonList("network"));
//GAP request signing: NetworkRequestInterceptor requestInterceptor = new NetworkRequestInterceptor(backendConfig,
//GAP request signing:     clientIdConfig, networkLogger);
        // newBuilder keeps the caller's pool, dispatcher and pinner. Interceptors added below
        // affect only the new client, not httpClient.
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        // Application interceptors run in the order they are added: headers first, then the
        // backend network interceptor, then the request interceptor, and the shared Retrofit
        // interceptors last.
        clientBuilder.addInterceptor(headersInterceptor);
//GAP request signing: clientBuilder.addInterceptor(backendConfig.network.interceptor);
//GAP request signing: clientBuilder.addInterceptor(requestInterceptor);
        clientBuilder.addInterceptor(RetrofitInterceptors.instance);
//GAP request signing: Function0 pinnerProvider;
//GAP request signing: pinnerProvider = backendConfig.network.certificatePinnerProvider();

        // The provider may yield null. In that case the pinner inherited from httpClient stays in
        // effect.
//GAP request signing: CertificatePinner pinner = (CertificatePinner) pinnerProvider.invoke();

//GAP request signing: if (pinner != null) {
//GAP request signing:     clientBuilder.certificatePinner(pinner);
//GAP request signing: }

        OkHttpClient interceptedClient = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL. The relative endpoint paths in PicoNetworkApi resolve
        // against it.
        retrofitBuilder.baseUrl(System.getProperty("app.server.url", "https://api.telemetry.example"));
        retrofitBuilder.client(interceptedClient);
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        // Adapters are registered before the builder is frozen into the converter. Any later
        // change to the builder is not seen.
        moshiBuilder.add(new PicoNetworkUserAdapter());
        moshiBuilder.add(new KotlinJsonAdapterFactory());
        moshiBuilder.add(Date.class, new Rfc3339DateJsonAdapter().nullSafe());
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshiBuilder.build());
        // Lenient mode accepts JSON that strict parsing would reject, in both request and response
        // bodies.
        converterFactory = converterFactory.asLenient();
        retrofitBuilder.addConverterFactory(converterFactory);
        Retrofit retrofit = retrofitBuilder.build();

        Class<PicoNetworkApi> apiClass = PicoNetworkApi.class;

        // Retrofit builds the API from PicoNetworkApi's annotations, so every call goes through
        // the intercepted client built above.
        PicoNetworkApi networkApi = retrofit.create(apiClass);

        PicoNetworkInterfaceImpl networkInterface = new PicoNetworkInterfaceImpl(networkApi);
        SecondsProvider createFunction = SecondsProvider.INSTANCE;
        return new EventUploader(networkInterface, createFunction, logger);
    }
}
