/*
 * Stand-in for the app's server (see ApiServer): one API endpoint. It gets the decrypted request and answers
 * the object that becomes "Data" (null for Void endpoints, an empty list for empty lists), or throws Fail.
 */
package apiserver;

interface Endpoint {
    Object handle(Req req) throws Fail;
}
