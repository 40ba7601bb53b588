/*
 * Handles the app's startup and account-wide requests. Version and splash checks fetch a JSON URL
 * as a raw string and parse it through ResponseParser. The configuration, channel, site,
 * subscription, points and open-app calls map each reply straight into a model class. downloadFile
 * and downloadFiles save remote files to disk and report progress through a callback. Relative
 * paths such as "configapi/..." go to HttpRequest as written. Channel and site lookups can read a
 * static JSON source instead, and in that case this class sets the success flag itself from
 * whether the result has a non-empty id.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;
import android.text.TextUtils;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.base.BaseDao;
import com.solmelio.gansu.common.net.download.DownloadTask.Callbacks.ProgressCallback;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.RequestProvider;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.common.utils.Logger;
import com.solmelio.gansu.dao.config.AppSettings;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.dao.model.params.main.ChannelInfoParams;
import com.solmelio.gansu.dao.model.params.main.ChannelListParams;
import com.solmelio.gansu.dao.model.params.main.OpenAppParams;
import com.solmelio.gansu.dao.model.params.main.RequestSplashADParam;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.user.IntegralDetailParams;
import com.solmelio.gansu.dao.model.params.user.IntegralRuleParams;
import com.solmelio.gansu.dao.model.params.user.PersonalIntegralParams;
import com.solmelio.gansu.dao.model.response.ChannelListResult;
import com.solmelio.gansu.dao.model.response.config.AppConfigBean;
import com.solmelio.gansu.dao.model.response.main.ChannelInfoResponse;
import com.solmelio.gansu.dao.model.response.main.RequestSiteInfoResult;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;
import com.solmelio.gansu.dao.model.response.user.IntegralDetailBaseResponse;
import com.solmelio.gansu.dao.model.response.user.IntegralRuleResponse;
import com.solmelio.gansu.dao.model.response.user.PersonalIntegralResponse;

import java.io.File;
import java.util.List;

public class MainDao extends BaseDao {


    public MainDao(Context context, RequestProvider provider) {
        super( context, provider);
    }

    /**
     * 检查版本信息
     * Check version information
     *
     * @param params 请求参数
     * @return 版本信息
     */
    public VersionUpdateResult checkVersionUpdate(VersionUpdateParams params) {
        // The URL comes from the params, not a fixed endpoint. The body is read as a string, with
        // an empty first argument, and handed to ResponseParser, which builds the result.
        return ResponseParser.parseVersionUpdate(
                new HttpRequest ( params.getJsonUrl(),provider)
                        .executeForString("", HttpMethod.GET));
    }


    /**
     * @return SplashADResult
     */
    public SplashADResult getSplashAd(RequestSplashADParam param) {

        // Same string-then-parse flow as checkVersionUpdate, using the JSON URL carried by the
        // splash param.
        return ResponseParser.parseSplashAd(
                new HttpRequest( param.getJsonUrl(),   provider)
                        .executeForString("", HttpMethod.GET));
    }


    /**
     * 下载文件
     *
     * @param saveFile     保存的文件
     * @param url         url
     * @param progress    progress
     * @return 是否成功
     */
    public boolean downloadFile(String saveFile, String url, ProgressCallback progress) {
        // Starts false, so a null path or URL, or any exception below, makes the method return
        // false.
        boolean isSuccess = false;
        if (saveFile != null && url != null) {
            try {
                File file = new File(saveFile);
                // An existing file counts as already downloaded. The callback gets 100 of 100 with
                // its third argument true, and no request is made.
                if (file.exists()) {
                    if (null != progress) {
                        progress.onProgress(100, 100, true);
                    }
                    return true;
                }
                // Only one trailing slash is removed; for example, ".../a.zip/" becomes
                // ".../a.zip".
                if (url.endsWith("/")) {
                    url = url.substring(0, url.length() - 1);
                }

                HttpRequest request = new HttpRequest (url,   provider);

                // The target file and the progress callback travel as the named params "file" and
                // "callback". A status of 0 from executeForStatus is the only value treated as
                // success.
                isSuccess = request.executeForStatus("", HttpMethod.DOWNLOAD,
                        request.createParam("file", file),
                        request.createParam("callback", progress)) == 0;

            } catch (Exception ex) {
                // The exception is logged and not rethrown, so the caller sees only the false
                // result.
                Logger.error("MainDao " + ex.getMessage());
            }
        }
        return isSuccess;
    }

    /**
     * 下载多个文件
     *
     * @param t_URLs 文件URL地址集合
     * @return 是否成功
     */
    public boolean downloadFiles(String destFolder, List<String> t_URLs, ProgressCallback progress) {
        // A null or empty list returns false, not true, even though there was nothing to fail.
        boolean isSuccess = false;
        if (t_URLs == null || t_URLs.isEmpty()) {
            return isSuccess;
        }
        for (String url : t_URLs) {
            // Appends the URL's last path segment, leading slash included, to destFolder.
            // Searching from length-2 skips a trailing slash: ".../img/a.png" with destFolder
            // "/sd/x" gives "/sd/x/a.png", and ".../img/a/" gives "/sd/x/a/".
            String saveFile = destFolder + url.substring(url.lastIndexOf("/", url.length() - 2));
            isSuccess = downloadFile(saveFile, url, progress);
            // Stops at the first failure. The result therefore comes from the last file attempted,
            // and it is true only when every file was downloaded or already present.
            if (!isSuccess) {
                break;
            }
        }
        return isSuccess;
    }


    /**
     * 请求应用配置获取频道
     */
    public AppConfigBean getAppConfig() {
        // A fresh CommonParams supplies the body; no caller input is used.
        return new HttpRequest( "configapi/api/config/appTpl/getClienttplData",
                provider).execute(AppConfigBean.class, HttpMethod.POST, new CommonParams().getMap());
    }

    /**
     * 请求频道信息
     *
     * @return ChannelInfoResponse
     */
    public ChannelInfoResponse getChannelInfo(ChannelInfoParams params) {
        return new HttpRequest( "configapi/api/config/channel/getChannelById",
                provider).execute(ChannelInfoResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 请求频道列表
     *
     * @return ChannelListResult
     */
    public ChannelListResult getChannelList(ChannelListParams params) {
        // Without a JSON path, the server endpoint gets a POST with the params map. With a path,
        // that path is fetched by GET with no params.
        if (TextUtils.isEmpty(params.getJsonPath())) {
            return new HttpRequest( "configapi/api/config/channel/getChannelList",
                    provider).execute(ChannelListResult.class, HttpMethod.POST, params.getMap());
        } else {
            ChannelListResult result = new HttpRequest( params.getJsonPath(),
                    provider).execute(ChannelListResult.class, HttpMethod.GET, null);
            // Success is set here: it is true only when the parsed result has a non-empty id.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * 请求子频道列表
     *
     * @return ChannelListResult
     */
    public ChannelListResult getChildChannelList(ChannelListParams params) {
        if (TextUtils.isEmpty(params.getJsonPath())) {
            // This endpoint returns its items under children. They are moved into list and
            // children is cleared, so callers read the same list field as with getChannelList.
            ChannelListResult listResult = new HttpRequest( "configapi/api/config/channel/getChildChannelListByCode",
                    provider).execute(ChannelListResult.class, HttpMethod.POST, params.getMap());
            if (listResult.getChildren() != null) {
                listResult.setList(listResult.getChildren());
                listResult.setChildren(null);
            }
            return listResult;
        }else {
            ChannelListResult result = new HttpRequest( params.getJsonPath(),
                    provider).execute(ChannelListResult.class, HttpMethod.GET, null);
            // Same id-based success rule as getChannelList's static branch.
            result.set_success(!TextUtils.isEmpty(result.getId()));
            return result;
        }
    }

    /**
     * 请求终端配置
     * @param useStaticJson 为 true 时读取静态站点 JSON
     */
    public RequestSiteInfoResult getSiteInfo(boolean useStaticJson) {
        // AppSettings.load() runs only before the static fetch; the server branch skips it.
        if (useStaticJson) {
            AppSettings.load();
            RequestSiteInfoResult result = new HttpRequest( "https://portal.example/json/config/site.sitejson",
                    provider).execute(RequestSiteInfoResult.class, HttpMethod.GET, null);
            // Success comes from whether the id is non-empty, the same rule the static channel
            // lookups use.
            result._success = !TextUtils.isEmpty(result.getId());
            return result;
        } else {
            // The server branch sends a fresh CommonParams map with GET and keeps the success flag
            // from the parsed reply.
            return new HttpRequest( "configapi/api/config/site/getSiteInfo",
                    provider).execute(RequestSiteInfoResult.class, HttpMethod.GET, new CommonParams().getMap());
        }
    }

    /**
     * 订阅
     */
    public CommonResponse subscribe(CommonParams params) {
        // Sends the caller's CommonParams map with POST; the reply carries only the common
        // response fields.
        return new HttpRequest( "memberapi/api/member/subscribe",
                provider).execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 积分明细
     */
    public IntegralDetailBaseResponse getIntegralDetail(IntegralDetailParams params) {
        // Like the points queries after it, this sends the params map with POST and maps the reply
        // into its own response type.
        return new HttpRequest( "integralapi/api/integral/detail/list",
                provider).execute(IntegralDetailBaseResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 个人积分查询
     */
    public PersonalIntegralResponse getPersonalIntegral(PersonalIntegralParams params) {
        return new HttpRequest( "integralapi/api/integral/user/query",
                provider).execute(PersonalIntegralResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 积分规则展示
     */
    public IntegralRuleResponse getIntegralRule(IntegralRuleParams params) {
        return new HttpRequest( "integralapi/api/integral/rule/display",
                provider).execute(IntegralRuleResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * 打开app上报接口
     */
    public CommonResponse reportOpenApp(OpenAppParams params) {
        // The open-app report is sent with GET, carrying the map from OpenAppParams.
        return new HttpRequest( "operationapi/api/operation/statistics/openApp",
                provider).execute(CommonResponse.class, HttpMethod.GET, params.getMap());
    }


}
