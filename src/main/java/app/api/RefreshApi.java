package app.api;

import continuations.SuspendContinuation;
import http.BodyParam;
import http.HttpPost;

import su.ms56.data.remote.dto.bff.BffApiResponse;
import su.ms56.data.remote.dto.bff.RefreshDataDto;
import su.ms56.data.remote.dto.bff.RefreshRequestDto;

/**
 * Refresh endpoint signature.
 */
public interface RefreshApi {

    /**
     * Uses the same BffApiResponse envelope as BffApi, with refresh-specific request and data
     * types.
     */
    @HttpPost("api/auth/refresh")
    Object refreshToken(@BodyParam RefreshRequestDto body,
                               SuspendContinuation<? super BffApiResponse<RefreshDataDto>> cb);
}
