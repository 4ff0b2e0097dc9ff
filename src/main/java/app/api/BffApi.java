/*
 * Retrofit interface for the backend-for-frontend service, with each endpoint declared as a
 * suspending call. Every method takes a Kotlin Continuation as its last parameter and returns
 * Object, so a call yields either its result directly or the coroutine suspension marker. Each
 * response is a BffApiResponse wrapped around an endpoint-specific DTO or a list of DTOs. Login,
 * logout and payment initiation are POST calls that send their DTO as the request body through
 * @Body. All the other endpoints are GET calls with no parameters beyond the continuation.
 */
package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

import su.ms56.data.remote.dto.bff.AccountDataDto;
import su.ms56.data.remote.dto.bff.BffApiResponse;
import su.ms56.data.remote.dto.bff.ContractBalanceDto;
import su.ms56.data.remote.dto.bff.DashboardDataDto;
import su.ms56.data.remote.dto.bff.EquipmentItemDto;
import su.ms56.data.remote.dto.bff.InitPaymentDataDto;
import su.ms56.data.remote.dto.bff.InitPaymentRequestDto;
import su.ms56.data.remote.dto.bff.LoginDataDto;
import su.ms56.data.remote.dto.bff.LoginRequestDto;
import su.ms56.data.remote.dto.bff.LogoutRequestDto;
import su.ms56.data.remote.dto.bff.NewsItemDto;
import su.ms56.data.remote.dto.bff.RecommendedPaymentDto;
import su.ms56.data.remote.dto.bff.SubscriberServiceItemDto;
import su.ms56.data.remote.dto.bff.TariffItemDto;

/**
 * BFF REST API. URL-пути указаны без leading slash, относительно base URL.
 */
public interface BffApi {

    /**
     * Retrofit resolves these relative paths against the base URL, so that URL has to end with a
     * slash for the path to be appended rather than replacing its last segment.
     */
    @POST("api/auth/login")
    Object login(@Body LoginRequestDto body,
                        Continuation<? super BffApiResponse<LoginDataDto>> cb);

    /**
     * The payload type is Object, so the logout response is not mapped to a specific DTO.
     */
    @POST("api/auth/logout")
    Object logout(@Body LogoutRequestDto body,
                         Continuation<? super BffApiResponse<Object>> cb);

    @GET("api/account")
    Object getAccount(Continuation<? super BffApiResponse<AccountDataDto>> cb);

    @GET("api/balance")
    Object getBalance(Continuation<? super BffApiResponse<ContractBalanceDto>> cb);

    @GET("api/tariff")
    Object getTariffs(Continuation<? super BffApiResponse<List<TariffItemDto>>> cb);

    @GET("api/equipment")
    Object getEquipment(Continuation<? super BffApiResponse<List<EquipmentItemDto>>> cb);

    @GET("api/services")
    Object getServices(Continuation<? super BffApiResponse<List<SubscriberServiceItemDto>>> cb);

    @GET("api/news")
    Object getNews(Continuation<? super BffApiResponse<List<NewsItemDto>>> cb);

    /** Данные главной страницы. */
    @GET("api/dashboard")
    Object getDashboard(Continuation<? super BffApiResponse<DashboardDataDto>> cb);

    /** Рекомендованный платёж. */
    @GET("api/payments/recommended")
    Object getRecommendedPayment(Continuation<? super BffApiResponse<RecommendedPaymentDto>> cb);

    /** Инициация оплаты. */
    @POST("api/payments/init")
    Object initPayment(@Body InitPaymentRequestDto body,
                           Continuation<? super BffApiResponse<InitPaymentDataDto>> cb);
}
