package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.net.download.DownloadTask.Callbacks.ProgressCallback;
import com.solmelio.gansu.common.net.http.RequestProvider;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.parser.ResponseParser;
import com.solmelio.gansu.example.PortalExample;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteDaoTest {
    private static final String P = "https://portal.example/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private final RequestProvider provider =
            new RequestProvider(PortalExample.client(server.getHostName() + ":" + server.getPort()));
    private final BoardDao board = new BoardDao(null, provider);
    private final MainDao main = new MainDao(null, provider);
    private final List<String> progress = new ArrayList<>();
    private final ProgressCallback record = (current, total, done) -> progress.add(current + "/" + total + done);

    /** Queues the answers, JSON written with ' for "; a number is an error status. */
    private void reply(String... bodies) {
        for (String body : bodies) {
            server.enqueue(body.matches("\\d+") ? new MockResponse().setResponseCode(Integer.parseInt(body))
                    : new MockResponse().setBody(body.replace('\'', '"')));
        }
    }

    /** Asserts each request's method, path with query, and body. */
    private void sent(String... expected) throws Exception {
        for (String line : expected) {
            RecordedRequest r = server.takeRequest();
            assertEquals(line, r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8());
        }
    }

    private static <T extends CommonParams> T with(T params, String key, String value) {
        params.put(key, value);
        return params;
    }

    @Test
    public void readsBoard() throws Exception {
        reply("{'list':[{'content':'C'}]}", "{'list':[{'title':'T'}]}", "{'success':true,'reply':'R'}");
        assertEquals("C", board.getBoardList(with(new BoradListParams(), "page", "1")).list.get(0).content);
        assertEquals("T", board.searchBoard(with(new BoradSerchParams(), "keyword", "T")).list.get(0).title);
        assertEquals("R", board.getBoardDetail(new GovDetailParams("2")).reply);
        sent("GET /govapi/api/getAppMessageBoradList?page=1 ", "POST /govapi/api/getAppMessageBoradSearchList keyword=T",
                "GET /govapi/api/getAppMessageBoradContent?id=2 ");
    }

    @Test
    public void writesBoard() throws Exception {
        reply("{'success':true}", "{'success':true}", "{'success':true}");
        assertTrue(board.addBoard(with(new BoradEditParams(), "title", "T"))._success);
        assertTrue(board.editBoard(new BoradEditParams())._success);
        assertTrue(board.deleteBoard(new GovDetailParams("2"))._success);
        sent("POST /govapi/api/addAppMessageBorad title=T", "POST /govapi/api/editAppMessageBorad ",
                "POST /govapi/api/deleteAppMessageBorad2 id=2");
    }

    @Test
    public void uploadsImage() throws Exception {
        reply("{'url':'u'}");
        File image = tmp.newFile("a.png");
        Files.writeString(image.toPath(), "PNG");
        assertEquals("u", board.uploadBoardImage(new BoradUpLoadParams(image)).url);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"a.png\"") && body.contains("PNG"));
    }

    @Test
    public void looksUpFormsAndStatistics() throws Exception {
        reply("{'list':[{'name':'D'}]}", "{'list':[{'name':'L'}]}", "{'list':[{'name':'O'}]}",
                "{'list':[{'name':'T'}]}", "{'total':3,'replied':1}");
        CommonParams none = new CommonParams();
        assertEquals("D", board.getBoardDomain(none).list.get(0).name);
        assertEquals("L", board.getBoardLeaders(none).list.get(0).name);
        assertEquals("O", board.getBoardDepts(none).list.get(0).name);
        assertEquals("T", board.getBoardTypes(none).list.get(0).name);
        assertEquals(1, board.getBoardStatistics(none).replied);
        sent("POST /govapi/api/getAppMessageBoradDomain ", "GET /govapi/api/getAppMessageBoradLeaderList ");
    }

    @Test
    public void checksVersion() throws Exception {
        reply("{'versionName':'1.1'}");
        assertTrue(main.checkVersionUpdate(new VersionUpdateParams(P + "v.json"))._success);
        sent("GET /v.json ");
    }

    @Test
    public void getsSplashAd() throws Exception {
        reply("{'image':'i.png'}");
        assertTrue(main.getSplashAd(new RequestSplashADParam(P + "s.json"))._success);
        sent("GET /s.json ");
    }

    @Test
    public void downloadsFiles() throws Exception {
        reply("one", "two", "three");
        assertTrue(main.downloadFile(tmp.getRoot() + "/f", P + "f/", record));
        assertEquals("3/3true", progress.get(progress.size() - 1));
        assertTrue(main.downloadFiles(tmp.getRoot().getPath(), List.of(P + "a", P + "b"), null));
        assertEquals("three", Files.readString(new File(tmp.getRoot(), "b").toPath()));
        sent("GET /f ");
    }

    @Test
    public void readsChannels() throws Exception {
        reply("{'list':[{'code':'n'}]}", "{'code':'n'}", "{'list':[{'code':'n'}]}", "{'id':'top'}",
                "{'children':[{'code':'l'}]}", "{}");
        assertEquals("n", main.getAppConfig().list.get(0).code);
        assertEquals("n", main.getChannelInfo(new ChannelInfoParams()).code);
        assertEquals("n", main.getChannelList(new ChannelListParams(null)).list.get(0).code);
        assertTrue(main.getChannelList(new ChannelListParams("top.json"))._success);
        assertEquals("l", main.getChildChannelList(with(new ChannelListParams(""), "code", "n")).list.get(0).code);
        assertFalse(main.getChildChannelList(new ChannelListParams(P + "c.json"))._success);
        sent("POST /configapi/api/config/appTpl/getClienttplData ", "POST /configapi/api/config/channel/getChannelById ",
                "POST /configapi/api/config/channel/getChannelList ", "GET /top.json ",
                "POST /configapi/api/config/channel/getChildChannelListByCode code=n", "GET /c.json ");
    }

    @Test
    public void readsSite() throws Exception {
        reply("{'name':'G'}", "{'id':'g'}");
        assertEquals("G", main.getSiteInfo(false).name);
        assertTrue(main.getSiteInfo(true)._success);
        sent("GET /configapi/api/config/site/getSiteInfo ", "GET /json/config/site.sitejson ");
    }

    @Test
    public void subscribes() throws Exception {
        reply("{'success':true}");
        assertTrue(main.subscribe(new CommonParams())._success);
        sent("POST /memberapi/api/member/subscribe ");
    }

    @Test
    public void readsPoints() throws Exception {
        reply("{'list':[{'points':2}]}", "{'points':7}", "{'list':[{'name':'S'}]}");
        assertEquals(2, main.getIntegralDetail(new IntegralDetailParams()).list.get(0).points);
        assertEquals(7, main.getPersonalIntegral(new PersonalIntegralParams()).points);
        assertEquals("S", main.getIntegralRule(new IntegralRuleParams()).list.get(0).name);
        sent("POST /integralapi/api/integral/detail/list ", "POST /integralapi/api/integral/user/query ",
                "POST /integralapi/api/integral/rule/display ");
    }

    @Test
    public void reportsOpenApp() throws Exception {
        reply("{'success':true}");
        assertTrue(main.reportOpenApp(with(new OpenAppParams(), "userId", "u"))._success);
        sent("GET /operationapi/api/operation/statistics/openApp?userId=u ");
    }

    @Test
    public void failedAnswerIsUnsuccessful() {
        reply("500", "<html>");
        assertFalse(board.getBoardDetail(new GovDetailParams("1"))._success);
        assertFalse(main.subscribe(new CommonParams())._success);
    }

    @Test
    public void downloadRules() throws Exception {
        reply("404", "404", "b");
        assertFalse(main.downloadFile(null, P, null));
        assertTrue(main.downloadFile(tmp.newFile().getPath(), P + "x", record));
        assertEquals(List.of("100/100true"), progress);
        assertFalse(main.downloadFile(tmp.getRoot() + "/m", P + "m", null));
        assertFalse(new File(tmp.getRoot(), "m").exists());
        assertFalse(main.downloadFiles(tmp.getRoot().getPath(), List.of(P + "a", P + "b"), null));
        assertEquals(2, server.getRequestCount());
        assertFalse(main.downloadFiles(tmp.getRoot().getPath(), List.of(), null));
    }

    @Test
    public void parserRejectsBrokenJson() {
        assertFalse(ResponseParser.parseVersionUpdate("{'versionName':")._success);
        assertFalse(ResponseParser.parseSplashAd(null)._success);
    }
}
