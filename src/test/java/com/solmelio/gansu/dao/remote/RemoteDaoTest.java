/*
 * Drives BoardDao and MainDao against a MockWebServer, checking both the mapped replies and the
 * raw requests. An interceptor sends every request to the mock server whatever host it names, and
 * one dispatcher answers from the answer template, filling in a summary of the request. Each test
 * sets answer before its calls, so its value when a request arrives picks the reply.
 */
package com.solmelio.gansu.dao.remote;

import static org.junit.Assert.*;

import com.solmelio.gansu.common.net.download.DownloadTask.Callbacks.ProgressCallback;
import com.solmelio.gansu.common.net.http.RequestProvider;
import com.solmelio.gansu.dao.model.params.main.*;
import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;
import com.solmelio.gansu.dao.model.params.sxpolitics.*;
import com.solmelio.gansu.dao.model.params.user.*;
import com.solmelio.gansu.dao.parser.ResponseParser;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RemoteDaoTest {
    /**
     * Prefix for calls that take a full address; the interceptor reroutes it to the mock server.
     */
    private static final String P = "https://portal.example/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    /**
     * Only scheme, host and port change, so the dispatcher still sees the path and query each DAO
     * built.
     */
    private final RequestProvider provider = new RequestProvider(new OkHttpClient.Builder().addInterceptor(chain -> {
        HttpUrl url = chain.request().url().newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }).build());
    private final BoardDao board = new BoardDao(null, provider);
    private final MainDao main = new MainDao(null, provider);
    private final CommonParams none = new CommonParams();
    private final List<String> progress = new ArrayList<>();
    /**
     * Logs each report as "current/total" followed by done, for example "11/11true".
     */
    private final ProgressCallback record = (current, total, done) -> progress.add(current + "/" + total + done);
    /** A status, or JSON with ' for " where %s is the request's "METHOD name?query body"; "cut…" breaks off. */
    private String answer;

    {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // An all-digit answer sends just that status. Otherwise quotes become double
                // quotes, and %s becomes the method, the last path segment with its query, and the
                // request body, joined by spaces. A GET of .../getAppMessageBoradContent?id=2
                // gives "GET getAppMessageBoradContent?id=2 ", where the trailing space marks an
                // empty body. The body is cloned so takeRequest can still read it. An answer
                // starting with "cut" drops the connection partway through the body.
                return answer.matches("\\d+") ? new MockResponse().setResponseCode(Integer.parseInt(answer))
                        : new MockResponse().setBody(String.format(answer.replace('\'', '"'), r.getMethod() + " "
                                + r.getPath().substring(r.getPath().lastIndexOf('/') + 1) + " " + r.getBody().clone().readUtf8()))
                        .setSocketPolicy(answer.startsWith("cut") ? SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY : SocketPolicy.KEEP_OPEN);
            }
        });
    }

    /**
     * Puts one field and returns the same object with its own type, so arguments can be built
     * inline.
     */
    private static <T extends CommonParams> T with(T params, String key, String value) {
        params.put(key, value);
        return params;
    }

    @Test
    public void readsBoard() {
        // %<s reuses the summary for content, so one template serves both list and detail replies;
        // the summaries show the list fetched by GET, search posted as a form, and detail sending
        // id in the query.
        answer = "{'list':[{'title':'%s'}],'content':'%<s'}";
        assertEquals("GET getAppMessageBoradList ", board.getBoardList(new BoradListParams()).list.get(0).title);
        assertEquals("POST getAppMessageBoradSearchList keyword=k",
                board.searchBoard(with(new BoradSerchParams(), "keyword", "k")).list.get(0).title);
        assertEquals("GET getAppMessageBoradContent?id=2 ", board.getBoardDetail(new GovDetailParams("2")).content);
    }

    @Test
    public void writesBoard() throws Exception {
        answer = "{'success':true}";
        assertTrue(board.addBoard(with(new BoradEditParams(), "title", "T"))._success);
        assertTrue(board.deleteBoard(new GovDetailParams("2"))._success);
        // takeRequest yields requests in arrival order; the full paths show the /govapi/api/
        // prefix and that delete puts the id both in the path and in the form body.
        for (String sent : List.of("addAppMessageBorad title=T", "deleteAppMessageBorad/2 id=2")) {
            RecordedRequest r = server.takeRequest();
            assertEquals("POST /govapi/api/" + sent, r.getMethod() + " " + r.getPath() + " " + r.getBody().readUtf8());
        }
    }

    @Test
    public void uploadsImage() throws Exception {
        answer = "{'url':'u'}";
        File image = tmp.newFile("a.png");
        Files.writeString(image.toPath(), "PNG");
        assertEquals("u", board.uploadBoardImage(new BoradUpLoadParams(image)).url);
        String body = server.takeRequest().getBody().readUtf8();
        // The part must be named "file", keep the file's own name, and carry its bytes.
        assertTrue(body, body.contains("name=\"file\"; filename=\"a.png\"") && body.contains("PNG"));
    }

    @Test
    public void looksUpFormsAndStatistics() {
        answer = "{'list':[{'name':'%s'}],'replied':3}";
        assertEquals("POST getAppMessageBoradDomain ", board.getBoardDomain(none).list.get(0).name);
        assertEquals("GET getAppMessageBoradLeaderList ", board.getBoardLeaders(none).list.get(0).name);
        assertEquals(3, board.getBoardStatistics(none).replied);
    }

    @Test
    public void checksVersion() {
        answer = "{'versionName':'%s'}";
        // The summary names the JSON file, fetched by GET at the address given.
        assertEquals("GET v.json ", main.checkVersionUpdate(new VersionUpdateParams(P + "v.json")).versionName);
    }

    @Test
    public void getsSplashAd() {
        answer = "{'image':'%s'}";
        // Succeeds on a non-empty image even though the reply holds no success key.
        assertTrue(main.getSplashAd(new RequestSplashADParam(P + "s.json"))._success);
    }

    @Test
    public void readsChannels() {
        answer = "{'list':[{'code':'%s'}],'children':[{'code':'child'}],'code':'%<s','id':'i'}";
        assertEquals("POST getClienttplData ", main.getAppConfig().list.get(0).code);
        assertEquals("POST getChannelById id=1", main.getChannelInfo(with(new ChannelInfoParams(), "id", "1")).code);
        assertEquals("POST getChannelList ", main.getChannelList(new ChannelListParams(null)).list.get(0).code);
        assertEquals("GET top.json ", main.getChannelList(new ChannelListParams("top.json")).list.get(0).code);
        // An empty path returns the children entries as the list.
        assertEquals("child", main.getChildChannelList(new ChannelListParams("")).list.get(0).code);
        answer = "{}";
        // With an empty reply, the child lookup reports failure.
        assertFalse(main.getChildChannelList(new ChannelListParams(P + "c.json"))._success);
    }

    @Test
    public void readsSite() {
        answer = "{'id':'%s','name':'%<s'}";
        assertEquals("GET getSiteInfo ", main.getSiteInfo(false).name);
        // Passing true fetches a site.sitejson file instead of the getSiteInfo endpoint.
        assertEquals("GET site.sitejson ", main.getSiteInfo(true).name);
    }

    @Test
    public void subscribes() throws Exception {
        answer = "{'success':true}";
        assertTrue(main.subscribe(with(new CommonParams(), "channelId", "1"))._success);
        // Fields are sent url-encoded as key=value in the body.
        assertEquals("channelId=1", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void readsPoints() {
        answer = "{'list':[{'name':'%s'}],'points':7}";
        assertEquals("POST list ", main.getIntegralDetail(new IntegralDetailParams()).list.get(0).name);
        assertEquals(7, main.getPersonalIntegral(new PersonalIntegralParams()).points);
    }

    @Test
    public void reportsOpenApp() throws Exception {
        answer = "{'success':true}";
        assertTrue(main.reportOpenApp(with(new OpenAppParams(), "userId", "u"))._success);
        // The open-app report sends its fields as a query under /operationapi/api/ rather than in
        // a body.
        assertEquals("/operationapi/api/operation/statistics/openApp?userId=u", server.takeRequest().getPath());
    }

    @Test
    public void failedAnswerIsUnsuccessful() {
        answer = "500";
        // A 500 status, a non-JSON body, truncated JSON and null input each end as a default
        // instance with _success false, never null or an exception.
        assertFalse(board.getBoardDetail(new GovDetailParams("1"))._success);
        answer = "<html>";
        assertFalse(main.subscribe(none)._success);
        assertFalse(ResponseParser.parseVersionUpdate("{'versionName':")._success);
        assertFalse(ResponseParser.parseSplashAd(null)._success);
    }

    @Test
    public void downloadsFiles() throws Exception {
        answer = "data %s";
        assertTrue(main.downloadFile(tmp.getRoot() + "/f", P + "f/", record));
        // The final report has current equal to total and done set.
        assertEquals("11/11true", progress.get(progress.size() - 1));
        assertTrue(main.downloadFiles(tmp.getRoot().getPath(), List.of(P + "a", P + "b"), null));
        // Each URL's last segment names its file in the directory, and the file holds the body for
        // its own request.
        assertEquals("data GET b ", Files.readString(new File(tmp.getRoot(), "b").toPath()));
        progress.clear();
        // Every later request has its body cut off mid-stream.
        answer = "cut %s";
        assertFalse(main.downloadFile(null, P, null));
        assertTrue(main.downloadFile(tmp.getRoot().getPath(), P + "x", record));
        assertEquals(List.of("100/100true"), progress);
        assertFalse(main.downloadFile(tmp.getRoot() + "/m", P + "m", null));
        // A failed download leaves no partial file behind.
        assertFalse(new File(tmp.getRoot(), "m").exists());
        assertFalse(main.downloadFiles(tmp.getRoot().getPath(), List.of(P + "c", P + "d"), null));
        assertEquals(5, server.getRequestCount());
        // An empty URL list also yields false.
        assertFalse(main.downloadFiles(tmp.getRoot().getPath(), List.of(), null));
    }
}
