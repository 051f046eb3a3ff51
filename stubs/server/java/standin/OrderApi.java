// Stand-in for the driver app's backend (the servers https://api.freight.example/driver/,
// https://logistics.example/driver/ and https://freight-service.example/driver/, which cannot be had).
// It does the real work on in-memory state. This file: freight demands and the driver's orders.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import standin.Ctx.Fail;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;

import static standin.Store.i;
import static standin.Store.s;

final class OrderApi {
    private static final List<String> COPIED = List.of("goodsName", "goodsType", "carShape", "carLength", "startArea", "endArea",
            "startAddress", "endAddress", "startTag", "endTag", "specs", "unitPrice", "standards", "isTwoReceipt", "isSpecial",
            "contactPhone", "contactName", "receivePhone", "receiveName", "loadTime", "distance", "billingCycleString", "pastTime", "demandNo");
    private static final List<String> SETTLEMENT = List.of("settlementStandard", "fixFeeRemark", "loseWeight", "amountOdd");

    private OrderApi() {}

    static void register(FreightServer app) {
        Store st = app.store;

        app.open("GET", "demand/news", c -> Store.page(Store.newest(st.where("demands", d -> i(d, "status", 0) == 1)), c));

        app.auth("GET", "demand/myList", c -> {
            String status = c.q("status");
            if (status != null && !status.matches("-?\\d+")) throw Fail.bad("状态值无效");
            List<JsonObject> rows = st.where("demands", d -> (status == null || status.equals(s(d, "status")))
                    && st.find("orders", o -> c.uid().equals(s(o, "driverId")) && s(d, "id").equals(s(o, "bulletinId"))) != null);
            return Store.page(Store.newest(rows), c);
        });

        app.open("GET", "order/demandDetail", c -> {
            JsonObject d = st.byId("demands", c.q("id"));
            if (d == null) throw Fail.missing("货源不存在");
            JsonObject r = new JsonObject();
            r.add("order", d);
            r.add("company", st.byId("companies", s(d, "memberId")));
            JsonArray drivers = new JsonArray();
            Store.newest(st.where("orders", o -> s(d, "id").equals(s(o, "bulletinId")) && i(o, "status", 0) != -1)).forEach(drivers::add);
            r.add("drivers", drivers);
            r.addProperty("surplusWeight", Store.money(d, "residueWeight").stripTrailingZeros().toPlainString());
            for (String k : SETTLEMENT) r.addProperty(k, s(d, k));
            r.addProperty("billingCycleString", s(d, "billingCycleString"));
            return r;
        });

        app.auth("GET", "order/newsList", c -> Store.page(Store.newest(st.all("orders")), c));

        app.auth("GET", "order/userOrderList", c -> {
            String uid = c.q("userId") == null ? c.uid() : c.q("userId");
            return Store.page(Store.newest(st.where("orders", o -> uid.equals(s(o, "driverId")))), c);
        });

        app.auth("POST", "order/match", c -> {
            String from = c.field("startAreaCode"), to = c.field("endAreaCode");
            return Store.page(Store.newest(st.where("demands", d -> i(d, "status", 0) == 1
                    && Store.inArea(d.getAsJsonObject("startArea"), from) && Store.inArea(d.getAsJsonObject("endArea"), to))), c);
        });

        app.auth("POST", "order/myList", c -> {
            String status = c.field("status");
            Set<Integer> wanted = status == null ? null : switch (status) {
                case "90" -> Set.of(13, 1, 2, 3);
                case "96" -> Set.of(4, 5, 55, 57);
                default -> {
                    if (!status.matches("-?\\d+")) throw Fail.bad("状态值无效");
                    yield Set.of(Integer.parseInt(status));
                }
            };
            return Store.page(Store.newest(st.where("orders", o -> c.uid().equals(s(o, "driverId"))
                    && (wanted == null || wanted.contains(i(o, "status", 0))))), c);
        });

        app.auth("POST", "order/detail", c -> {
            JsonObject o = st.order(c, c.needField("orderId", "运单编号"));
            JsonObject demand = st.byId("demands", s(o, "bulletinId"));
            JsonObject r = new JsonObject();
            r.add("order", o);
            r.addProperty("reOrder", 0);
            r.addProperty("startLatitude", coord(o, "latitudeConfirm"));
            r.addProperty("startLongitude", coord(o, "longitudeConfirm"));
            r.addProperty("endLatitude", coord(o, "latitudeUnload"));
            r.addProperty("endLongitude", coord(o, "longitudeUnload"));
            for (String k : SETTLEMENT) r.addProperty(k, s(demand, k));
            return r;
        });

        app.auth("POST", "order/confirm", c -> {
            String id = c.field("id");
            if (id != null) return accept(st, c, id, c.field("carId"), i(c.json(), "addOrderType", 0));
            return take(st, c, c.needField("demandId", "运单或货源编号"));
        });

        app.auth("POST", "order/orderConfirm", c -> accept(st, c, c.need("orderId", "运单编号"), null, 0));

        app.auth("POST", "order/updateStatus", c -> {
            JsonObject o = st.order(c, c.needField("id", "运单编号"));
            if (c.field("status") == null || i(c.json(), "status", -99) != 0) throw Fail.bad("不支持的运单状态");
            int isStart = i(o, "isStart", -1);
            if (i(o, "status", 0) != 1 || (isStart != -1 && isStart != 1)) throw Fail.bad("运单当前状态不能开始运输");
            o.addProperty("isStart", 0);
            return null;
        });

        app.auth("POST", "order/cancel", c -> {
            JsonObject o = st.order(c, c.needField("orderId", "运单编号"));
            int status = i(o, "status", 0);
            Double advance = Store.num(o, "orderAdvancePrice", "预付款");
            if (status != 13 && status != 1 && status != 3) throw Fail.bad("运单当前状态不能取消");
            if (advance != null && advance > 0) throw Fail.bad("运单已预付运费，不能取消");
            o.addProperty("status", -1);
            o.addProperty("cancelRemark", c.field("remark"));
            JsonObject d = st.byId("demands", s(o, "bulletinId"));
            if (d != null) d.addProperty("orderCount", Math.max(0, i(d, "orderCount", 0) - 1));
            return null;
        });

        app.auth("POST", "order/sign", c -> sign(st, c));

        app.auth("POST", "order/lading", c -> {
            JsonObject o = st.order(c, c.needField("id", "运单编号"));
            if (i(o, "isSpecial", 0) != 1) throw Fail.bad("该运单无需上传提货单");
            if (s(o, "ladingPath") != null) throw Fail.bad("提货单已上传");
            if (i(o, "status", 0) != 1) throw Fail.bad("运单当前状态不能上传提货单");
            String path = st.upload(c.needField("ladingPath", "提货单照片"), "提货单照片");
            String no = c.needField("ladingNo", "提货单号");
            Double weight = Store.num(c.json(), "ladingWeight", "装货重量");
            if (weight == null || weight <= 0) throw Fail.bad("请输入装货重量");
            o.addProperty("ladingPath", path);
            o.addProperty("ladingNo", no);
            o.addProperty("ladingWeight", weight);
            return null;
        });

        app.auth("POST", "order/updateReceipt", c -> {
            JsonObject o = st.order(c, c.needField("orderId", "运单编号"));
            if (i(o, "status", 0) != 3 || i(o, "isTwoReceipt", 0) != 1) throw Fail.bad("该运单不能修改回单");
            String start = st.upload(c.needField("startReceiptPath", "装货回单照片"), "装货回单照片");
            String end = st.upload(c.needField("receiptPath", "卸货回单照片"), "卸货回单照片");
            o.addProperty("startReceiptImg", start);
            o.addProperty("receiptPath", end);
            o.addProperty("status", 2);
            o.addProperty("receiptDt", Store.now());
            o.addProperty("uploadedBy", "司机上传");
            return null;
        });

        app.auth("POST", "order/bankConfirm", c -> {
            JsonObject o = st.order(c, c.needField("orderId", "运单编号"));
            setCard(o, st.mineById("bankCards", c, c.needField("bankCard", "银行卡"), "银行卡不存在"));
            return null;
        });

        app.auth("POST", "order/log", c -> {
            c.json();
            Double lat = Store.num(headers(c), "latitude", "纬度"), lng = Store.num(headers(c), "longitude", "经度");
            if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw Fail.bad("定位信息无效");
            JsonObject entry = new JsonObject();
            entry.addProperty("driverId", c.uid());
            entry.addProperty("latitude", lat);
            entry.addProperty("longitude", lng);
            entry.addProperty("time", Store.now());
            st.add("positionLog", entry);
            System.out.println("position of driver " + c.uid() + ": " + lat + "," + lng);
            return null;
        });
    }

    private static JsonObject headers(Ctx c) {
        JsonObject h = new JsonObject();
        h.addProperty("latitude", c.header("latitude"));
        h.addProperty("longitude", c.header("longitude"));
        return h;
    }

    private static double coord(JsonObject o, String k) {
        Double d = Store.num(o, k, k);
        return d == null ? 0 : d;
    }

    private static String accept(Store st, Ctx c, String id, String carId, int addOrderType) {
        JsonObject o = st.order(c, id);
        if (i(o, "status", 0) != 13) throw Fail.bad("运单当前状态不能接单");
        if (carId != null) setCar(o, st.mineById("cars", c, carId, "车辆不存在"));
        o.addProperty("status", 1);
        o.addProperty("isStart", -1);
        o.addProperty("addOrderType", addOrderType);
        return id;
    }

    private static String take(Store st, Ctx c, String demandId) {
        JsonObject d = st.byId("demands", demandId);
        if (d == null) throw Fail.missing("货源不存在");
        if (i(d, "status", 0) != 1) throw Fail.bad("货源已关闭");
        JsonObject driver = st.driverOf(c.uid());
        if (driver == null || i(driver, "status", 0) != 1) throw Fail.bad("请先完成司机认证");
        JsonObject car = c.field("carId") == null ? st.find("cars", x -> c.uid().equals(s(x, "memberId")) && s(driver, "carNo").equals(s(x, "carNo")))
                : st.mineById("cars", c, c.field("carId"), "车辆不存在");
        JsonObject o = new JsonObject();
        String id = st.nextId();
        o.addProperty("id", id);
        o.addProperty("orderNo", "YD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id);
        for (String k : COPIED) if (d.has(k)) o.add(k, d.get(k).deepCopy());
        o.addProperty("remark", s(d, "remark"));
        o.addProperty("latitudeConfirm", coord(d, "startLatitude"));
        o.addProperty("longitudeConfirm", coord(d, "startLongitude"));
        o.addProperty("latitudeUnload", coord(d, "endLatitude"));
        o.addProperty("longitudeUnload", coord(d, "endLongitude"));
        JsonObject owner = st.byId("companies", s(d, "memberId"));
        if (owner != null) o.addProperty("avatar", s(owner, "avatar"));
        o.addProperty("bulletinId", s(d, "id"));
        o.addProperty("driverId", c.uid());
        o.addProperty("driverName", s(driver, "name"));
        o.addProperty("driverPhone", s(c.user, "phone"));
        o.addProperty("driverCarNo", s(driver, "carNo"));
        if (car != null) setCar(o, car);
        o.addProperty("calculatePrice", 0);
        o.addProperty("sumPrice", 0);
        o.addProperty("ladingWeight", 0);
        o.addProperty("receiptWeight", 0);
        o.addProperty("status", 1);
        o.addProperty("isStart", -1);
        o.addProperty("isTimeout", 0);
        o.addProperty("reOrder", 0);
        o.addProperty("addOrderType", i(c.json(), "addOrderType", 0));
        o.addProperty("createDt", Store.now());
        st.add("orders", o);
        d.addProperty("orderCount", i(d, "orderCount", 0) + 1);
        return id;
    }

    private static Object sign(Store st, Ctx c) {
        JsonObject b = c.json();
        JsonObject o = st.order(c, c.needField("orderId", "运单编号"));
        int status = i(o, "status", 0), type = i(b, "type", 0);
        if (status != 1 && status != 3) throw Fail.bad("运单当前状态不能签收");
        if (type < 0 || type > 2) throw Fail.bad("签收类型无效");
        Double weight = Store.num(b, "weight", "重量"), receiptWeight = Store.num(b, "receiptWeight", "回单重量");
        if (weight != null && weight < 0 || receiptWeight != null && receiptWeight < 0) throw Fail.bad("重量不能为负数");
        String receipt = c.field("receiptPath") == null ? null : st.upload(c.field("receiptPath"), "回单照片");
        String signature = c.field("signPath") == null ? null : st.upload(c.field("signPath"), "签名图片");
        String startReceipt = c.field("startReceiptImg") == null ? null : st.upload(c.field("startReceiptImg"), "装货回单照片");
        JsonObject card = c.field("bankCard") == null ? null : st.mineById("bankCards", c, c.field("bankCard"), "银行卡不存在");
        JsonObject car = c.field("carId") == null ? null : st.mineById("cars", c, c.field("carId"), "车辆不存在");
        // A special order's 发货单 (type 1) closes its haul like a delivery receipt.
        boolean start = type == 1 && i(o, "isTwoReceipt", 0) == 1;
        if (type == 1 && !start && i(o, "isSpecial", 0) != 1) throw Fail.bad("该运单无需上传装货回单");
        if (start) {
            if (startReceipt == null) throw Fail.bad("请上传装货回单");
        } else {
            if (receipt == null && s(o, "receiptPath") == null) throw Fail.bad("请上传回单照片");
            if (type != 2 && card == null && s(o, "cardNo") == null) throw Fail.bad("请选择收款银行卡");
        }
        if (start) {
            o.addProperty("startReceiptImg", startReceipt);
            if (weight != null) o.addProperty("weight", weight);
        } else {
            if (receipt != null) o.addProperty("receiptPath", receipt);
            if (type == 2 && weight != null) o.addProperty("realWeight", weight);
            o.addProperty("status", 2);
        }
        if (card != null) setCard(o, card);
        if (car != null) setCar(o, car);
        if (signature != null) o.addProperty("signPath", signature);
        if (receiptWeight != null) o.addProperty("receiptWeight", receiptWeight);
        o.addProperty("receiptDt", Store.now());
        o.addProperty("uploadedBy", "司机上传");
        if (!start) price(o);
        return null;
    }

    private static void price(JsonObject o) {
        BigDecimal unit = Store.money(o, "unitPrice");
        String w = s(o, "realWeight") != null ? s(o, "realWeight") : s(o, "weight") != null ? s(o, "weight") : s(o, "ladingWeight");
        BigDecimal total = "车".equals(s(o, "specs")) ? unit : w == null ? null : unit.multiply(new BigDecimal(w));
        if (total == null || total.signum() == 0) return;
        total = total.setScale(2, RoundingMode.HALF_UP);
        o.addProperty("calculatePrice", total);
        o.addProperty("sumPrice", total);
    }

    private static void setCard(JsonObject o, JsonObject card) {
        for (String k : List.of("bankName", "cardNo", "cardName")) o.addProperty(k, s(card, k));
    }

    private static void setCar(JsonObject o, JsonObject car) {
        o.addProperty("carId", s(car, "id"));
        o.addProperty("driverCarNo", s(car, "carNo"));
    }
}
