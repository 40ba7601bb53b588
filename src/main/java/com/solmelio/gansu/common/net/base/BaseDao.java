/*
 * Base for data-access classes, holding a Context and the RequestProvider whose client and Gson
 * their requests share.
 */
package com.solmelio.gansu.common.net.base;

import android.content.Context;

import com.solmelio.gansu.common.net.http.RequestProvider;

public abstract class BaseDao {
    protected final Context context;
    protected final RequestProvider provider;

    public BaseDao(Context context, RequestProvider provider) {
        this.context = context;
        this.provider = provider;
    }
}
