/*
 * Answers the shop, address, order and coupon endpoints by filtering and changing the JSON lists
 * returned by api.list, so every change stays in memory and is seen by the other handlers sharing
 * the same AppApi. Each product is joined to its company by companyId on every request and widened
 * into a ShopBean, while addresses, orders, group orders and held coupons are filtered by the
 * caller's user id. placeOrder checks stock, the one-time limit on special-price goods and an
 * optional "all" coupon before it builds the order, marks the coupon "S" and lowers the product's
 * num. Its payment parameters are built locally from the order number, a random nonce and the
 * clock. A held coupon's state is derived on each read: an "A" coupon whose template's vaildEnd,
 * in seconds, has passed reads as "X". Lists are paged through AppApi.page, and order lists are
 * reversed so the newest come first.
 */
package backend;

import static backend.AppApi.find;
import static backend.AppApi.ok;
import static backend.AppApi.page;
import static backend.AppApi.pick;
import static backend.AppApi.reply;
import static backend.AppApi.reversed;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.objects;
import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * The shop part of the app's backend: goods by industry, shop or keyword, delivery addresses, orders with their
 * express trace, group buys, and coupons (the templates in "cards", those a user holds in "userCards").
 */
class AppShop {

    private final AppApi api;

    AppShop(AppApi api) {
        this.api = api;
    }

    // ---- goods and shops ----

    private JsonObject company(String id) {
        return find(api.list("companies"), "id", id);
    }

    /** A product as the app's ShopBean, with its shop's name and phone. */
    private JsonObject shopBean(JsonObject product) {
        JsonObject company = company(str(product, "companyId"));
        JsonObject bean = product.deepCopy();
        bean.addProperty("companyName", str(company, "companyName"));
        bean.addProperty("servicePhone", str(company, "phone"));
        for (String flag : new String[]{"postage", "isrecom", "limitStatus"}) {
            if (!bean.has(flag)) {
                bean.addProperty(flag, "false");
            }
        }
        if (!bean.has("pics")) {
            bean.add("pics", bean.get("cover"));
        }
        return bean;
    }

    /** The goods whose field ("industry", "companyId" or "keyword") matches, as ShopBeans. */
    private JsonArray goods(String field, String value) {
        JsonArray list = new JsonArray();
        for (JsonObject product : objects(api.list("products"))) {
            JsonObject company = company(str(product, "companyId"));
            boolean match = field.equals("industry") ? str(company, "industry").equals(value)
                    : field.equals("companyId") ? str(product, "companyId").equals(value)
                    : str(product, "title").contains(value) || str(company, "companyName").contains(value);
            if (match) {
                list.add(shopBean(product));
            }
        }
        return list;
    }

    /** getShopList/{industry}/{page} */
    JsonObject goodsOfIndustry(AppApi.Call call) {
        return ok(obj("shopList", obj("list", page(goods("industry", call.arg(0)), call.arg(1)))));
    }

    /** getCompanyParam/{keyword}/{page}: goods whose title or shop name has the keyword. */
    JsonObject searchGoods(AppApi.Call call) {
        return ok(obj("shopList", obj("list", page(goods("keyword", call.arg(0)), call.arg(1)))));
    }

    JsonObject product(AppApi.Call call) {
        JsonObject product = find(api.list("products"), "id", call.arg(0));
        return product == null ? reply(400, "商品不存在", null) : ok(obj("shopProduct", shopBean(product)));
    }

    /** getCompanyProduct/{companyId}/{page} */
    JsonObject companyGoods(AppApi.Call call) {
        JsonObject company = company(call.arg(0));
        if (company == null) {
            return reply(400, "商家不存在", null);
        }
        return ok(obj("companyInfo", pick(company, "companyLogo", "companyName", "companyDesc"),
                "productList", obj("list", page(goods("companyId", call.arg(0)), call.arg(1)))));
    }

    JsonObject networks(AppApi.Call call) {
        JsonObject company = company(call.arg(0));
        return ok(obj("netWorkList", company == null ? new JsonArray() : company.get("netWorkList")));
    }

    /** companyInfo/getCompanyParam/{keyword}/{page}: shops whose name has the keyword. */
    JsonObject searchCompanies(AppApi.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject company : objects(api.list("companies"))) {
            if (str(company, "companyName").contains(call.arg(0))) {
                list.add(pick(company, "id", "companyLogo", "companyName", "companyDesc"));
            }
        }
        return ok(obj("companyList", obj("list", page(list, call.arg(1)))));
    }

    /** uplodFileSingle/{clientGuid}, part "file". */
    JsonObject uploadFile(AppApi.Call call) {
        BackendServer.Part file = call.parts.get("file");
        if (file == null || file.data.length == 0) {
            return reply(400, "请选择图片", null);
        }
        return ok(obj("path", api.store(call.arg(0), file)));
    }

    JsonObject groupOrders(AppApi.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject order : objects(api.list("groupOrders"))) {
            if (str(order, "userId").equals(str(call.user, "id"))) {
                list.add(pick(order, "shopName", "cover", "commName", "num", "createTime", "useTime", "price"));
            }
        }
        return ok(obj("userGroupList", list));
    }

    // ---- addresses ----

    private JsonArray addressesOf(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject address : objects(api.list("addresses"))) {
            if (str(address, "userId").equals(str(user, "id"))) {
                list.add(address);
            }
        }
        return list;
    }

    private static JsonObject addressView(JsonObject address) {
        return pick(address, "id", "userName", "phone", "address", "isDefault");
    }

    JsonObject addresses(AppApi.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject address : objects(addressesOf(call.user))) {
            list.add(addressView(address));
        }
        return ok(list);
    }

    JsonObject defaultAddress(AppApi.Call call) {
        JsonObject address = find(addressesOf(call.user), "isDefault", "true");
        return ok(address == null ? null : addressView(address));
    }

    /** insertAddress (id null) or updateAddress; the first address, or one marked default, becomes the default. */
    JsonObject saveAddress(AppApi.Call call, String id) {
        JsonArray mine = addressesOf(call.user);
        JsonObject address = id == null ? new JsonObject() : find(mine, "id", id);
        if (address == null) {
            return reply(400, "地址不存在", null);
        }
        for (String key : new String[]{"userName", "phone", "address"}) {
            if (call.param(key).trim().isEmpty()) {
                return reply(400, "请填写完整的收货信息", null);
            }
            address.addProperty(key, call.param(key).trim());
        }
        boolean isDefault = "true".equals(call.param("isDefault")) || mine.size() == 0;
        if (isDefault) {
            for (JsonObject other : objects(mine)) {
                other.addProperty("isDefault", "false");
            }
        }
        address.addProperty("isDefault", String.valueOf(isDefault));
        if (id == null) {
            address.addProperty("id", AppApi.nextId(api.list("addresses"), "id"));
            address.add("userId", call.user.get("id"));
            api.list("addresses").add(address);
        }
        return ok(addressView(address));
    }

    JsonObject deleteAddress(AppApi.Call call) {
        JsonObject address = find(addressesOf(call.user), "id", call.arg(0));
        if (address == null) {
            return reply(400, "地址不存在", null);
        }
        api.list("addresses").remove(address);
        return ok(null);
    }

    // ---- orders ----

    /**
     * userOrder: a product, its count, and either a delivery address or (self-pickup goods, isrecom "true") a pickup
     * point of the shop; an optional general coupon ("all") of the user lowers the price. A limited special-price
     * product can be bought once: a second order answers orderCode "ERROR". The order waits for its payment
     * (orderStatus "W"); only the pay service's notice would make it "S", and none reaches this stand-in.
     */
    JsonObject placeOrder(AppApi.Call call) {
        JsonObject product = find(api.list("products"), "id", call.param("shopId"));
        if (product == null) {
            return reply(400, "商品不存在", null);
        }
        int num = num(call.param("shopNum"), 0);
        if (num < 1 || num > product.get("num").getAsInt()) {
            return reply(400, num < 1 ? "购买数量不正确" : "库存不足", null);
        }
        JsonArray orders = api.list("orders");
        boolean limited = "true".equals(str(product, "isrecom")) && "true".equals(str(product, "limitStatus"));
        if (limited) {
            boolean bought = false;
            for (JsonObject order : objects(orders)) {
                bought |= str(order, "userId").equals(str(call.user, "id")) && str(order, "shopId").equals(str(product, "id"));
            }
            if (bought || product.has("limitNum") && !product.get("limitNum").isJsonNull() && num > product.get("limitNum").getAsInt()) {
                return ok(obj("orderCode", "ERROR", "order", null, "sign", null, "parameterMap", null));
            }
        }
        BigDecimal total = product.get("price").getAsBigDecimal().multiply(new BigDecimal(num));
        BigDecimal relief = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (!call.param("cardCode").isEmpty()) {
            coupon = find(userCardsOf(call.user), "cardCode", call.param("cardCode"));
            JsonObject card = coupon == null ? null : card(coupon);
            if (card == null || !status(coupon).equals("A") || !str(card, "cardType").equals("all")
                    || new BigDecimal(str(card, "cardQuota")).compareTo(total) > 0) {
                return reply(400, "优惠券不可用", null);
            }
            relief = new BigDecimal(str(card, "cardQuota"));
        }
        JsonObject order = obj("orderNumber", "LY" + ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (orders.size() + 10),
                "userId", call.user.get("id"), "shopId", product.get("id"), "orderStatus", "W", "num", num, "totalPrice", total,
                "relievePrice", relief.toPlainString(), "paidPrice", total.subtract(relief), "payType", call.param("payType"),
                "remarks", call.param("remarks"), "createTime", AppApi.now());
        if ("true".equals(str(product, "isrecom"))) {
            JsonObject point = find(company(str(product, "companyId")).getAsJsonArray("netWorkList"), "id", call.param("networkId"));
            if (point == null) {
                return reply(400, "请选择自提网点", null);
            }
            order.addProperty("deliverType", "extract");
            order.addProperty("extractAddress", str(point, "networkName") + " " + str(point, "address"));
            order.addProperty("extractCode", BackendServer.code());
        } else {
            JsonObject address = find(addressesOf(call.user), "id", call.param("addressId"));
            if (address == null) {
                return reply(400, "请选择收货地址", null);
            }
            order.addProperty("deliverType", "express");
            for (String key : new String[]{"userName", "phone", "address"}) {
                order.add(key, address.get(key));
            }
        }
        if (coupon != null) {
            coupon.addProperty("cardStatus", "S");
        }
        product.addProperty("num", product.get("num").getAsInt() - num);
        orders.add(order);
        String number = str(order, "orderNumber");
        String nonce = Long.toHexString(BackendServer.RANDOM.nextLong());
        return ok(obj("orderCode", "SUCCESS", "order", obj("orderNumber", number),
                "sign", "out_trade_no=" + number + "&total_amount=" + str(order, "paidPrice") + "&subject=" + str(product, "title"),
                "parameterMap", obj("appid", "luoyiban", "partnerid", "1000001", "prepayid", "wx" + number, "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((number + nonce).hashCode()))));
    }

    /** userOrderInfoList/{userId}: the orders of the token's user, newest first, with their product and shop. */
    JsonObject orders(AppApi.Call call) {
        if (!call.arg(0).equals(str(call.user, "id"))) {
            return reply(400, "无权查看该用户的订单", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : objects(api.list("orders"))) {
            if (str(order, "userId").equals(str(call.user, "id"))) {
                JsonObject product = find(api.list("products"), "id", str(order, "shopId"));
                JsonObject view = pick(order, "orderNumber", "orderStatus", "num", "totalPrice", "relievePrice", "paidPrice", "payType",
                        "deliverType", "expressNumber", "expressCompany", "extractAddress", "extractCode", "userName", "phone", "address",
                        "remarks", "createTime");
                view.add("companyId", product.get("companyId"));
                view.addProperty("companyName", str(company(str(product, "companyId")), "companyName"));
                view.add("cover", product.get("cover"));
                view.add("productTitle", product.get("title"));
                view.add("price", product.get("price"));
                list.add(view);
            }
        }
        return ok(obj("shopOrder", obj("list", reversed(list))));
    }

    /** expressInfoByApp/{orderNumber}: the trace of one of the user's orders (empty until it ships). */
    JsonObject express(AppApi.Call call) {
        JsonObject order = find(api.list("orders"), "orderNumber", call.arg(0));
        if (order == null || !str(order, "userId").equals(str(call.user, "id"))) {
            return reply(400, "订单不存在", null);
        }
        return ok(obj("result", obj("ischeck", str(order, "ischeck").isEmpty() ? "0" : str(order, "ischeck"),
                "data", order.has("expressTraces") ? order.get("expressTraces") : new JsonArray()),
                "order", pick(order, "expressCompany", "expressNumber")));
    }

    // ---- coupons ----

    private JsonObject card(JsonObject userCard) {
        return find(api.list("cards"), "id", str(userCard, "cardId"));
    }

    static boolean expired(JsonObject card) {
        return Long.parseLong(str(card, "vaildEnd")) * 1000 < System.currentTimeMillis();
    }

    /** A held coupon's status: "A" usable, "S" used, "X" expired. */
    private String status(JsonObject userCard) {
        return str(userCard, "cardStatus").equals("A") && expired(card(userCard)) ? "X" : str(userCard, "cardStatus");
    }

    /** A coupon template with its shop's name, description, address and phone (the platform's for "all"). */
    private JsonObject cardView(JsonObject card) {
        JsonObject company = company(str(card, "companyId"));
        JsonObject view = pick(card, "id", "cardType", "cardQuota", "fullPrice", "discountQuota", "comUnit");
        // the seed keeps seconds; the app compares these with the time in milliseconds (TimeUtils.getTimeStame)
        for (String key : new String[]{"vaildStart", "vaildEnd"}) {
            view.addProperty(key, str(card, key) + "000");
        }
        JsonObject owner = company == null ? api.data.getAsJsonObject("platform") : obj("comName", company.get("companyName"),
                "companyDesc", company.get("companyDesc"), "address", company.get("address"), "phone", company.get("phone"));
        for (String key : new String[]{"comName", "companyDesc", "address", "phone"}) {
            view.add(key, owner.get(key));
        }
        return view;
    }

    private JsonObject userCardView(JsonObject userCard) {
        JsonObject view = cardView(card(userCard));
        view.addProperty("cardStatus", status(userCard));
        view.add("cardCode", userCard.get("cardCode"));
        return view;
    }

    private JsonArray userCardsOf(JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject userCard : objects(api.list("userCards"))) {
            if (str(userCard, "userId").equals(str(user, "id"))) {
                list.add(userCard);
            }
        }
        return list;
    }

    /** userCardList/{status} */
    JsonObject userCards(AppApi.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject userCard : objects(userCardsOf(call.user))) {
            if (status(userCard).equals(call.arg(0))) {
                list.add(userCardView(userCard));
            }
        }
        return ok(list);
    }

    /** userCardInfoByCode/{cardCode} */
    JsonObject userCard(AppApi.Call call) {
        JsonObject userCard = find(userCardsOf(call.user), "cardCode", call.arg(0));
        return userCard == null ? reply(400, "优惠券不存在", null) : ok(userCardView(userCard));
    }

    /** userCardTypeAll/{orderTotal}: the user's usable general coupons worth no more than the order. */
    JsonObject orderCoupons(AppApi.Call call) {
        BigDecimal total;
        try {
            total = new BigDecimal(call.arg(0));
        } catch (NumberFormatException e) {
            return reply(400, "订单金额不正确", null);
        }
        JsonArray list = new JsonArray();
        for (JsonObject userCard : objects(userCardsOf(call.user))) {
            JsonObject card = card(userCard);
            if (status(userCard).equals("A") && str(card, "cardType").equals("all") && new BigDecimal(str(card, "cardQuota")).compareTo(total) <= 0) {
                String end = Instant.ofEpochSecond(Long.parseLong(str(card, "vaildEnd"))).atZone(ZoneId.systemDefault()).toLocalDate().toString();
                list.add(obj("cardQuota", card.get("cardQuota"), "cardCode", userCard.get("cardCode"), "createTime", userCard.get("createTime"), "endTime", end));
            }
        }
        return ok(list);
    }

    /** cardReceive/{cardId}: one of each coupon per user, while the template has some left. */
    JsonObject receiveCoupon(AppApi.Call call) {
        JsonObject card = find(api.list("cards"), "id", call.arg(0));
        if (card == null) {
            return reply(400, "优惠券不存在", null);
        }
        String refusal = null;
        if (expired(card)) {
            refusal = "优惠券已过期";
        } else if (find(userCardsOf(call.user), "cardId", call.arg(0)) != null) {
            refusal = "您已领取过该优惠券";
        } else if (card.get("num").getAsInt() <= 0) {
            refusal = "优惠券已领完";
        }
        if (refusal != null) {
            return ok(obj("receiveCode", false, "msg", refusal));
        }
        card.addProperty("num", card.get("num").getAsInt() - 1);
        JsonArray userCards = api.list("userCards");
        userCards.add(obj("cardId", card.get("id"), "userId", call.user.get("id"), "cardCode", "LYQ" + (10000001 + userCards.size()),
                "cardStatus", "A", "createTime", AppApi.now()));
        return ok(obj("receiveCode", true, "msg", "领取成功"));
    }

    /**
     * The coupons on offer (unexpired): cardInfoList/{cardType}/{industry}/{page}, cardInfoListByParam/{keyword}/{page}
     * (shop name or scope), cardInfoByCompanyCode/{companyCode}/{page}.
     */
    JsonObject coupons(AppApi.Call call, String by) {
        JsonArray list = new JsonArray();
        for (JsonObject card : objects(api.list("cards"))) {
            JsonObject company = company(str(card, "companyId"));
            JsonObject view = cardView(card);
            boolean match = by.equals("category") ? str(card, "cardType").equals(call.arg(0)) && str(company, "industry").equals(call.arg(1))
                    : by.equals("company") ? str(company, "companyCode").equals(call.arg(0))
                    : str(view, "comName").contains(call.arg(0)) || str(view, "comUnit").contains(call.arg(0));
            if (match && !expired(card)) {
                list.add(view);
            }
        }
        String page = call.arg(by.equals("category") ? 2 : 1);
        JsonArray shown = page(list, page);
        return ok(obj("cardList", obj("list", shown, "hasNextPage", Math.max(1, num(page, 1)) * AppApi.PAGE_SIZE < list.size())));
    }
}
