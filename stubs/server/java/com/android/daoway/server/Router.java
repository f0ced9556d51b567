// Part of the stand-in for the app's backend, which cannot be had (see StubServer).
package com.android.daoway.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Matches method + path against routes such as "GET /daoway/rest/user/{id}". Among the routes
 * that match, the one with the most literal segments wins, so "/user/validate" beats
 * "/user/{id}".
 */
public class Router {

    /** Work of one route. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            int count = 0;
            for (String segment : segments) {
                if (!isVar(segment)) {
                    count++;
                }
            }
            this.literals = count;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public Router put(String pattern, Handler handler) {
        return add("PUT", pattern, handler);
    }

    public Router delete(String pattern, Handler handler) {
        return add("DELETE", pattern, handler);
    }

    public synchronized Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, handler));
        return this;
    }

    /**
     * Runs the best matching route; 404 when no route has the path, 405 when only the method
     * differs.
     */
    Reply dispatch(Request request) throws Exception {
        String[] path = split(request.path);
        Route best = null;
        boolean pathKnown = false;
        synchronized (this) {
            for (Route route : routes) {
                if (!matches(route.segments, path)) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equals(request.method) && (best == null || route.literals > best.literals)) {
                    best = route;
                }
            }
        }
        if (best == null) {
            return pathKnown ? Reply.http(405, "method not allowed")
                    : Reply.http(404, "no such path: " + request.path);
        }
        for (int i = 0; i < best.segments.length; i++) {
            if (isVar(best.segments[i])) {
                String name = best.segments[i].substring(1, best.segments[i].length() - 1);
                request.pathVars.put(name, path[i]);
            }
        }
        return best.handler.handle(request);
    }

    private static boolean matches(String[] pattern, String[] path) {
        if (pattern.length != path.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (!isVar(pattern[i]) && !pattern[i].equals(path[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean isVar(String segment) {
        return segment.startsWith("{") && segment.endsWith("}");
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }
}
