/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): the app only names
 * this class for its log tag and registers its own GFirebaseInstanceIdService.
 */
package com.mo2o.mcmsdk.services;

public class MCMFirebaseInstanceIDService {
}
