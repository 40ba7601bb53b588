/*
 * Issues the message-board requests: each public method builds a new HttpRequest for one fixed
 * endpoint, gives it the provider inherited from BaseDao, and returns the reply executed into the
 * named response class. Request data reaches the server only through each params object's
 * getMap(), except for the upload, which also sends an image file as its own part. No state is
 * kept between calls beyond what the constructor hands to BaseDao, so the methods have no required
 * calling order.
 */
package com.solmelio.gansu.dao.remote;

import android.content.Context;

import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.common.net.base.BaseDao;
import com.solmelio.gansu.common.net.http.HttpRequest;
import com.solmelio.gansu.common.net.http.RequestProvider;
import com.solmelio.gansu.common.net.http.model.HttpMethod;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradSerchParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradUpLoadParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.GovDetailParams;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardDomainResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoardTypeResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradDeptResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradLeaderResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradListResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradSerchResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradStatisticsResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.BoradUpLoadResponse;
import com.solmelio.gansu.dao.model.response.sxpolitics.GovDetailResponse;

public class BoardDao extends BaseDao {
    /**
     * Both arguments go straight to BaseDao, which supplies the provider field that every request
     * below passes to HttpRequest.
     */
    public BoardDao(Context context, RequestProvider provider) {
        super( context,provider);
    }

    /**
     * 照片上传
     */
    public BoradUpLoadResponse uploadBoardImage(BoradUpLoadParams params) {
        // The request is kept in a local because createParam must be called on the same instance.
        // POSTFILE sends the params map as fields plus the file from params.getFile() under the
        // part name "file".
        HttpRequest request = new HttpRequest("https://portal.example/govapi/api/app/image/upload",
                provider);
        return request.execute(BoradUpLoadResponse.class, HttpMethod.POSTFILE, params.getMap(), request.createParam("file", params.getFile()));
    }

    /**
     * Fetches one message's detail by GET and maps the reply into GovDetailResponse.
     */
    public GovDetailResponse getBoardDetail(GovDetailParams params) {
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradContent",
                provider).execute(GovDetailResponse.class, HttpMethod.GET,params.getMap());
    }

    /**
     * The domain list is the only lookup here sent with POST; the leader, statistics, department
     * and type lookups below send the same kind of CommonParams map with GET.
     */
    public BoardDomainResponse getBoardDomain(CommonParams commonParams){
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradDomain",
                provider).execute(BoardDomainResponse.class, HttpMethod.POST, commonParams.getMap());
    }
    public BoradLeaderResponse getBoardLeaders(CommonParams commonParams){
        return new
                HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradLeaderList",
                provider).execute(BoradLeaderResponse.class, HttpMethod.GET, commonParams.getMap());
    }

    public BoradStatisticsResponse getBoardStatistics(CommonParams commonParams){
        return new HttpRequest( "https://portal.example/govapi/api/appMessageBoradStatistics",
                provider).execute(BoradStatisticsResponse.class, HttpMethod.GET,commonParams.getMap());
    }


    public BoradDeptResponse getBoardDepts(CommonParams commonParams){
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradDeptList",
                provider).execute(BoradDeptResponse.class, HttpMethod.GET,commonParams.getMap());
    }


    public BoardTypeResponse getBoardTypes(CommonParams commonParams){
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoardType",
                provider).execute(BoardTypeResponse.class, HttpMethod.GET,commonParams.getMap());

    }

    /**
     * editBoard and addBoard both post a BoradEditParams map, to different endpoints, so a field
     * added to BoradEditParams is sent by both.
     */
    public CommonResponse editBoard(BoradEditParams params){
        return new HttpRequest( "https://portal.example/govapi/api/editAppMessageBorad",
                provider).execute(CommonResponse.class, HttpMethod.POST, params.getMap());

    }

    /**
     * Plain listing goes out as GET, while searchBoard below sends its params with POST.
     */
    public BoradListResponse getBoardList(BoradListParams params){
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradList",
                provider).execute(BoradListResponse.class, HttpMethod.GET,params.getMap());
    }

    /**
     * Search results map into BoradSerchResponse, a different type from the BoradListResponse that
     * plain listing returns.
     */
    public BoradSerchResponse searchBoard(BoradSerchParams params){
        return new HttpRequest( "https://portal.example/govapi/api/getAppMessageBoradSearchList",
                provider).execute(BoradSerchResponse.class, HttpMethod.POST,params.getMap());
    }

    public CommonResponse addBoard(BoradEditParams params){
        return new
                HttpRequest( "https://portal.example/govapi/api/addAppMessageBorad",
                provider).execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

    /**
     * Takes GovDetailParams, the same type getBoardDetail uses, so one params object can drive
     * both the detail fetch and the delete.
     */
    public CommonResponse deleteBoard(GovDetailParams params){
        // The id is the path's last segment, e.g. id "12" gives
        // ".../deleteAppMessageBorad/12". The params map is also posted.
        return new HttpRequest( "https://portal.example/govapi/api/deleteAppMessageBorad/"+params.getId(),
                provider).execute(CommonResponse.class, HttpMethod.POST, params.getMap());
    }

}
