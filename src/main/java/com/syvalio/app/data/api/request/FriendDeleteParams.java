package com.syvalio.app.data.api.request;

/**
 * Body for friendDelete, which nothing calls yet.
 */
public class FriendDeleteParams {
}
