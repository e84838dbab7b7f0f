/*
 * Starts one server for the whole class from the data file and talks to it with form POSTs,
 * reading each JSON reply. The cars helper lists an owner's plate numbers; the tests add and
 * delete cars through the same post helper.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The backend stand-in keeps the cars the app adds, per owner, until it deletes them. */
public class StubServerTest {

    /**
     * Shared by every test, so cars one test adds stay visible to the others; the tests use
     * different owners, 7 and 8, to keep their lists apart.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port; server.port() then gives the one actually
        // bound.
        server = StubServer.start(0, new File("stubs/server/data.json"));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void aCarAddedForAnOwnerIsListedForThatOwnerOnlyUntilDeleted() throws Exception {
        // The reply's data holds the new car's uid, which the delete call below needs.
        JsonObject added = post("vehiclem/api/app/vehicleAdd", "token=&ownerId=7&vin=654321&engineType=CSS654321&vehNum=鲁A67890&codes=370100");
        assertEquals(200, added.get("code").getAsInt());

        assertEquals(List.of("鲁A67890"), cars("7"));
        assertFalse(cars("1").contains("鲁A67890"));

        // Posting that uid with owner 7 to dmyVehicleList removes the car, so the owner's list is
        // empty again.
        post("vehiclem/api/app/dmyVehicleList", "token=&uid=" + added.get("data").getAsString() + "&ownerId=7");
        assertEquals(List.of(), cars("7"));
    }

    @Test
    public void aCarWithoutVehicleFileIsAnswered1002AndNotAdded() throws Exception {
        // A refused add must leave owner 8 with no cars at all.
        JsonObject refused = post("vehiclem/api/app/vehicleAdd", "token=&ownerId=8&vin=111111&engineType=X1&vehNum=鲁B00001&codes=370100");
        assertEquals(1002, refused.get("code").getAsInt());
        assertEquals(List.of(), cars("8"));
    }

    /**
     * Collects vehicle_number from each entry of data.list in the reply for the given owner.
     */
    private static List<String> cars(String owner) throws Exception {
        List<String> numbers = new ArrayList<>();
        for (JsonElement car : post("vehiclem/api/app/myVehicleList", "token=&ownerId=" + owner).getAsJsonObject("data").getAsJsonArray("list")) {
            numbers.add(car.getAsJsonObject().get("vehicle_number").getAsString());
        }
        return numbers;
    }

    /** A form POST as Retrofit's @FormUrlEncoded sends it, to a host the code names, through the server as proxy. */
    private static JsonObject post(String path, String form) throws Exception {
        // The URL names the app's host, but the request travels through the local server acting as
        // an HTTP proxy.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        HttpURLConnection c = (HttpURLConnection) new URL("http://www.app-server.example/" + path).openConnection(proxy);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Only that character is replaced by its percent-encoded UTF-8 form; the rest of each
            // form used here is plain ASCII.
            out.write(form.replace("鲁", URLEncoder.encode("鲁", StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failed request fails the test instead of
        // returning a body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
