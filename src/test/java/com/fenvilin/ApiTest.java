/*
 * Base class for the endpoint tests. It boots the application under the test profile with MockMvc
 * and reruns data.sql before every test method. It gives subclasses helpers that send GET or JSON
 * POST requests, require status 200 and parse the body with fastjson. rows flattens a reply's data
 * array into strings for compact assertions. clearCache removes cached Redis answers so one test's
 * cached result cannot leak into the next, and jdbc lets tests change rows directly.
 */
package com.fenvilin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Runs the whole service against the test database, reloaded from data.sql before each test.
 */
@SpringBootTest
@AutoConfigureMockMvc
@ActiveProfiles("test")
@Sql("/data.sql")
public abstract class ApiTest {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected StringRedisTemplate redis;
    @Autowired
    protected JdbcTemplate jdbc;

    protected JSONObject call(String url) throws Exception {
        // andExpect fails the test on any non-200 status before the body is read.
        String body = mvc.perform(get(url)).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body);
    }

    protected JSONObject send(String url, String json) throws Exception {
        String body = mvc.perform(MockMvcRequestBuilders.post(url).contentType("application/json").content(json))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JSON.parseObject(body);
    }

    /** The data rows of url, each as its fields' values joined by ":". */
    protected List<String> rows(String url, String... fields) throws Exception {
        JSONArray data = call(url).getJSONArray("data");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject row = data.getJSONObject(i);
            // A field missing from a row comes out as the text null. A row with ageType 0,
            // channelType 1 and num 1 becomes 0:1:1.
            rows.add(Arrays.stream(fields).map(row::getString).collect(Collectors.joining(":")));
        }
        return rows;
    }

    /** Removes the cached answers whose keys start with prefix. */
    protected void clearCache(String prefix) {
        // keys finds every key matching prefix followed by any text, and a single delete removes
        // them all.
        redis.delete(redis.keys(prefix + "*"));
    }
}
