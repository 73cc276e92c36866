/*
 * Holds one constant: the path string that names the access provider service.
 */
package com.drabevan.api.access;

import org.jetbrains.annotations.NotNull;

public final class IAccessProviderServiceKt {
    @NotNull
    public static final String ACCESS_PROVIDER_SERVICE = "/access_service/IAccessProviderService";
}
