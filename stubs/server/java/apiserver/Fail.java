/*
 * Stand-in for the app's server (see ApiServer): a refused request, answered as
 * {"Result":false,"StrCode":code,"Message":message,"Data":null}.
 */
package apiserver;

class Fail extends Exception {
    /** StrCode of an ordinary refusal (the app shows the Message as a toast). */
    static final int REFUSED = 400;
    /** StrCode of an unknown or missing Token (the app logs out: BaseHttpCallbackListener). */
    static final int TOKEN = 7;

    final int code;

    Fail(String message) {
        this(REFUSED, message);
    }

    Fail(int code, String message) {
        super(message, null, false, false);
        this.code = code;
    }
}
