package com.syvalio.app.data.api.request;

/**
 * Body for friendRegister, which nothing calls yet.
 */
public class FriendRegisterParams {
}
