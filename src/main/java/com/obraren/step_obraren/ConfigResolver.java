package com.obraren.step_obraren;

/**
 * Resolves the app's configured strings: each is handed back as it is given.
 */
public final class ConfigResolver {
    public static String resolve(String value) {
        return value;
    }
}
