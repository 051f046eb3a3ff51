// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: evaluations, owners, routes, shops, accounts, payments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import standin.Ctx.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Store.s;

final class AccountApi {
    private static final Set<String> PAGING = Set.of("pageNum", "pageSize");

    private AccountApi() {}

    static void register(FreightServer app) {
        Store st = app.store;

        app.auth("GET", "evaluate/list", c -> Store.page(Store.newest(st.where("evaluations", e -> c.uid().equals(s(e, "targetId")))), c));
        app.auth("GET", "evaluate/publishList", c -> Store.page(Store.newest(st.where("evaluations", e -> c.uid().equals(s(e, "authorId")))), c));

        app.auth("GET", "owner/detail", c -> {
            JsonObject company = owner(st, c.q("id"));
            JsonObject r = Store.page(Store.newest(st.where("demands", d -> s(company, "id").equals(s(d, "memberId")))), c);
            r.add("company", company);
            return r;
        });

        app.auth("POST", "owner/follow", c -> {
            JsonObject company = owner(st, c.q("id"));
            if (!c.user.has("follows")) c.user.add("follows", new JsonArray());
            JsonArray follows = c.user.getAsJsonArray("follows");
            if (!follows.contains(new JsonPrimitive(s(company, "id")))) follows.add(s(company, "id"));
            return null;
        });

        app.auth("GET", "owner/search", c -> {
            String phone = c.q("phone") == null ? "" : c.q("phone");
            return Store.list(st.where("companies", o -> s(o, "phone") != null && s(o, "phone").contains(phone)));
        });

        app.auth("GET", "route/list", c -> {
            JsonArray out = new JsonArray();
            st.mine("routes", c).forEach(out::add);
            return out;
        });

        app.auth("POST", "route/delete", c -> {
            JsonObject route = st.mineById("routes", c, c.need("id", "路线编号"), "路线不存在");
            st.db.getAsJsonArray("routes").remove(route);
            return null;
        });

        app.auth("POST", "route/setUsed", c -> {
            JsonObject chosen = st.mineById("routes", c, c.need("id", "路线编号"), "路线不存在");
            for (JsonObject r : st.mine("routes", c)) r.addProperty("isUse", r == chosen ? 1 : 0);
            return null;
        });

        app.auth("POST", "shop/list", c -> {
            String name = c.field("name"), type = c.field("type");
            List<JsonObject> rows = st.where("shops", x -> (name == null || String.valueOf(s(x, "name")).contains(name))
                    && (type == null || type.equals(s(x, "type"))));
            JsonObject here = new JsonObject();
            here.addProperty("latitude", c.q("latitude"));
            here.addProperty("longitude", c.q("longitude"));
            Double lat = Store.num(here, "latitude", "纬度"), lng = Store.num(here, "longitude", "经度");
            if (lat != null && lng != null && (lat != 0 || lng != 0)) {
                rows.sort(Comparator.comparingDouble(x -> metres(lat, lng, Store.num(x, "latitude", "纬度"), Store.num(x, "longitude", "经度"))));
            }
            return Store.page(rows, c);
        });

        app.auth("GET", "account/list", c -> {
            List<JsonObject> rows = st.where("accountLogs", a -> {
                if (!c.uid().equals(s(a, "memberId"))) return false;
                for (Map.Entry<String, String> f : c.query.entrySet()) {
                    if (!PAGING.contains(f.getKey()) && !f.getValue().isBlank() && !same(s(a, f.getKey()), f.getValue().trim())) return false;
                }
                return true;
            });
            return Store.page(Store.newest(rows), c);
        });

        app.auth("POST", "account/withDraw", c -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.need("amount", "提现金额"));
            } catch (NumberFormatException e) {
                throw Fail.bad("提现金额格式错误");
            }
            if (amount.signum() <= 0) throw Fail.bad("提现金额必须大于0");
            if (amount.scale() > 2) throw Fail.bad("提现金额最多两位小数");
            JsonObject account = st.account(c.user);
            BigDecimal balance = Store.money(account, "balance");
            if (amount.compareTo(balance) > 0) throw Fail.bad("余额不足");
            BigDecimal after = balance.subtract(amount).setScale(2, RoundingMode.HALF_UP);
            account.addProperty("balance", after);
            JsonObject log = new JsonObject();
            log.addProperty("id", st.nextId());
            log.addProperty("memberId", c.uid());
            log.addProperty("type", 2);
            log.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP));
            log.addProperty("balance", after);
            log.addProperty("remark", "提现");
            log.addProperty("createDt", Store.now());
            st.add("accountLogs", log);
            return null;
        });

        app.auth("GET", "account/bankCards", c -> Store.list(st.mine("bankCards", c)));

        app.auth("POST", "account/bindBankCard", c -> {
            String cardNo = c.needField("cardNo", "银行卡号").replaceAll("\\s", "");
            String bankName = c.needField("bankName", "开户银行"), cardName = c.needField("cardName", "持卡人");
            if (!cardNo.matches("\\d{12,19}")) throw Fail.bad("银行卡号格式错误");
            if (st.find("bankCards", x -> c.uid().equals(s(x, "memberId")) && cardNo.equals(s(x, "cardNo"))) != null) throw Fail.bad("该银行卡已绑定");
            JsonObject card = new JsonObject();
            card.addProperty("id", st.nextId());
            card.addProperty("memberId", c.uid());
            card.addProperty("cardNo", cardNo);
            card.addProperty("bankName", bankName);
            card.addProperty("cardName", cardName);
            st.add("bankCards", card);
            return card;
        });

        app.auth("POST", "pay/wxCreate", c -> {
            JsonObject o = st.order(c, c.need("orderId", "运单编号"));
            JsonObject r = new JsonObject();
            r.addProperty("orderId", s(o, "id"));
            r.addProperty("prepayid", "wx" + Store.token().substring(0, 28));
            r.addProperty("status", "unpaid");
            return r;
        });

        app.auth("POST", "pay/aliCreate", c -> {
            st.order(c, c.need("orderId", "运单编号"));
            return "unpaid";
        });
    }

    private static JsonObject owner(Store st, String id) {
        JsonObject company = st.byId("companies", id);
        if (company == null) throw Fail.missing("货主不存在");
        return company;
    }

    private static boolean same(String have, String want) {
        if (have == null) return false;
        try {
            return new BigDecimal(have).compareTo(new BigDecimal(want)) == 0;
        } catch (NumberFormatException e) {
            return have.equals(want);
        }
    }

    private static double metres(double lat1, double lng1, Double lat2, Double lng2) {
        if (lat2 == null || lng2 == null) return Double.MAX_VALUE;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
