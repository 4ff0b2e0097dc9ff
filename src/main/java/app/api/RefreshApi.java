/*
 * Retrofit interface for the single token-refresh call, a suspending POST that sends a
 * RefreshRequestDto body and yields a BffApiResponse wrapping RefreshDataDto.
 */
package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.POST;

import su.ms56.data.remote.dto.bff.BffApiResponse;
import su.ms56.data.remote.dto.bff.RefreshDataDto;
import su.ms56.data.remote.dto.bff.RefreshRequestDto;

/**
 * Refresh endpoint signature.
 */
public interface RefreshApi {

    @POST("api/auth/refresh")
    Object refreshToken(@Body RefreshRequestDto body,
                               Continuation<? super BffApiResponse<RefreshDataDto>> cb);
}
