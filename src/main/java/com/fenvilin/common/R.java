package com.fenvilin.common;

import java.util.HashMap;

/**
 * The reply of every endpoint: a map holding a code (0 for success) and a message, to which each
 * controller puts its data.
 */
public class R extends HashMap<String, Object> {

    public R() {
        put("code", 0);
        put("msg", "success");
    }

    public static R ok() {
        return new R();
    }

    @Override
    public R put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
