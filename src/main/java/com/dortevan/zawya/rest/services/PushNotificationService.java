/*
 * Retrofit endpoints that register and unregister a device for push notifications. The Device is
 * sent as the JSON request body.
 */
package com.dortevan.zawya.rest.services;

import com.dortevan.zawya.rest.models.Device;
import com.dortevan.zawya.rest.models.NotificationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushNotificationService {
    @POST("v1/pushNotification/register/")
    Call<NotificationResponse> register(@Body Device device);

    @POST("v1/pushNotification/unregister/")
    Call<NotificationResponse> unregister(@Body Device device);
}
