/*
 * Runs the shared API client against a local MockWebServer and checks both what it sends and how
 * it reads the replies. Four canned replies are queued and served in call order, so the api key,
 * auth and two upload calls match them one to one. The requests are taken back in that same order.
 * The server's base URL is passed in through a system property and the stored token through
 * preferences, and both are set before any call. A second test covers the nameNonFormat extension
 * on File.
 */
package com.jaltefen

import com.jaltefen.domain.data.remote.api.Api
import com.jaltefen.domain.util.nameNonFormat
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    @Test
    fun callsSendTheStoredTokenAndParseReplies() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"api_key":"k1"}"""))
        server.enqueue(MockResponse().setBody("""{"token":"t2","user_id":"u7"}"""))
        server.enqueue(MockResponse().setBody("""{"success":true}"""))
        // The fourth reply is an HTTP 500, so the second upload has to end as an error with no
        // value.
        server.enqueue(MockResponse().setResponseCode(500))
        server.start()
        System.setProperty("jaltefen.api.url", server.url("/").toString())
        component.preferences.token = "secret"
        val logged = mutableListOf<String>()
        // Collects every message logged under OkHttp's logger, so the log can be searched for
        // request and reply bodies afterwards.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        })
        val body = RequestBody.create(MediaType.get("application/json"), """{"name":"report"}""")

        assertEquals("k1", Api.clientApi.apiKey().blockingGet().apiKey)
        val auth = Api.clientApi.auth(body).blockingGet()
        assertEquals("t2" to "u7", auth.token to auth.userId)
        assertEquals(true, Api.clientApi.upload(body).blockingGet().success)
        val failed = Api.clientApi.upload(body).test().await()
        failed.assertNoValues()
        assertEquals(1, failed.errorCount())

        // takeRequest returns requests in arrival order, so index 1 is the auth call whose JSON
        // body is compared below.
        val requests = List(4) { server.takeRequest() }
        assertEquals(listOf("GET /api_key", "POST /auth", "POST /upload", "POST /upload"), requests.map { "${it.method} ${it.path}" })
        assertEquals(List(4) { "Bearer secret" }, requests.map { it.getHeader("Authorization") })
        assertEquals("""{"name":"report"}""", requests[1].body.readUtf8())
        // Bodies hold credentials and tokens, so none reaches the log.
        assertTrue(logged.isNotEmpty() && logged.none { "report" in it || "token" in it })
        server.shutdown()
    }

    @Test
    fun fileNamesWithoutAnExtension() {
        // nameNonFormat keeps a name with no dot whole, and gives an empty string for a name that
        // starts with a dot.
        assertEquals("report" to "", File("report").nameNonFormat to File(".hidden").nameNonFormat)
    }
}
