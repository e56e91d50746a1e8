/*
 * Stand-in for the maker's notification and tracking SDK (com.mo2o.mcmsdk): the app only names
 * this class for its log tag and handles notifications in its own GNotificationHandler.
 */
package com.mo2o.mcmsdk.handlers;

public class NotificationsHandler {
}
