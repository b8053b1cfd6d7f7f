package com.bridetra.platform.protocol;

/**
 * The parsed reply of a platform request. Requests whose reply carries nothing to read are
 * answered with this base; the others with a subclass (see RequestSender).
 */
public class ResponseData {
}
