package com.syvalio.app.data.api.request;

/**
 * Body for loyaltyCardNew, which nothing calls yet.
 */
public class LoyaltyCardNewParams {
}
