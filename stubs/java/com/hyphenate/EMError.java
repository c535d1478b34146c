// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.EMError): the error codes this stand-in reports.
package com.hyphenate;

/**
 * Only a few codes here; the SDK's EMError defines many more.
 */
public class EMError {
    public static final int EM_NO_ERROR = 0;
    public static final int GENERAL_ERROR = 1;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int SERVER_NOT_REACHABLE = 300;
    public static final int SERVER_UNKNOWN_ERROR = 303;
}
