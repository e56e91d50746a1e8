/*
 * Enters through the merchant page one card number that fails the checksum and one that passes,
 * then checks that only the second is stored, masked and selected.
 */
package com.syvalio.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvalio.app.domain.model.Card;

import org.junit.Test;

import java.util.List;

import okhttp3.HttpUrl;

public class CardRepositoryTest extends ServerTestBase {

    @Test
    public void merchantPageKeepsACardOnlyWhenItsNumberChecksOut() throws Exception {
        logInNewUser();
        // Same as the accepted number except for its last digit, which breaks the check.
        HttpUrl refused = enterCard("4111111111111112");
        assertEquals("/merchant/ko", refused.encodedPath());
        assertEquals("number", refused.queryParameter("error"));
        assertEquals("/merchant/ok", enterCard("4111111111111111").encodedPath());
        List<Card> cards = CardRepository.getInstance(context, service).getPayCards();
        assertEquals(1, cards.size());
        assertEquals("**** **** **** 1111", cards.get(0).getNumber());
        assertTrue(cards.get(0).isSelected());
    }
}
