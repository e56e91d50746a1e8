package com.syvalio.app.data.api.response.typeGas;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.TypeGas;

import java.util.List;

/**
 * Gas types; their ids are shared with Car.gasType and the station prices.
 */
public class ListGasTypesResponse extends Mo2oBaseResponse {
    private List<TypeGas> response;

    public List<TypeGas> getResponse() {
        return response;
    }
}
