/*
 * Dagger module that turns Retrofit service interfaces into injectable singletons. Two builder
 * objects, RetrofitService and GoogleRetrofitService, are provided first. The Common, User and
 * Quotation providers take the RetrofitService and call buildRetrofit, while the Google place
 * provider takes the GoogleRetrofitService and calls buildRedditRetrofit. Each then passes its
 * interface class to Retrofit.create to obtain a proxy implementation.
 */
package com.elvinia.logistics.modules;

import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.GooglePlaceWS;
import com.elvinia.logistics.ws.GoogleRetrofitService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.UserWebService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class WebServiceModule {

    @Provides
    @Singleton
    public RetrofitService provideRetrofit(){
        return new RetrofitService();
    }

    @Provides
    @Singleton
    public GoogleRetrofitService provideGoogleRetrofit() {
        return  new GoogleRetrofitService();
    }

    @Provides
    @Singleton
    public CommonWebService provideCommonService(RetrofitService retrofitService){
        // A Retrofit object is built inside each provider call rather than injected once, so every
        // service interface is created from the Retrofit returned by its own buildRetrofit call.
        Retrofit retrofit = retrofitService.buildRetrofit();
        return retrofit.create(CommonWebService.class);
    }

    @Provides
    @Singleton
    public UserWebService provideUserService(RetrofitService retrofitService) {
        Retrofit retrofit = retrofitService.buildRetrofit();
        return retrofit.create(UserWebService.class);
    }

    @Provides
    @Singleton
    public QuotationWebService provideCourierService(RetrofitService retrofitService) {
        Retrofit retrofit = retrofitService.buildRetrofit();
        return retrofit.create(QuotationWebService.class);
    }

    @Provides
    @Singleton
    public GooglePlaceWS provideGoogleService(GoogleRetrofitService googlrRetrofitService) {
        Retrofit retrofit = googlrRetrofitService.buildRedditRetrofit();
        return  retrofit.create(GooglePlaceWS.class);
    }

}
