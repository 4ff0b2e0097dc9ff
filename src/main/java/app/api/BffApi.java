package app.api;

import continuations.SuspendContinuation;
import http.BodyParam;
import http.HttpGet;
import http.HttpPost;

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
     * Each method follows the suspend form: cb receives the BffApiResponse, and the returned
     * Object is either the value or the suspension marker.
     */
    @HttpPost("api/auth/login")
    Object login(@BodyParam LoginRequestDto body,
                        SuspendContinuation<? super BffApiResponse<LoginDataDto>> cb);

    /**
     * The logout payload is typed as Object, so callers cannot rely on its shape.
     */
    @HttpPost("api/auth/logout")
    Object logout(@BodyParam LogoutRequestDto body,
                         SuspendContinuation<? super BffApiResponse<Object>> cb);

    @HttpGet("api/account")
    Object getAccount(SuspendContinuation<? super BffApiResponse<AccountDataDto>> cb);

    @HttpGet("api/balance")
    Object getBalance(SuspendContinuation<? super BffApiResponse<ContractBalanceDto>> cb);

    /**
     * This and the following list endpoints take no parameters and return the whole list in one
     * response.
     */
    @HttpGet("api/tariff")
    Object getTariffs(SuspendContinuation<? super BffApiResponse<List<TariffItemDto>>> cb);

    @HttpGet("api/equipment")
    Object getEquipment(SuspendContinuation<? super BffApiResponse<List<EquipmentItemDto>>> cb);

    @HttpGet("api/services")
    Object getServices(SuspendContinuation<? super BffApiResponse<List<SubscriberServiceItemDto>>> cb);

    @HttpGet("api/news")
    Object getNews(SuspendContinuation<? super BffApiResponse<List<NewsItemDto>>> cb);

    /** Данные главной страницы. */
    @HttpGet("api/dashboard")
    Object getDashboard(SuspendContinuation<? super BffApiResponse<DashboardDataDto>> cb);

    /** Рекомендованный платёж. */
    @HttpGet("api/payments/recommended")
    Object getRecommendedPayment(SuspendContinuation<? super BffApiResponse<RecommendedPaymentDto>> cb);

    /** Инициация оплаты. */
    @HttpPost("api/payments/init")
    Object initPayment(@BodyParam InitPaymentRequestDto body,
                           SuspendContinuation<? super BffApiResponse<InitPaymentDataDto>> cb);
}
