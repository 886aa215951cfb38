/*
 * Starts a JDK HTTP server on the loopback address that answers one path with the stub countries
 * file. It then points a Retrofit CountryEndpoint, built with the RxJava 2 adapter and the Gson
 * converter, at that server and checks the parsed list.
 */
package com.shopify.mobile.lib.api;

import com.shopify.mobile.lib.model.Country;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountryEndpointTest {

    @Test
    public void listsTheCountriesThatTheServerServes() throws Exception {
        // Serves stubs/, as the README's command does, on a free port of this machine.
        byte[] countries = Files.readAllBytes(Paths.get("stubs/services/countries.json"));
        // Port 0 lets the system pick a free port, and the real port is read back from getAddress
        // when the base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/services/countries.json", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length must match the number of bytes written below.
            exchange.sendResponseHeaders(200, countries.length);
            exchange.getResponseBody().write(countries);
            exchange.close();
        });
        server.start();
        try {
            CountryEndpoint endpoint = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CountryEndpoint.class);

            // blockingGet blocks until the call's result arrives. The asserts expect the stub to
            // list six countries with Canada first.
            List<Country> list = endpoint.listCountries().blockingGet();

            assertEquals(6, list.size());
            assertEquals("Canada", list.get(0).getName());
            assertEquals("CA", list.get(0).getCode());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
