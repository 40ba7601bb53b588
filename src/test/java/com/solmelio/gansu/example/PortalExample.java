package com.solmelio.gansu.example;

import com.google.gson.Gson;
import com.solmelio.gansu.common.net.http.RequestProvider;
import com.solmelio.gansu.dao.model.params.main.VersionUpdateParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradEditParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.BoradListParams;
import com.solmelio.gansu.dao.remote.BoardDao;
import com.solmelio.gansu.dao.remote.MainDao;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Example, not a test: calls both DAOs against stubs/portal.py at the address given (host:port).
 */
public class PortalExample {

    /**
     * A client that sends every request to the address, keeping the request's path and query.
     */
    public static OkHttpClient client(String address) {
        HttpUrl to = HttpUrl.get("http://" + address);
        return new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().url(chain.request().url().newBuilder().scheme("http").host(to.host())
                        .port(to.port()).build()).build())).build();
    }

    public static void main(String[] args) {
        RequestProvider provider = new RequestProvider(client(args[0]));
        BoardDao board = new BoardDao(null, provider);
        MainDao main = new MainDao(null, provider);
        BoradEditParams message = new BoradEditParams();
        message.put("title", "Road repair");
        message.put("content", "When will the road to Dunhuang be fixed?");
        Gson gson = new Gson();
        System.out.println("addBoard: " + gson.toJson(board.addBoard(message)));
        System.out.println("getBoardList: " + gson.toJson(board.getBoardList(new BoradListParams())));
        System.out.println("getAppConfig: " + gson.toJson(main.getAppConfig()));
        System.out.println("getSiteInfo: " + gson.toJson(main.getSiteInfo(true)));
        System.out.println("checkVersionUpdate: " + gson.toJson(main.checkVersionUpdate(
                new VersionUpdateParams("https://portal.example/version.json"))));
    }
}
