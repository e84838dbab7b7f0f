// Backend stand-in (stubs/server): what the stand-in server does on each path the app calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import server.StubServer.Req;

/**
 * What the backend stand-in (see {@link StubServer}) does on each path: one line of {@link #TABLE}
 * per path, {@code path action collection tokens...}. A request matches the line whose path ends
 * its own path, whatever the host. The tokens:
 * <pre>
 *   f         the record's field f equals the request's parameter f
 *   f=p       f equals parameter p;   f~p  f contains p;   f^p  f starts with p
 *   f&gt;=p, f&lt;=p f compared with p (as text, on the length of the shorter)
 *   f==p      f equals p, also when p is empty (then f must be empty)
 *   f:v       f equals the constant v
 *             (a filter is skipped when its parameter is empty, but an empty owner (ownerId,
 *             userId, memberId: a caller not signed in) or car number (vehicleNumber, vehicleNum:
 *             a user without a car) matches nothing; a record without the field passes)
 *   +f=x      sets f (f.g: in the nested object f; *: every field of x) to x: a parameter (on
 *             reads: a field of the record), 'text, [], $id, $now, $today, $inc (f + 1),
 *             $distance (metres from parameters lat/lng to the record's latitude/longitude),
 *             $date:p (parameter p, a date the app sends as Date.toString(), as yyyy-MM-dd HH:mm:ss),
 *             coll@p (the record of coll whose id is parameter p), coll.g@p (its field g)
 *   &amp;k=v      an option of the action; an unknown k gives parameter k the default v
 * </pre>
 * Actions: list (data = the records), page (data = {list, pageNo, pageSize, count, totalPage,
 * lastPage, ...} by pageNo/pageNumber/page and pageSize/limit), one (the last match; &amp;field=g
 * gives its field g; &amp;optional gives null when none), count, sum (fields of the matches added
 * up, &amp;avg= and &amp;max= fields averaged or the largest, count = how many), distinct (the
 * values of &amp;field=), add (stores the parameters, less token, as a record; &amp;unique=f,g
 * replaces the record with the same f and g), update (sets the non-empty parameters not used to
 * find the record), delete, default (update, then &amp;flag= false on the other records with the same
 * &amp;group=); &amp;desc lists newest first, &amp;reply=record answers the record instead of its id.
 * The other actions are the methods below and in {@link Shop}.
 *
 * <p>A known "token" (from a sign-in) fills in userId and memberId; an unknown one is answered
 * 422 to the Kotlin mall, which then asks to sign in again.
 */
final class Routes {

    private static final String VM = "vehiclem/api/app/", OBD = "obd-OMS/app/api/", SHOP = "shop/api/";

    private static final String[] TABLE = {
        // the station server, BASE_URL + vehiclem/api/app/ (Apis, CheckResultApis, ModifyApis; news on its own host)
        VM + "getVehicleByVehNum     one      vehicleFiles   vehicleNumber=vehNum",
        VM + "vehicleFileAdd         vehicleFile vehicleFiles &unique=vehicleNumber +vehicleNumber=vehNum +rm=RM",
        VM + "vehicleAdd             vehicleAdd",
        VM + "myVehicleList          page     cars           ownerId",
        VM + "dmyVehicleList         delete   cars           id=uid ownerId",
        VM + "setVehicleList         default  cars           id=uid +is_default_car='true &flag=is_default_car &group=ownerId",
        VM + "getVehType             list     carTypes",
        VM + "testRecord             page     testRecords    userId vehicleNum engineType &desc",
        VM + "test/getTestInfo       one      testRecords    id",
        VM + "getMrecordList         page     serviceRecords userId=id type &desc",
        VM + "getMgasDetail          one      serviceRecords orderNo vehicleNumber",
        VM + "getMupkeepDetail       one      serviceRecords orderNo vehicleNumber",
        VM + "getMfreetestDetail     one      serviceRecords orderNo vehicleNumber",
        VM + "getTMstationAuditList  page     stations       name~mStationName codes +distance=$distance",
        VM + "getStationList         page     stations       siteType name~search codes",
        VM + "getStationSummary      one      stations       id=siteNo siteType +distance=$distance",
        VM + "getMDetail             stationComments comments mid",
        VM + "getMaintainGoods       page     goods          mid +goodsId=id +prices=price +imgpath=image",
        VM + "vehicleOrder           add      bookings       +orderNo=$id +orderStatus='未开始 +paystatus='0 +vehicleNumber=carNo +content=orderType +mname=stations.name@mid +address=stations.address@mid +createDate=$now",
        VM + "getAdvanceInfo         page     adverts        codes",
        VM + "getmAdvanceInfo        page     notices        codes",
        VM + "getCustomerComment     page     comments       codes &desc",
        VM + "addCommentLike         update   comments       id=commentId +likes=$inc +isLike='1 &reply=record",
        VM + "userLogin              login",
        VM + "getSmsCode             sms",
        VM + "findBackPwd            findBack",
        VM + "completeMaterial       update   users          id &reply=record",
        VM + "getNewsList            list     news           codes=code &desc",
        VM + "findNewsById           one      news           id &field=content",

        // the mine tab, BASE_URL + vehiclem/api/app/ (MyApis)
        VM + "getCustomerServiceTel  one      serviceTel     &field=tel",
        VM + "uploadfile             upload",
        VM + "addUserPhoto           update   users          id=userId",
        VM + "modifyUserInfo         update   users          id=userId &reply=record",
        VM + "getOrderList           orders   bookings       userId &desc",
        VM + "cancelOrder            update   bookings       orderNo userId +orderStatus='已取消",
        VM + "commitPaytype          update   bookings       orderNo +paytype='线下",
        VM + "addOrderEvaluate       evaluate comments       +content=commennt +commentTime=$now +name=users.nickName@userId +tel=users.phone@userId +photo=users.photo@userId +mastation=stations.name@mid",
        VM + "getPjInfo              evaluation commentReplies commentId=id",
        VM + "addPjComment           add      commentReplies +commentTime=$now +name=users.nickName@userId +tel=users.phone@userId +photo=users.photo@userId",
        VM + "addQuestion            add      questions      +updateDate=$now",
        VM + "getQuestionList        page     questions      userId &desc",
        VM + "getExpertList          page     questions      question~search codes &desc",
        VM + "addFeedback            add      feedbacks      +updateDate=$now",
        VM + "getFeedbackList        page     feedbacks      userId &desc",
        VM + "getSupportCategoryList list     supportCategories",
        VM + "getSaleSupportList     list     supportItems   categoryId codes",

        // the OBD hosts, */obd-OMS/app/api/ (full URLs in the presenters)
        OBD + "control/checkObd            one      obdBindings   vehicleNumber &optional",
        OBD + "obdBindVeh                  add      obdBindings   &unique=vehicleNumber +bindTime=$now",
        OBD + "control/setCarType          update   obdBindings   vehicleNumber",
        OBD + "control/unbindObd           delete   obdBindings   vehicleNumber",
        OBD + "getobdinfo                  one      obdBindings   vehicleNumber",
        OBD + "getBrandList                list     brands",
        OBD + "getvehinfo                  one      vehicleFiles  vehicleNumber",
        OBD + "getCarStatus                one      carStatus     vehicleNumber",
        OBD + "getcoordinate               one      carStatus     vehicleNumber",
        OBD + "getCarDetails               list     carStatus     vehicleNumber",
        OBD + "obddata/dataflow            one      dataflow      vehicleNumber",
        OBD + "obddata/dataflowByEventTime one      dataflow      vehicleNumber eventTime<=eventTime",
        OBD + "obdlist                     page     obdData       vehicleNumber &list=resultList &desc",
        OBD + "obdcount                    one      obdStats      vehicleNumber",
        OBD + "getobddate                  one      diagnoseReports vehicleNumber",
        OBD + "getgzmtoday                 one      faultCodes    vehicleNumber",
        OBD + "control/OBDPhysicalTest     one      diagnoses     vehicleNumber",
        OBD + "control/clearDTC            update   diagnoses     vehicleNumber +dtcList=[] +faultNum='0 &reply=record",
        OBD + "trip/list                   page     trips         vehicleNumber startTime^date &desc",
        OBD + "trip/detail                 one      trips         id=tripId",
        OBD + "trip/statistics             sum      trips         vehicleNumber startTime^date &max=maxSpeed &avg=avgSpeed",
        OBD + "trip/dayAndCount            distinct trips         vehicleNumber startTime^yearMonth &field=date",
        OBD + "gettriptoday                sum      trips         vehicleNumber startTime>=startTime startTime<=endTime &startTime=$today +tripNum=count +sumTime=costtime +sumMoney=money",
        OBD + "gettdsoon                   sum      trips         vehicleNumber &avg=score +sumTime=costtime +sumMoney=money",
        OBD + "tdsoonview                  list     locations     vehicleNumber eventTime>=startTime eventTime<=endTime",
        OBD + "gettriplist                 list     locations     vehicleNumber eventTime>=startTime eventTime<=endTime",
        OBD + "waring/getUnReadWaringCount count    warnings      vehicleNumber isRead:false",
        OBD + "waring/list                 page     warnings      vehicleNumber &desc",
        OBD + "waring/dictlist             list     warnSettings",
        OBD + "waring/setting              update   warnSettings  id=warnId",
        OBD + "waring/pushSetting          add      pushSettings  &unique=vehicleNumber",
        OBD + "control/setCircularFence    add      fences        +type='1 +areaId=$id +detailinfo.name=name +detailinfo.radius=r",
        OBD + "control/fenceList           list     fences        vehicleNumber",
        OBD + "control/delFence            delete   fences        id vehicleNumber",
        OBD + "getmbtel                    list     messages      vehicleNumber &desc",
        OBD + "getimphint                  one      hints         vehicleNumber",
        OBD + "getwlotoday                 one      weather       code",
        OBD + "carcount                    carcount",
        OBD + "uploadfile                  upload",
        OBD + "getfuel                     list     fuel          vehicleNumber &desc",
        OBD + "savefuel                    add      fuel          +addDate=$date:addDate",
        OBD + "saveins                     add      insurance",
        OBD + "savemain                    add      maintenance",
        OBD + "saveyearins                 add      inspections",
        OBD + "saverepa                    add      repairs",
        OBD + "saveotherp                  add      others",

        // the shop server, BASE_URL + shop/api/ (MallApi, the Kotlin mall's UserApi and OrderApi, plain OkHttp)
        SHOP + "account/send_sms.jhtml        sms",
        SHOP + "account/login.jhtml           login",
        SHOP + "account/register.jhtml        register",
        SHOP + "mstation.jhtml                list     stations   +choosed='false",
        SHOP + "productCategory.jhtml         list     categories parentId==parentId +select='false",
        SHOP + "productCategory/classification.jhtml classification goods mid",
        SHOP + "goods/detail.jhtml            goodsDetail",
        SHOP + "goods/getReview.jhtml         page     reviews    goodsId=id &desc",
        SHOP + "goods/searchGoods.jhtml       page     goods      name~keyword",
        SHOP + "index/ad.jhtml                list     ads",
        SHOP + "index/hot.jhtml               page     goods      isHot:true",
        SHOP + "index/recommend.jhtml         page     goods      isRecommend:true",
        SHOP + "index/buy.jhtml               bought",
        SHOP + "cart/add.jhtml                cartAdd",
        SHOP + "cart/cartList.jhtml           cartList",
        SHOP + "cart/count.jhtml              cartCount",
        SHOP + "cart/modify.jhtml             cartModify",
        SHOP + "cart/delete.jhtml             cartDelete",
        SHOP + "order/checkout.jhtml          checkout",
        SHOP + "order/create.jhtml            orderCreate",
        SHOP + "order/payment.jhtml           payInfo",
        SHOP + "payment/submit.jhtml          pay",
        SHOP + "payment/submits.jhtml         pay",
        SHOP + "member/order/list.jhtml       page     orders     memberId state=status &desc",
        SHOP + "member/order/view.jhtml       orderView",
        SHOP + "member/order/cancel.jhtml     orderState &to=4",
        SHOP + "member/order/refunds.jhtml    orderState &to=5",
        SHOP + "member/order/receive.jhtml    orderState &to=3",
        SHOP + "member/receiver/list.jhtml    page     receivers  memberId",
        SHOP + "member/receiver/save.jhtml    add      receivers  +area_name=areas.name@area_id +is_default='false",
        SHOP + "member/receiver/update.jhtml  default  receivers  id memberId +area_name=areas.name@area_id &flag=is_default &group=memberId",
        SHOP + "member/receiver/delete.jhtml  delete   receivers  id memberId",
        SHOP + "member/receiver/area.jhtml    list     areas      parentId==parentId +value=id",
        SHOP + "member/coupon_code/list.jhtml page     coupons    memberId isUsed",
        SHOP + "member/coupon_code/valid.jhtml list    coupons    memberId isUsed:false",
        SHOP + "member/favorite/list.jhtml    page     favorites  memberId",
        SHOP + "member/favorite/add.jhtml     add      favorites  &unique=memberId,goodsId +*=goods@goodsId",
        SHOP + "member/favorite/delete.jhtml  delete   favorites  id memberId",
        SHOP + "index/category.jhtml          homeCategory",
        SHOP + "index/like.jhtml              page     goods",
        SHOP + "index/new.jhtml               page     goods      &desc",
        SHOP + "index/hotSearch.jhtml         one      hotSearch  &field=keywords",
        SHOP + "goods/list.jhtml              categoryGoods",
        SHOP + "goods/search.jhtml            list     goods      name~keyword",
        SHOP + "cart/list.jhtml               cartItems",
        SHOP + "order_push.php                update   bookings   id=work_order_id",
        SHOP + "order_receive.php             update   bookings   id=work_order_id +orderStatus='已完成",

        // outside services the screens call with a plain OkHttp client
        "wap/tmpl/product_detail.html          cartAdd",
        "oauth/2.0/token                       ocrToken",
        "rest/2.0/ocr/v1/vehicle_license       ocr",
        "geocoder                              geocode",
    };

    private static final Set<String> OPTIONS = Set.of("optional", "field", "list", "avg", "max", "unique",
            "reply", "flag", "group", "desc", "to");

    record Rule(String path, String action, String coll, List<String> where, List<String> sets, Map<String, String> opts) {
    }

    private final StubServer server;
    private final Store store;
    private final Shop shop;
    private final List<Rule> rules = new ArrayList<>();
    private final Random random = new Random();

    Routes(StubServer server) {
        this.server = server;
        this.store = server.store();
        this.shop = new Shop(this, store);
        for (String line : TABLE) {
            String[] t = line.trim().split("\\s+");
            List<String> where = new ArrayList<>(), sets = new ArrayList<>();
            Map<String, String> opts = new LinkedHashMap<>();
            boolean named = t.length > 2 && !t[2].startsWith("&") && !t[2].startsWith("+");
            String coll = named ? t[2] : "";
            for (int i = named ? 3 : 2; i < t.length; i++) {
                if (t[i].startsWith("+")) sets.add(t[i].substring(1));
                else if (t[i].startsWith("&")) opts.put(before(t[i].substring(1), '='), after(t[i], '='));
                else where.add(t[i]);
            }
            rules.add(new Rule(t[0], t[1], coll, where, sets, opts));
        }
    }

    /** The answer to a request, or null when no line of the table has its path. */
    JsonElement answer(Req r) {
        Rule rule = null;
        for (Rule each : rules) {
            if (r.path.endsWith("/" + each.path) && (rule == null || each.path.length() > rule.path.length())) rule = each;
        }
        if (rule == null) return null;
        for (Map.Entry<String, String> o : rule.opts.entrySet()) {
            if (!OPTIONS.contains(o.getKey()) && r.get(o.getKey()).isEmpty()) {
                JsonElement v = value(o.getValue(), r, new JsonObject(), false);
                r.params.put(o.getKey(), v == null ? "" : v.getAsString());
            }
        }
        JsonObject session = r.get("token").isEmpty() ? null : first(store.find("sessions", s -> Store.str(s, "token").equals(r.get("token"))));
        if (session != null) {
            for (String key : List.of("userId", "memberId")) if (r.get(key).isEmpty()) r.params.put(key, Store.str(session, "userId"));
        } else if (r.kotlin && r.params.containsKey("token")) {
            return StubServer.fail(422, "登录信息已过期，请重新登录");
        }
        // the Kotlin mall's member pages need its own sign-in (LoginFragment), as the shop's session
        if (session == null && r.kotlin && rule.path.startsWith(SHOP + "member/")) return StubServer.fail(422, "请先登录");
        return switch (rule.action) {
            case "list" -> ok(r, Store.array(read(rule, r)));
            case "page" -> ok(r, page(read(rule, r), r, rule.opts.getOrDefault("list", "list")));
            case "one" -> one(rule, r);
            case "count" -> ok(r, new JsonPrimitive(read(rule, r).size()));
            case "sum" -> ok(r, sum(rule, r));
            case "distinct" -> distinct(rule, r);
            case "add" -> reply(rule, r, add(rule, r));
            case "update", "default" -> update(rule, r);
            case "delete" -> delete(rule, r);
            case "vehicleFile" -> vehicleFile(rule, r);
            case "vehicleAdd" -> vehicleAdd(r);
            case "carcount" -> carcount(r);
            case "stationComments" -> stationComments(rule, r);
            case "orders" -> orders(rule, r);
            case "evaluate" -> evaluate(rule, r);
            case "evaluation" -> evaluation(rule, r);
            case "upload" -> upload(r);
            case "sms" -> sms(r);
            case "login" -> login(r);
            case "findBack" -> findBack(r);
            case "register" -> register(r);
            case "ocrToken" -> raw("access_token", UUID.randomUUID().toString(), "expires_in", 2592000);
            case "ocr" -> ocr();
            case "geocode" -> geocode(r);
            default -> shop.answer(rule, r);
        };
    }

    // ---- the generic actions

    /** The records that pass the rule's filters, each a copy with the rule's fields set. */
    List<JsonObject> read(Rule rule, Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : store.find(rule.coll, rec -> matches(rec, rule.where, r))) {
            JsonObject copy = rec.deepCopy();
            apply(rule.sets, copy, r, true);
            found.add(copy);
        }
        if (rule.opts.containsKey("desc")) Collections.reverse(found);
        return found;
    }

    private static final Set<String> OWNERS = Set.of("ownerId", "userId", "memberId");
    private static final Set<String> CAR_NUMBERS = Set.of("vehicleNumber", "vehicleNum");

    static boolean matches(JsonObject rec, List<String> where, Req r) {
        for (String w : where) {
            String[] c = condition(w);
            String field = c[0], op = c[1], want = op.equals(":") ? c[2] : r.get(c[2]);
            if (want.isEmpty() && (OWNERS.contains(field) || CAR_NUMBERS.contains(field))) return false;
            if (!op.equals("==") && (want.isEmpty() || !rec.has(field))) continue;
            String have = Store.str(rec, field);
            int n = Math.min(have.length(), want.length());
            boolean pass = switch (op) {
                case "~" -> have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT));
                case "^" -> have.startsWith(want);
                case ">=" -> have.substring(0, n).compareTo(want.substring(0, n)) >= 0;
                case "<=" -> have.substring(0, n).compareTo(want.substring(0, n)) <= 0;
                default -> have.equals(want);
            };
            if (!pass) return false;
        }
        return true;
    }

    /** A filter token as {field, operator, parameter or constant}. */
    private static String[] condition(String w) {
        for (String op : new String[] {">=", "<=", "==", "~", "^", ":", "="}) {
            int at = w.indexOf(op);
            if (at > 0) return new String[] {w.substring(0, at), op, w.substring(at + op.length())};
        }
        return new String[] {w, "=", w};
    }

    /** The parameters named by the rule's filters; a write needs all of them. */
    private static List<String> keys(Rule rule) {
        List<String> keys = new ArrayList<>();
        for (String w : rule.where) if (!condition(w)[1].equals(":")) keys.add(condition(w)[2]);
        return keys;
    }

    private JsonElement one(Rule rule, Req r) {
        List<JsonObject> found = read(rule, r);
        JsonObject rec = found.isEmpty() ? null : found.get(rule.opts.containsKey("desc") ? 0 : found.size() - 1);
        if (rec == null) return rule.opts.containsKey("optional") ? ok(r, JsonNull.INSTANCE) : no(r, "没有找到记录");
        String field = rule.opts.get("field");
        return ok(r, field == null ? rec : rec.get(field));
    }

    JsonObject page(List<JsonObject> all, Req r, String listKey) {
        int size = number(r, "pageSize", "limit", "pageRow");
        int no = Math.max(1, number(r, "pageNo", "pageNumber", "page"));
        if (size <= 0) {
            size = Math.max(1, all.size());
            no = 1;
        }
        int pages = (all.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.add(listKey, Store.array(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size))));
        for (String key : List.of("pageNo", "pageNumber")) page.addProperty(key, no);
        page.addProperty("pageSize", size);
        for (String key : List.of("count", "total", "totalCount")) page.addProperty(key, all.size());
        for (String key : List.of("totalPage", "allPage")) page.addProperty(key, pages);
        page.addProperty("lastPage", no >= pages);
        return page;
    }

    private static int number(Req r, String... names) {
        for (String name : names) {
            try {
                if (!r.get(name).isEmpty()) return Integer.parseInt(r.get(name).trim());
            } catch (NumberFormatException ignored) {
                // not a page number
            }
        }
        return 0;
    }

    private JsonObject sum(Rule rule, Req r) {
        List<String> avg = List.of(rule.opts.getOrDefault("avg", "").split(","));
        List<String> max = List.of(rule.opts.getOrDefault("max", "").split(","));
        List<JsonObject> found = store.find(rule.coll, rec -> matches(rec, rule.where, r));
        JsonObject total = new JsonObject();
        for (JsonObject rec : found) {
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                String key = e.getKey();
                JsonElement v = e.getValue();
                if (!v.isJsonPrimitive() || key.equals("id")) continue;
                boolean number = v.getAsJsonPrimitive().isNumber();
                String have = Store.str(total, key);
                if (!number) {
                    // texts: the earliest start, the latest of the rest
                    boolean earlier = key.startsWith("start") ? v.getAsString().compareTo(have) < 0 : v.getAsString().compareTo(have) > 0;
                    if (have.isEmpty() || earlier) total.add(key, v);
                } else if (max.contains(key)) {
                    total.addProperty(key, Math.max(Store.num(total, key), v.getAsDouble()));
                } else {
                    total.addProperty(key, Store.num(total, key) + v.getAsDouble() / (avg.contains(key) ? found.size() : 1));
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : total.entrySet()) {
            if (e.getValue().getAsJsonPrimitive().isNumber()) e.setValue(Store.text(Math.round(e.getValue().getAsDouble() * 100) / 100.0));
        }
        total.addProperty("count", found.size());
        apply(rule.sets, total, r, true);
        return total;
    }

    private JsonElement distinct(Rule rule, Req r) {
        String field = rule.opts.get("field");
        Set<String> values = new LinkedHashSet<>();
        for (JsonObject rec : read(rule, r)) values.add(Store.str(rec, field));
        JsonArray list = new JsonArray();
        for (String v : values) list.add(raw(field, v));
        return ok(r, list);
    }

    /** Stores the request's parameters as a record; the rule's fields set on top. */
    JsonObject add(Rule rule, Req r) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", store.nextId(rule.coll));
        r.params.forEach((k, v) -> {
            if (!k.equals("token")) rec.addProperty(k, v);
        });
        apply(rule.sets, rec, r, false);
        String unique = rule.opts.get("unique");
        if (unique != null) {
            store.remove(rule.coll, old -> Arrays.stream(unique.split(",")).allMatch(f -> Store.str(old, f).equals(Store.str(rec, f))));
        }
        return store.add(rule.coll, rec);
    }

    private JsonElement update(Rule rule, Req r) {
        List<String> keys = keys(rule);
        if (keys.stream().anyMatch(k -> r.get(k).isEmpty())) return no(r, "缺少参数 " + keys);
        List<JsonObject> found = store.find(rule.coll, rec -> matches(rec, rule.where, r));
        if (found.isEmpty()) return no(r, "没有找到记录");
        for (JsonObject rec : found) {
            r.params.forEach((k, v) -> {
                if (!v.isEmpty() && !k.equals("token") && !k.equals("id") && !keys.contains(k)) rec.addProperty(k, v);
            });
            apply(rule.sets, rec, r, false);
            String flag = rule.opts.get("flag"), group = rule.opts.get("group");
            if (flag != null && Boolean.parseBoolean(Store.str(rec, flag))) {
                for (JsonObject other : store.find(rule.coll, o -> o != rec && Store.str(o, group).equals(Store.str(rec, group)))) {
                    other.addProperty(flag, false);
                }
            }
        }
        return reply(rule, r, found.get(found.size() - 1));
    }

    private JsonElement delete(Rule rule, Req r) {
        List<String> keys = keys(rule);
        if (keys.stream().anyMatch(k -> r.get(k).isEmpty())) return no(r, "缺少参数 " + keys);
        int removed = store.remove(rule.coll, rec -> matches(rec, rule.where, r));
        return removed == 0 ? no(r, "没有找到记录") : ok(r, new JsonPrimitive(String.valueOf(removed)));
    }

    private JsonObject reply(Rule rule, Req r, JsonObject rec) {
        return ok(r, "record".equals(rule.opts.get("reply")) ? rec : new JsonPrimitive(Store.str(rec, "id")));
    }

    /** Sets the rule's "+f=x" fields on a record. */
    void apply(List<String> sets, JsonObject rec, Req r, boolean fromRecord) {
        for (String set : sets) {
            String field = before(set, '='), expr = after(set, '=');
            JsonElement v = expr.equals("$inc") ? Store.text(Store.num(rec, field) + 1) : value(expr, r, rec, fromRecord);
            if (v == null || v.isJsonNull()) continue;
            if (field.equals("*") && v.isJsonObject()) v.getAsJsonObject().entrySet().forEach(e -> rec.add(e.getKey(), e.getValue()));
            else Store.set(rec, field, v);
        }
    }

    private JsonElement value(String expr, Req r, JsonObject rec, boolean fromRecord) {
        if (expr.startsWith("'")) return new JsonPrimitive(expr.substring(1));
        if (expr.equals("[]")) return new JsonArray();
        if (expr.equals("$id")) return rec.get("id");
        if (expr.equals("$now")) return new JsonPrimitive(now("yyyy-MM-dd HH:mm:ss"));
        if (expr.equals("$today")) return new JsonPrimitive(now("yyyy-MM-dd"));
        if (expr.startsWith("$date:")) return dateTime(r.get(expr.substring(6)));
        if (expr.equals("$distance")) return distance(r, rec);
        int at = expr.indexOf('@');
        if (at > 0) {
            String coll = before(expr.substring(0, at), '.'), param = expr.substring(at + 1);
            JsonObject other = store.byId(coll, r.get(param).isEmpty() ? Store.str(rec, param) : r.get(param));
            if (other == null) return null;
            return expr.substring(0, at).contains(".") ? other.get(after(expr.substring(0, at), '.')) : other.deepCopy();
        }
        if (fromRecord ? rec.has(expr) : !r.params.containsKey(expr)) return rec.get(expr);
        return new JsonPrimitive(r.get(expr));
    }

    private static JsonElement distance(Req r, JsonObject rec) {
        double lat1 = Store.num(r.get("lat")), lng1 = Store.num(r.get("lng"));
        double lat2 = Store.num(rec, "latitude"), lng2 = Store.num(rec, "longitude");
        if (lat1 == 0 || lat2 == 0) return null;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return new JsonPrimitive(String.valueOf(Math.round(6371000 * 2 * Math.asin(Math.sqrt(a)))));
    }

    // ---- cars and the station server

    /**
     * vehicleFileAdd: files the car's particulars, then adds the car to its owner. The first
     * registration date (firstYear, yyyyMMdd) gives the model year and the emission standard in
     * force then; the app asks for no brand.
     */
    private JsonElement vehicleFile(Rule rule, Req r) {
        JsonObject file = add(rule, r);
        String date = r.get("firstYear").replaceFirst("^(\\d{4})(\\d{2})(\\d{2})$", "$1-$2-$3");
        file.addProperty("registerDate", date);
        file.addProperty("productYear", date.length() < 4 ? date : date.substring(0, 4));
        file.addProperty("emissionStandard", store.find("emissionStandards", e -> Store.str(e, "from").compareTo(date) <= 0).stream()
                .max(java.util.Comparator.comparing(e -> Store.str(e, "from"))).map(e -> Store.str(e, "name")).orElse(""));
        if (!file.has("brand")) file.addProperty("brand", "");
        return vehicleAdd(r);
    }

    /** The car list's fields (MyCarModel) and the vehicle file's fields they come from. */
    private static final String[][] CAR_FIELDS = {{"BRAND", "brand"}, {"vehicle_type", "vehicleType"},
        {"product_year", "productYear"}, {"vehicle_displacement", "vehicleDisplacement"}, {"vin", "vin"},
        {"engine_type", "engineType"}, {"vehicle_number", "vehicleNumber"}, {"fuel_type", "fuelType"},
        {"emission_standard", "emissionStandard"}};

    /** vehicleAdd: a car that has a vehicle file joins its owner's cars; else code 1002. */
    private JsonElement vehicleAdd(Req r) {
        String number = r.get("vehNum");
        JsonObject file = first(store.find("vehicleFiles", f -> Store.str(f, "vehicleNumber").equalsIgnoreCase(number)));
        if (file == null) return StubServer.fail(1002, "车辆" + number + "没有备案信息，请录入车辆信息");
        String owner = r.get("ownerId");
        store.remove("cars", c -> Store.str(c, "ownerId").equals(owner) && Store.str(c, "vehicle_number").equalsIgnoreCase(number));
        JsonObject car = new JsonObject();
        car.addProperty("id", store.nextId("cars"));
        for (String[] f : CAR_FIELDS) car.add(f[0], file.get(f[1]));
        JsonObject area = store.byId("areas", r.get("codes"));
        car.add("city", area == null ? null : area.get("name"));
        car.addProperty("ownerId", owner);
        car.addProperty("is_default_car", store.find("cars", c -> Store.str(c, "ownerId").equals(owner)).isEmpty());
        return ok(r, new JsonPrimitive(Store.str(store.add("cars", car), "id")));
    }

    /** What each kind of car record cost: the CarOperateTraceModel field, collection, cost and date fields. */
    private static final String[][] SPENDING = {{"addFuelMoney", "fuel", "cost", "addDate"},
        {"maintenanceMoney", "maintenance", "cost", "mDate"}, {"insuranceMoney", "insurance", "allCost", "activDate"},
        {"repairMoney", "repairs", "allCaost", "mDate"}, {"yearlyInsMoney", "inspections", "cost", "startTime"},
        {"otherProjectMoney", "others", "projectCost", "dealDate"}};

    /** carcount: the car's spending per kind, and per month of this year (moonCost). */
    private JsonElement carcount(Req r) {
        JsonObject o = new JsonObject();
        double[] months = new double[12];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (String[] s : SPENDING) {
            double total = 0;
            for (JsonObject rec : store.find(s[1], rec -> Store.str(rec, "vehicleNumber").equals(r.get("vehicleNumber")))) {
                double cost = Store.num(rec, s[2]);
                total += cost;
                Calendar when = date(Store.str(rec, s[3]));
                if (when != null && when.get(Calendar.YEAR) == year) months[when.get(Calendar.MONTH)] += cost;
            }
            o.addProperty(s[0], total);
        }
        JsonArray moon = new JsonArray();
        for (double m : months) moon.add(m);
        o.add("moonCost", moon);
        return ok(r, o);
    }

    /** getMDetail: a station's comments (type 1: those with pictures) and its scores (StationDetailList). */
    private JsonElement stationComments(Rule rule, Req r) {
        List<JsonObject> all = read(rule, r);
        Collections.reverse(all);
        List<JsonObject> withPics = all.stream().filter(c -> !Store.str(c, "pic").isEmpty()).toList();
        JsonObject page = page("1".equals(r.get("type")) ? withPics : all, r, "commentInfo");
        page.addProperty("totalCount", all.size());
        page.addProperty("picTotalCount", withPics.size());
        JsonObject station = store.byId("stations", r.get("mid"));
        page.addProperty("score", Store.str(station, "score"));
        page.addProperty("mscore", Store.str(station, "mscore"));
        return ok(r, page);
    }

    // ---- the mine tab

    /** The booking states of each getOrderList type: 0 booked, 1 in service, 2 finished. */
    private static final List<List<String>> ORDER_STATES = List.of(List.of("未开始", "未支付"),
            List.of("服务中", "待支付"), List.of("已取消", "已超时", "已支付", "已完成"));

    /** getOrderList: a page of the user's bookings whose state belongs to the type. */
    private JsonElement orders(Rule rule, Req r) {
        int type = r.get("type").isEmpty() ? -1 : (int) Store.num(r.get("type"));
        List<JsonObject> found = read(rule, r).stream()
                .filter(b -> type < 0 || type >= ORDER_STATES.size() || ORDER_STATES.get(type).contains(Store.str(b, "orderStatus")))
                .toList();
        return ok(r, page(found, r, "list"));
    }

    /** addOrderEvaluate: the evaluation joins the station's comments and the booking keeps its id (pjId). */
    private JsonElement evaluate(Rule rule, Req r) {
        JsonObject booking = first(store.find("bookings", b -> Store.str(b, "orderNo").equals(r.get("orderNo"))));
        if (booking == null) return no(r, "没有找到预约");
        String id = Store.str(add(rule, r), "id");
        booking.addProperty("pjId", id);
        return ok(r, new JsonPrimitive(id));
    }

    /** getPjInfo: an evaluation (its scores, text and pictures) with a page of its replies as commentInfo. */
    private JsonElement evaluation(Rule rule, Req r) {
        JsonObject comment = store.byId("comments", r.get("id"));
        if (comment == null) return no(r, "没有找到评价");
        JsonObject page = page(read(rule, r), r, "commentInfo");
        for (String key : List.of("score", "mscore", "commennt", "pic")) page.addProperty(key, Store.str(comment, key));
        return ok(r, page);
    }

    // ---- uploads, sign-in and SMS codes

    /** uploadfile: keeps the multipart file (part "files") and gives back its id and URL. */
    private JsonElement upload(Req r) {
        StubServer.Upload file = r.files.containsKey("files") ? r.files.get("files") : r.files.values().stream().findFirst().orElse(null);
        if (file == null) return no(r, "没有上传文件");
        JsonObject rec = new JsonObject();
        long id = store.nextId("files");
        String stored = id + "_" + file.name().replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.write(server.uploads().toPath().resolve(stored), file.bytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String url = server.url() + "upload/" + stored;
        rec.addProperty("id", id);
        rec.addProperty("fileId", id);
        rec.addProperty("name", file.name());
        for (String key : List.of("savePath", "serverPath", "path")) rec.addProperty(key, url);
        return ok(r, store.add("files", rec));
    }

    private static String phone(Req r) {
        return r.firstOf("username", "phone", "mobile", "loginname", "tel");
    }

    private JsonObject user(String phone) {
        return first(store.find("users", u -> !phone.isEmpty() && (Store.str(u, "phone").equals(phone) || Store.str(u, "username").equals(phone))));
    }

    /** An SMS code: issued for any phone (for sign-up only one not yet known) and shown in the answer. */
    private JsonElement sms(Req r) {
        String phone = phone(r), type = r.get("smsType") + r.get("type");
        if (phone.isEmpty()) return no(r, "请输入手机号");
        if (type.toLowerCase(Locale.ROOT).contains("register") && user(phone) != null) return no(r, "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject rec = raw("phone", phone, "code", code);
        rec.addProperty("type", type);
        rec.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
        store.add("smsCodes", rec);
        System.out.println("stub server: SMS code " + code + " for " + phone);
        JsonObject o = ok(r, new JsonPrimitive(code));
        if (!r.kotlin) o.addProperty("code", 0);
        o.addProperty("msg", "验证码已发送: " + code);
        o.addProperty("message", "验证码已发送: " + code);
        return o;
    }

    /** True when the code is the last one issued for the phone; it is used up. */
    private boolean codeMatches(String phone, String code) {
        List<JsonObject> issued = store.find("smsCodes", c -> Store.str(c, "phone").equals(phone));
        if (issued.isEmpty() || !Store.str(issued.get(issued.size() - 1), "code").equals(code)) return false;
        store.remove("smsCodes", c -> Store.str(c, "phone").equals(phone));
        return true;
    }

    /** Sign-in of a known user with the password or an SMS code; answers the user and a new token. */
    private JsonElement login(Req r) {
        JsonObject user = user(phone(r));
        if (user == null) return no(r, "用户不存在");
        String code = r.firstOf("smsCode", "code");
        boolean passed = code.isEmpty() ? !r.get("password").isEmpty() && Store.str(user, "password").equals(r.get("password"))
                : codeMatches(Store.str(user, "phone"), code);
        if (!passed) return no(r, code.isEmpty() ? "用户名或密码错误" : "验证码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.add("sessions", raw("token", token, "userId", Store.str(user, "id")));
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("token", token);
        JsonObject o = ok(r, data);
        o.addProperty("token", token);
        o.addProperty("info", data.toString());
        return o;
    }

    /** A new password for a known user, with the SMS code sent to the phone. */
    private JsonElement findBack(Req r) {
        JsonObject user = user(phone(r));
        if (user == null) return no(r, "用户不存在");
        if (!codeMatches(Store.str(user, "phone"), r.get("smsCode"))) return no(r, "验证码错误");
        user.addProperty("password", r.get("password"));
        return ok(r, JsonNull.INSTANCE);
    }

    private JsonElement register(Req r) {
        String phone = phone(r);
        if (user(phone) != null) return no(r, "该手机号已注册");
        if (!codeMatches(phone, r.get("smsCode"))) return no(r, "验证码错误");
        JsonObject user = raw("phone", phone, "username", phone);
        user.addProperty("password", r.get("password"));
        user.addProperty("name", phone);
        return ok(r, new JsonPrimitive(Store.str(store.add("users", user), "id")));
    }

    // ---- outside services

    /** The licence OCR: no recognition engine here, so no words are recognised. */
    private JsonObject ocr() {
        JsonObject o = raw("log_id", System.currentTimeMillis(), "words_result_num", 0);
        o.add("words_result", new JsonObject());
        return o;
    }

    /** The geocoder: the location of the city of the data's "cities" that the address names. */
    private JsonObject geocode(Req r) {
        String place = r.get("city") + r.get("address");
        JsonObject city = first(store.find("cities", c -> !Store.str(c, "name").isEmpty() && place.contains(Store.str(c, "name"))));
        if (city == null) return raw("status", "NO_RESULT", "msg", "没有结果");
        JsonObject result = new JsonObject();
        result.add("location", raw("lat", Store.num(city, "lat"), "lng", Store.num(city, "lng")));
        JsonObject o = raw("status", "OK", "msg", "");
        o.add("result", result);
        return o;
    }

    // ---- helpers

    JsonObject ok(Req r, JsonElement data) {
        return StubServer.ok(r, data, server.url());
    }

    /** A refusal the caller shows: code 0 to the Kotlin mall, 500 to the presenters. */
    static JsonObject no(Req r, String message) {
        return StubServer.fail(r.kotlin ? 0 : 500, message);
    }

    /** An object of name / value pairs. */
    static JsonObject raw(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], Store.text(pairs[i + 1]));
        return o;
    }

    static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** A date as the app sends it: "2024-05-01 ..." or Date.toString(). */
    static Calendar date(String text) {
        for (String pattern : List.of("yyyy-MM-dd", "EEE MMM dd HH:mm:ss zzz yyyy")) {
            Date d = new SimpleDateFormat(pattern, Locale.US).parse(text, new ParsePosition(0));
            if (d != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                return c;
            }
        }
        return null;
    }

    /** A date as the server answers a date field, or null when the text is no date. */
    private static JsonElement dateTime(String text) {
        Calendar c = date(text);
        return c == null ? null : new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(c.getTime()));
    }

    private static String before(String s, char c) {
        int at = s.indexOf(c);
        return at < 0 ? s : s.substring(0, at);
    }

    private static String after(String s, char c) {
        int at = s.indexOf(c);
        return at < 0 ? "" : s.substring(at + 1);
    }
}
