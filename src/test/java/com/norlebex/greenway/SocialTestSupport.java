package com.norlebex.greenway;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/**
 * For the social part's tests: the shared server stand-in, and a user logged in as the app's
 * login screen leaves it (LoginManager holds the server's user with its session cookie).
 */
public final class SocialTestSupport {
    private SocialTestSupport() {
    }

    public static GreenWayServer server() throws IOException {
        return AccountTestServer.get();
    }

    /** Logs the phone's user in on the server and in the app; returns the user. */
    public static User login(String phone) throws IOException {
        GreenWayServer server = server();
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        User user = new Gson().fromJson(data, User.class);
        LoginManager.getInstance().loginSuccess(user);
        return user;
    }

    public static void logout() {
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().logout();
        }
    }
}
