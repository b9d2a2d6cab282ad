/*
 * Checks that OkHttpUtil.getAuth sends the token of whoever is logged in at the time of the call.
 * Two users log in in turn, and each calls the STS endpoint. The test then checks that the last
 * STS key the server recorded belongs to the second user.
 */
package com.garledex.app.utils;

import com.garledex.app.AppTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The H5 request client sends the token of the user logged in now, also after a new login. */
public class OkHttpUtilTest extends AppTestBase {

    /**
     * Bridges the async callback to the test thread through a one-slot queue. A failure becomes
     * result -1, so the assertion fails instead of waiting, and poll gives up after 10 seconds.
     */
    private static int resultOfSts() throws InterruptedException {
        final BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        OkHttpUtil.getAuth(server.baseUrl() + "system/aliyun/sts", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answers.add("{\"result\":-1}");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answers.add(response.body().string());
            }
        });
        JsonObject answer = JsonParser.parseString(answers.poll(10, TimeUnit.SECONDS)).getAsJsonObject();
        return answer.get("result").getAsInt();
    }

    @Test
    public void aNewLoginIsSentWithItsOwnToken() throws InterruptedException {
        loginAs("13800000301");
        // Result 200 means the server accepted the request as authorised.
        assertEquals(200, resultOfSts());
        JsonObject second = loginAs("13800000302");
        assertEquals(200, resultOfSts());
        // The newest stsKeys entry must carry the second user's id, not the first one's.
        synchronized (server.state()) {
            int size = server.state().list("stsKeys").size();
            JsonObject last = server.state().list("stsKeys").get(size - 1).getAsJsonObject();
            assertEquals(second.get("id").getAsLong(), last.get("userId").getAsLong());
        }
    }
}
