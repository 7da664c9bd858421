package com.dormevan.pico.domain.uploader;

import com.dormevan.pico.domain.eventManager.BackendConfig;
import com.dormevan.pico.domain.eventManager.ClientIdConfig;
import com.dormevan.pico.domain.uploader.internal.EventUploader;
import com.dormevan.pico.domain.uploader.internal.network.internal.PicoNetworkInterfaceImpl;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.NetworkRequestInterceptor;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkApi;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkUserAdapter;
import com.dormevan.pico.domain.uploader.internal.network.retrofit.RetrofitInterceptors;
import com.dormevan.pico.utils.http.HttpHeadersInterceptor;
import com.dormevan.spidersense.logger.extensions.ExtrasLogger;
import com.google.android.exoplayer2.extractor.ts.g_2;
import com.squareup.moshi.f;
import com.squareup.moshi.j0;
import com.squareup.moshi.l0;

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
    public static EventUploader create2(
            ClientIdConfig clientIdConfig,
            BackendConfig backendConfig,
            ExtrasLogger logger,
            OkHttpClient httpClient,
            com.google.firebase.heartbeatinfo.e_2 consent) {

        Object uploaderCompanion = EventUploader.Companion;

        PicoNetworkApi.Companion.getClass();
        HttpHeadersInterceptor headersInterceptor = new HttpHeadersInterceptor();
        ExtrasLogger networkLogger = com.pubmatic.sdk.video.vastmodels.b.d(logger, "network");
        NetworkRequestInterceptor requestInterceptor = new NetworkRequestInterceptor(backendConfig,
            clientIdConfig, networkLogger);
        // newBuilder keeps the caller's pool, dispatcher and pinner. Interceptors added below
        // affect only the new client, not httpClient.
        OkHttpClient.Builder clientBuilder = httpClient.newBuilder();
        // Application interceptors run in the order they are added: headers first, then the
        // backend network interceptor, then the request interceptor, and the shared Retrofit
        // interceptors last.
        clientBuilder.addInterceptor(headersInterceptor);
        clientBuilder.addInterceptor(backendConfig.network.interceptor);
        clientBuilder.addInterceptor(requestInterceptor);
        clientBuilder.addInterceptor(RetrofitInterceptors.instance);
        Function0 pinnerProvider;
        pinnerProvider = backendConfig.network.certificatePinnerProvider();

        // The provider may yield null. In that case the pinner inherited from httpClient stays in
        // effect.
        CertificatePinner pinner = (CertificatePinner) pinnerProvider.invoke();

        if (pinner != null) {
            clientBuilder.certificatePinner(pinner);
        }

        OkHttpClient interceptedClient = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL. The relative endpoint paths in PicoNetworkApi resolve
        // against it.
        retrofitBuilder.baseUrl("https://api.telemetry.example");
        retrofitBuilder.client(interceptedClient);
        g_2 moshiBuilder = new g_2(2);
        // Adapters are registered before the builder is frozen into the converter. Any later
        // change to the builder is not seen.
        moshiBuilder.else_(new PicoNetworkUserAdapter());
        moshiBuilder.try_(new f(6));
        moshiBuilder.case_(Date.class, new l0(9).new_());
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(new j0(moshiBuilder));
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
        PicoEventUploader$Companion$create$1 createFunction = PicoEventUploader$Companion$create$1.do_;
        return new EventUploader(networkInterface, createFunction, logger, consent);
    }
}
