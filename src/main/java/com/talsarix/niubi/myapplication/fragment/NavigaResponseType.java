package com.talsarix.niubi.myapplication.fragment;

import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;

import java.util.List;

/** The full type of the carousel response, so that Gson builds CarouselGameResponse elements. */
public final class NavigaResponseType extends TypeToken<NavigaResponse<List<CarouselGameResponse>>> {
    public NavigaResponseType(CarouselRequestCallback owner) {
    }
}
