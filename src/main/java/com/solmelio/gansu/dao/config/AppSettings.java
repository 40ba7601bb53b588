/*
 * Loads a properties resource on first use and serves its "server" entry, which HttpRequest
 * resolves relative URLs against; both methods lock on the class.
 */
package com.solmelio.gansu.dao.config;

import com.solmelio.gansu.common.utils.Logger;

import java.io.InputStream;
import java.util.Properties;

/** The app's settings, from app.properties beside this class. */
public final class AppSettings {
    private static Properties settings;

    public static synchronized void load() {
        // A fresh empty set is assigned first, so if the resource is missing or unreadable the
        // error is logged, settings stays empty, and getServer returns null without retrying.
        settings = new Properties();
        try (InputStream in = AppSettings.class.getResourceAsStream("app.properties")) {
            settings.load(in);
        } catch (Exception e) {
            Logger.error("AppSettings " + e);
        }
    }

    public static synchronized String getServer() {
        if (settings == null) {
            load();
        }
        return settings.getProperty("server");
    }
}
