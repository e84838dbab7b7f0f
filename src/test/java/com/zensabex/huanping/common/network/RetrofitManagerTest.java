/*
 * Declares three Retrofit interfaces shaped like a form post, a full-url GET and a multipart
 * upload, creates them through RetrofitManager, and answers them from a local HttpServer whose
 * reply body is the answer field. BASE_URL names an outside host and UserSP the local server, so a
 * request that arrives at all was sent to the UserSP server whatever host its url names. Each test
 * checks the recorded method, path, query and body, then reads the ResponseWrapper fields the
 * reply was parsed into. The server starts before and stops after every test.
 */
package com.zensabex.huanping.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zensabex.huanping.common.file.uploadFile.FileUploadObserver;
import com.zensabex.huanping.common.file.uploadFile.UploadFileRequestBody;
import com.zensabex.huanping.common.sharepreferemces.UserSP;
import com.zensabex.huanping.common.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/** The app's requests, as its *Apis interfaces declare them, answered by the server UserSP points at. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetrofitManagerTest {

    /** Shapes of ModifyApis.GetMapMStationList, the news list call (@Url) and Apis.UploadingImges. */
    interface StationList {
        /**
         * Fields go out as an urlencoded body in declaration order: token=t1&siteType=2.
         */
        @FormUrlEncoded
        @POST("vehiclem/api/app/getStationList")
        Observable<ResponseWrapper<List<Station>>> req(@Field("token") String token, @Field("siteType") String siteType);
    }

    interface NewsList {
        @GET
        Observable<ResponseWrapper<List<Station>>> req(@Url String url, @Query("pageNo") String pageNo);
    }

    interface Upload {
        /**
         * Multipart post to the url passed in, with the part built from the progress-reporting
         * body.
         */
        @Multipart
        @POST
        Observable<ResponseWrapper<Station>> req(@Url String url, @Part MultipartBody.Part file);
    }

    /**
     * Fields are matched by name to the json objects under data.
     */
    static class Station {
        String name;
    }

    private HttpServer server;
    /**
     * Each entry is method, URI and body joined by spaces; a GET's empty body leaves a trailing
     * space.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Reply body for the next request; each test sets it before calling.
     */
    private String answer;

    @Before
    public void startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // A host other than the local server, so requests arrive only through the UserSP url.
        RetrofitManager.BASE_URL = "http://www.app-server.example/";
        UserSP.setUserServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void aFormPostGoesToTheSetServerAndItsAnswerIsRead() {
        answer = "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"name\":\"M站一\"},{\"name\":\"M站二\"}]}";

        // toBlocking().single() waits for the one response, so the request has been recorded when
        // it is read.
        ResponseWrapper<List<Station>> response = RetrofitManager.getInstance().createReq(StationList.class)
                .req("t1", "2").toBlocking().single();

        assertEquals("POST /vehiclem/api/app/getStationList token=t1&siteType=2", requests.get(0));
        assertEquals(200, response.getCode());
        assertEquals("ok", response.getMsg());
        // Index 1 is the second station under data.
        assertEquals("M站二", response.getData().get(1).name);
    }

    @Test
    public void aFullUrlOfAnotherHttpsHostGoesToTheSetServerWithPathAndQuery() {
        answer = "{\"code\":500,\"error\":\"no page\",\"imageUrl\":\"http://img.example/\",\"datum\":[]}";

        // The https host is replaced, yet the path and the query already in the url are kept, with
        // pageNo=3 following as a second parameter.
        ResponseWrapper<List<Station>> response = RetrofitManager.getInstance().createReq(NewsList.class)
                .req("https://data.obd-platform.example/obd-OMS/app/api/getNewsList?type=1", "3").toBlocking().single();

        assertEquals("GET /obd-OMS/app/api/getNewsList?type=1&pageNo=3 ", requests.get(0));
        assertEquals(500, response.getCode());
        assertEquals("no page", response.getError());
        assertEquals("http://img.example/", response.getImageUrl());
        // An empty datum array reads back as an empty list.
        assertTrue(response.getDatum().isEmpty());
    }

    @Test
    public void anUploadReportsItsProgressUpTo100AndSendsTheFile() throws Exception {
        answer = "{\"code\":200,\"data\":{\"name\":\"/upload/a.jpg\"}}";
        // Its last byte is set to 'Z', so finding Z in the recorded body shows the file was sent
        // through to its end.
        File file = File.createTempFile("upload", ".jpg");
        byte[] content = new byte[50000];
        content[49999] = 'Z';
        Files.write(file.toPath(), content);
        List<Integer> progress = new ArrayList<>();
        List<ResponseWrapper<Station>> answers = new ArrayList<>();
        FileUploadObserver<ResponseWrapper<Station>> observer = new FileUploadObserver<ResponseWrapper<Station>>() {
            @Override
            public void onProgress(File f, int percent) {
                progress.add(percent);
            }

            @Override
            public void onNext(ResponseWrapper<Station> response) {
                answers.add(response);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Rethrown as an AssertionError so an upload error cannot pass unnoticed.
                throw new AssertionError(e);
            }
        };

        // The observer is both the progress sink of the request body and the subscriber of the
        // call.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), new UploadFileRequestBody(file, observer));
        RetrofitManager.getInstance().createReq(Upload.class)
                .req("http://data.station.example/obd-OMS/app/api/uploadfile", part).subscribe(observer);

        assertTrue(requests.get(0).startsWith("POST /obd-OMS/app/api/uploadfile "));
        assertTrue(requests.get(0).contains("name=\"files\"; filename=\"" + file.getName() + "\""));
        assertTrue(requests.get(0).contains("Z"));
        // More than one report, the first below 100, the last exactly 100, and none lower than the
        // one before.
        assertTrue(progress.size() > 1 && progress.get(0) < 100);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertEquals("/upload/a.jpg", answers.get(0).getData().name);
    }
}
