/*
 * The payload here is a JSON array directly under "response", with no wrapping object, and
 * CardRepository.getPayCards returns it as is.
 */
package com.syvalio.app.data.api.response.cardList;

import com.syvalio.app.data.api.response.base.Mo2oBaseResponse;
import com.syvalio.app.domain.model.Card;

import java.util.List;

/**
 * The user's pay cards.
 */
public class CardListResponse extends Mo2oBaseResponse {
    private List<Card> response;

    public List<Card> getResponse() {
        return response;
    }
}
