package com.syvalio.app.data.api.response.carList;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Car;

import java.util.List;

/**
 * The user's cars. Gson builds an ArrayList, which the car cache changes in place.
 */
public class CarListResponse extends Mo2oBaseResponse {
    private List<Car> response;

    public List<Car> getResponse() {
        return response;
    }
}
