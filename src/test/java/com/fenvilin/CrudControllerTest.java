/*
 * Drives the generic list, save, info, update and delete endpoints of four tables through one
 * helper. The helper checks paging totals, round trips and deletion against the row count taken
 * first. Each table test passes two JSON records, the reply key used by info, a field to change
 * and its new value. A last test expects a non-numeric id in the info path to be refused with
 * status 400.
 */
package com.fenvilin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

class CrudControllerTest extends ApiTest {

    /**
     * Saves a and b, pages them one a page, reads b, sets its field to value, then deletes it.
     */
    private void crud(String group, String key, String a, String b, String field, Object value) throws Exception {
        String base = "/job/" + group;
        // With limit 1, the page's totalCount is still the whole table's row count, and it becomes
        // the baseline for every later check.
        long before = call(base + "/list?page=1&limit=1").getJSONObject("page").getLongValue("totalCount");
        send(base + "/save", a);
        send(base + "/save", b);

        // With one row a page, page before+2 holds the last row saved. So b must sit there and a
        // on the page before, which relies on list returning rows in insertion order. With 3 rows
        // before, page 5 holds b and page 4 holds a.
        JSONObject page = call(base + "/list?limit=1&page=" + (before + 2)).getJSONObject("page");
        assertEquals(before + 2, page.getLongValue("totalCount"));
        assertEquals(before + 2, page.getLongValue("totalPage"));
        assertEquals(1, page.getJSONArray("list").size());
        JSONObject row = page.getJSONArray("list").getJSONObject(0);
        // Comparing the parsed request value with the reply's value shows the field came back as
        // it was sent.
        assertEquals(JSON.parseObject(b).get(field), row.get(field));
        assertEquals(JSON.parseObject(a).get(field),
                call(base + "/list?limit=1&page=" + (before + 1)).getJSONObject("page").getJSONArray("list").getJSONObject(0).get(field));

        Object id = row.get("id");
        // The info reply must equal the listed row in every field, id included.
        assertEquals(row, call(base + "/info/" + id).getJSONObject(key));

        JSONObject change = new JSONObject();
        change.put("id", id);
        change.put(field, value);
        send(base + "/update", change.toJSONString());
        // Reading the row back after update shows that only the changed field needs to be sent
        // along with id.
        assertEquals(value, call(base + "/info/" + id).getJSONObject(key).get(field));

        // delete takes a JSON array of ids.
        send(base + "/delete", JSON.toJSONString(new Object[]{id}));
        assertNull(call(base + "/info/" + id).get(key));
        // Only b was removed, so one row more than the baseline remains.
        assertEquals(before + 1, call(base + "/list").getJSONObject("page").getLongValue("totalCount"));
    }

    @Test
    void trips() throws Exception {
        crud("trips", "trips",
                "{\"userId\":\"c1\",\"enteringStationName\":\"Sta1\",\"enteringStationDatetime\":\"2023-05-01T08:00:00\","
                        + "\"leavingStationName\":\"Sta2\",\"leavingStationDatetime\":\"2023-05-01T08:20:00\",\"channelNumber\":3}",
                "{\"userId\":\"c2\",\"enteringStationName\":\"Sta2\",\"enteringStationDatetime\":\"2023-05-02T09:00:00\","
                        + "\"leavingStationName\":\"Sta1\",\"leavingStationDatetime\":\"2023-05-02T09:30:00\",\"channelNumber\":4}",
                "leavingStationName", "Sta3");
    }

    @Test
    void customers() throws Exception {
        crud("customers", "customers",
                "{\"id\":\"zz1\",\"birthdayYear\":1990,\"sex\":0,\"area\":5001}",
                "{\"id\":\"zz2\",\"birthdayYear\":2001,\"sex\":1,\"area\":4403}",
                "birthdayYear", 1985);
    }

    @Test
    void testStation() throws Exception {
        crud("teststation", "testStation",
                "{\"stationName\":\"Sta91\",\"lineName\":\"9号线\",\"district\":\"Dist1\",\"sequence\":1}",
                "{\"stationName\":\"Sta92\",\"lineName\":\"9号线\",\"district\":\"Dist2\",\"sequence\":2}",
                "district", "Dist7");
    }

    @Test
    void workdayset() throws Exception {
        crud("workdayset", "workdayset",
                "{\"date\":\"2030-01-01\",\"attribute\":3}",
                "{\"date\":\"2030-01-02\",\"attribute\":1}",
                "date", "2030-01-05");
    }

    @Test
    void nonNumericIdIsRefused() throws Exception {
        mvc.perform(get("/job/trips/info/abc")).andExpect(status().isBadRequest());
    }
}
