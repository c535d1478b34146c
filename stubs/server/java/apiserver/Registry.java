/*
 * Stand-in for the app's server (see ApiServer): endpoints keyed by the lower-case last path segment
 * (".../customerservice/GetSign" and ".../getsign" are the same endpoint).
 */
package apiserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class Registry {
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    void on(String name, Endpoint endpoint) {
        String key = name.toLowerCase(Locale.ROOT);
        if (endpoints.put(key, endpoint) != null) {
            throw new IllegalStateException("endpoint registered twice: " + key);
        }
    }

    Endpoint find(String path) {
        String p = path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return endpoints.get(p.substring(p.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT));
    }
}
