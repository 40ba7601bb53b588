/*
 * Both parsers map with their own Gson through parse, which never returns null, then overwrite
 * _success from one field, so a "success" key in the JSON has no effect.
 */
package com.solmelio.gansu.dao.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

/** Reads the static version and splash JSON: with no success flag, success is naming a version, or an image. */
public final class ResponseParser {
    private static final Gson GSON = new Gson();

    public static VersionUpdateResult parseVersionUpdate(String json) {
        VersionUpdateResult result = parse(json, VersionUpdateResult.class);
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty versionName both mean
        // failure.
        result.set_success(!TextUtils.isEmpty(result.versionName));
        return result;
    }

    public static SplashADResult parseSplashAd(String json) {
        SplashADResult result = parse(json, SplashADResult.class);
        result.set_success(!TextUtils.isEmpty(result.image));
        return result;
    }

    /**
     * Only JsonParseException is caught; a null or empty string makes Gson return null instead,
     * and both fall to the "{}" mapping, so truncated input gives null fields and success false.
     */
    private static <T> T parse(String json, Class<T> cls) {
        T result = null;
        try {
            result = GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Logger.error("ResponseParser " + e.getMessage());
        }
        return result != null ? result : GSON.fromJson("{}", cls);
    }
}
