package com.syvalio.app.data.api.request;

/**
 * Body for loyaltyCardUpdate, which nothing calls yet.
 */
public class LoyaltyCardUpdateParams {
}
