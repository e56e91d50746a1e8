package com.syvalio.app.data.api.request;

/**
 * Body of every call that takes no argument: an empty JSON object.
 */
public class EmptyParams {
}
