// Stand-in for the game's backend (not rebuilt): a plain HTTP server on the JDK, bound to 127.0.0.1,
// keeping its state in memory. It answers every path the app posts to: Code 200 on success, Code 400
// with a Msg when it refuses. Every post must carry Sign, MD5Utils.getSign of the URL-encoded text of
// its json. Uploaded pictures are kept and served to a GET of the path answered; any GET (the time probe
// too) gets the Date header. It checks the rules the app's texts give: sign-in once a day, the daily
// counts, the balance against prices, stage passed, team sizes, VIP level and 购买上限. Made-up numbers, as
// the app's texts don't give them: PRICE, the scrolls' prices, days and output (contract), RECOMMEND,
// MAX_BUY and the daily counts (today).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sd.xsp.sdworld.utils.MD5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StandInServer {

    /** An account. Its non-transient fields, named as in bean/UserBean, are login's reply. */
    public static class User {
        public String ID, Account, AccountName = "", HeadImgUrl = "", PassIsGet = "", UpgradeVipIsGet = "";
        public double Gold, SDC;
        public int RobberFirst = 1, RobberSecond, RobberThird, RobberFourth, UpgradeNow;
        public int Jin, Mu, Shui, Huo, Tu, Guang, An;
        public int IsSignIn, UsersState;
        public transient String Cipher, RegisterDate, recommendGot = "", day = "", AliPayAccount = "", Pay_QRcodeUrl = "";
        public transient User parent;
        public transient int vip = 1, free, paid;
        public transient double vipProgress, teamProfit;
        public transient int[] goods = new int[9];                          // today's ResidueQuantity
        public transient List<Integer> contracts = new ArrayList<>();       // the Lv of each scroll held
        public transient List<JsonObject> drawings = new ArrayList<>();     // quota requests
    }

    /** A request to buy SDC on the market (bean/SdcShop). */
    public static class Ask {
        public String ID;
        public int SDC;
        public double UnitPrice, PayMoney;
        public transient User buyer;
        public transient boolean sold;
    }

    /** An SDC order, named as in bean/OrderList. */
    public static class Order {
        public String ID, Buy_Users_ID, Sell_Users_ID, SDC_C2C_AskToBuy_ID, CreateDate, DueData, PayDate, CompleteDate,
                PaymentProof_Img, Buy_UserName, Buy_PhoneNumber, Sell_UserName, Sell_PhoneNumber, Buy_AliPayAccount,
                Buy_Pay_QRcodeUrl, Sell_AliPayAccount, Sell_Pay_QRcodeUrl;
        public double SDC, PayMoney;
        public int Order_State;
    }

    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    // WorldFragment.initDj: experience each level of each robber needs
    private static final int[][] EXP = {{150, 200, 250, 300, 350}, {500, 650, 800, 950, 1100},
            {1450, 1800, 2150, 2500, 2850}, {3400, 3950, 4500, 5050, 5600}};
    // WorldFragment.showDialog: goods 1-5 give experience, 6-9 the pieces 土火水木
    private static final int[] GOOD_EXP = {25, 50, 75, 100, 200};
    private static final double[] PRICE = {100, 200, 300, 400, 800, 1000, 2000, 3000, 4000};
    // the wheel's sectors 1-8 as WorldFragment's RotateListener names them
    private static final String[] PRIZE = {"暗碎片", "金碎片", "20%金币增长量", "50%金币增长量",
            "100%金币增长量", "150%金币增长量", "50神果", "明碎片"};
    private static final String[] LEVEL = {"一", "二", "三", "四", "五", "六"};
    // recommend rewards: direct invitees and team size needed; the reward is a scroll of level Order
    private static final int[][] RECOMMEND = {{1, 1}, {3, 5}, {5, 10}};
    private static final long TWO_HOURS = 2 * 3600 * 1000L;
    private static final int MAX_BUY = 5;   // each scroll level

    private static final Gson GSON = new Gson();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Ask> asks = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();  // uploads by path
    public Random random = new Random();    // the wheel's draw
    private HttpServer http;
    private int uploads;

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Makes an account as Login/Register does; inviter is an account or ID, or null. */
    public synchronized User register(String account, String password, String inviter) {
        check(account != null && password != null, "请输入账号和密码");
        check(account(account) == null, "该账号已注册");
        User u = new User();
        u.ID = UUID.randomUUID().toString().toUpperCase();
        u.Account = account;
        u.Cipher = password;
        u.RegisterDate = date("yyyy-MM-dd HH:mm:ss", 0);
        u.parent = users.values().stream().filter(p -> p.Account.equals(inviter) || p.ID.equalsIgnoreCase(inviter))
                .findFirst().orElse(null);
        today(u);
        users.put(u.ID, u);
        return u;
    }

    /** The account of that name, or null. */
    public synchronized User account(String accountName) {
        return users.values().stream().filter(u -> u.Account.equals(accountName)).findFirst().orElse(null);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            byte[] file = files.get(exchange.getRequestURI().getPath().substring(1));
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
            return;
        }
        JsonObject reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                parts = parts(body, type.substring(type.indexOf("boundary=") + 9));
                body = parts.containsKey("json") ? parts.get("json") : new byte[0];
            }
            String text = new String(body, StandardCharsets.UTF_8);
            JsonObject request = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonElement json = request.get("json");
            String signed = json == null || json.isJsonNull() ? "" : json.isJsonPrimitive() ? json.getAsString() : json.toString();
            check(MD5Utils.getSign(URLEncoder.encode(signed, StandardCharsets.UTF_8), null).equals(str(request, "Sign")), "签名错误");
            if (json != null && json.isJsonPrimitive()) {
                json = json.getAsString().isEmpty() ? null : JsonParser.parseString(json.getAsString());
            }
            JsonElement id = request.get("ID");
            User u = id == null || id.isJsonNull() ? null : users.get(id.getAsString().toUpperCase());
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "").toLowerCase();
            check(u != null || path.startsWith("login/"), "账号不存在");
            today(u);
            reply = answer(path, json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(),
                    u, parts.get("file"));
            reply.addProperty("Code", 200);
            if (!reply.has("Msg")) {
                reply.addProperty("Msg", "成功");
            }
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("Code", e instanceof Refused ? 400 : 500);
            reply.addProperty("Msg", e instanceof Refused ? e.getMessage() : e.toString());
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JsonObject answer(String path, JsonObject in, User u, byte[] file) {
        switch (path) {
            case "login/login":
                User user = account(str(in, "Account"));
                check(user != null && user.Cipher.equals(str(in, "Cipher")), "账号或密码错误");
                today(user);
                return state(user);
            case "login/register":
                register(str(in, "Account"), str(in, "Cipher"), str(in, "Parent_ID"));
                return obj("Msg", "注册成功");
            case "value_money":
            case "value_package":
                return state(u);
            case "operation_signin":
                check(u.IsSignIn == 0, "今日已签到");
                u.IsSignIn = 1;
                return obj("Msg", "签到成功");
            case "value_vipprogress":
                return obj("user_Vip", u.vip, "progress", u.vipProgress);
            case "operation_headimg":
                // ImageType 1: the avatar, 2: the payment QR code
                boolean qr = in.get("ImageType").getAsInt() == 2;
                String img = upload(u, qr ? "QRcode" : "Head", file);
                u.HeadImgUrl = qr ? u.HeadImgUrl : img;
                u.Pay_QRcodeUrl = qr ? img : u.Pay_QRcodeUrl;
                u.AccountName = str(in, "UserName") == null ? u.AccountName : str(in, "UserName");
                u.AliPayAccount = str(in, "AliPayAccount") == null ? u.AliPayAccount : str(in, "AliPayAccount");
                return obj("ImgUrl", img);
            case "value_goods":
                return goods(u);
            case "operation_goods":
                return buy(u, str(in, "Good_ID"));
            case "operation_roobbergold":
                u.Gold += in.get("GoldNumbers").getAsInt();
                return obj("GoldNumbers", (long) u.Gold);
            case "value_rotarytable":
                return wheel(u);
            case "operation_rotarytable":
                return spin(u);
            case "operation_taskpassget/index":
                return passReward(u, str(in, "PassIsGet"));
            case "operation_team":
                return obj("TeamNumbers", team(u, 0).size(), "TeamProfit", u.teamProfit, "SonNumbers", team(u, 1).size());
            case "operation_teaminviteall":
                return invites(team(u, 0), in);
            case "operation_teaminviteson":
                return invites(team(u, 1), in);
            case "operation_teaminvitegrandson":
                return invites(team(u, 2), in);
            case "operation_teaminvitewaitactive":
                return invites(team(u, 3), in);
            case "value_recommend":
                return recommend(u);
            case "operation_recommand":
                return recommendReward(u, in.get("PassIsGet").getAsInt());
            case "operation_vipupgradeget":
                return vipReward(u, str(in, "PassIsGet"));
            case "value_contract":
                return contracts(u, true);
            case "config_contract":
                return contracts(u, false);
            case "operation_contract":
                return buyContract(u, str(in, "Contract_ID"));
            case "value_buysdchistory":
                String phone = str(in, "PhoneNumber");
                return list("list", asks.stream().filter(a -> !a.sold && (phone == null || a.buyer.Account.contains(phone)))
                        .collect(Collectors.toList()), in);
            case "operation_buysdc":
                Ask ask = new Ask();
                ask.ID = UUID.randomUUID().toString().toUpperCase();
                ask.SDC = in.get("Numbers").getAsInt();
                ask.UnitPrice = round(2 * in.get("Multiple").getAsDouble(), 10);
                ask.PayMoney = round(ask.SDC * 2 * in.get("Multiple").getAsDouble(), 10);
                ask.buyer = u;
                asks.add(ask);
                return obj("Msg", "求购发布成功");
            case "operation_sellsdc":
                return sell(u, str(in, "AskToBuy_ID"));
            case "value_sdc_ordres":
                return list("list", orders.stream().filter(o -> u.ID.equals(o.Buy_Users_ID) || u.ID.equals(o.Sell_Users_ID))
                        .map(this::withAccounts).collect(Collectors.toList()), in);
            case "operation_payaccomplish":
                Order paid = order(u, str(in, "guid"));
                paid.Order_State = 1;
                paid.PayDate = date("yyyy-MM-dd HH:mm:ss", 0);
                paid.DueData = date("yyyy-MM-dd HH:mm:ss", TWO_HOURS);
                paid.PaymentProof_Img = upload(u, "Pay", file);
                return obj("Msg", "提交成功");
            case "operation_acknowledgereceipt":
                Order done = order(u, str(in, "AskToBuy_ID"));
                check(done.Order_State != 2, "订单已完成");
                done.Order_State = 2;
                done.CompleteDate = date("yyyy-MM-dd HH:mm:ss", 0);
                users.get(done.Buy_Users_ID).SDC += done.SDC;
                return obj("Msg", "确认收款成功");
            case "value_drawinglimitaddhistory":
                return list("DrawingLimitAddHistoryList", u.drawings, in);
            case "operation_drawing":
                // buying quota is paid in money, which no stand-in takes: recorded unpaid, no quota
                u.drawings.add(obj("OperationDate", date("yyyy-MM-dd HH:mm:ss", 0),
                        "Money", in.get("Numbers").getAsDouble(), "DrawingState", "未支付"));
                return obj("Msg", "已提交，待支付");
            default:
                throw new Refused("未知接口 " + path);
        }
    }

    // a new day brings back the daily counts
    private void today(User u) {
        String day = date("yyyy-MM-dd", 0);
        if (u != null && !day.equals(u.day)) {
            u.day = day;
            Arrays.fill(u.goods, 5);
            u.free = 5;
            u.paid = 5;
            u.IsSignIn = 0;
        }
    }

    private JsonObject state(User u) {
        return GSON.toJsonTree(u).getAsJsonObject();
    }

    // the stage as WorldFragment.initDj finds it: the first robber at level 5 or below, else 5
    private static int stage(int[] robbers) {
        for (int i = 0; i < 4; i++) {
            if (robbers[i] <= 5) {
                return i + 1;
            }
        }
        return 5;
    }

    private static int[] robbers(User u) {
        return new int[]{u.RobberFirst, u.RobberSecond, u.RobberThird, u.RobberFourth};
    }

    private JsonObject goods(User u) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 9; i++) {
            list.add(obj("ID", "G" + (i + 1), "Price", PRICE[i], "ResidueQuantity", u.goods[i]));
        }
        return obj("GoodsList", list);
    }

    private JsonObject buy(User u, String id) {
        int i = Arrays.asList("G1", "G2", "G3", "G4", "G5", "G6", "G7", "G8", "G9").indexOf(id);
        check(i >= 0, "商品不存在");
        check(u.goods[i] > 0, "今日购买已达到上限");
        check(u.Gold >= PRICE[i], "您的金币不足");
        u.Gold -= PRICE[i];
        u.goods[i]--;
        u.Tu += i == 5 ? 1 : 0;
        u.Huo += i == 6 ? 1 : 0;
        u.Shui += i == 7 ? 1 : 0;
        u.Mu += i == 8 ? 1 : 0;
        if (i < 5) {
            // the exp carries over each level reached; a robber past level 5 makes the next start at 1
            int[] r = robbers(u);
            u.UpgradeNow += GOOD_EXP[i];
            int s;
            while ((s = stage(r)) < 5 && r[s - 1] > 0 && u.UpgradeNow >= EXP[s - 1][r[s - 1] - 1]) {
                u.UpgradeNow -= EXP[s - 1][r[s - 1] - 1];
                if (++r[s - 1] > 5 && s < 4) {
                    r[s] = 1;
                }
            }
            if (stage(r) == 5) {
                u.UpgradeNow = 0;
            }
            u.RobberFirst = r[0];
            u.RobberSecond = r[1];
            u.RobberThird = r[2];
            u.RobberFourth = r[3];
        }
        JsonObject reply = state(u);
        reply.addProperty("Msg", "购买成功");
        return reply;
    }

    private JsonObject wheel(User u) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 8; i++) {
            list.add(obj("RotaryTable_ID", "RT" + (i + 1), "RotaryTableName", PRIZE[i], "Orders", i + 1));
        }
        JsonObject reply = counts(u);
        reply.add("reulst", list);
        return reply;
    }

    private JsonObject counts(User u) {
        return obj("CanFreeNumber", u.free, "CanPaidNumber", u.paid, "VowTodayNumber", u.free + u.paid);
    }

    // a free spin while there are any, else a paid one for 0.2 SDC
    private JsonObject spin(User u) {
        if (u.free > 0) {
            u.free--;
        } else {
            check(u.paid > 0, "今日次数已用完");
            check(u.SDC >= 0.2, "您的神果不足，无法购买");
            u.paid--;
            u.SDC = round(u.SDC - 0.2, 100);
        }
        int i = random.nextInt(8);
        u.An += i == 0 ? 1 : 0;
        u.Jin += i == 1 ? 1 : 0;
        u.SDC = round(u.SDC + (i == 6 ? 50 : 0), 100);
        u.Guang += i == 7 ? 1 : 0;
        JsonObject reply = counts(u);
        reply.addProperty("RotaryTable_ID", "RT" + (i + 1));
        reply.addProperty("Msg", "恭喜您获得" + PRIZE[i]);
        return reply;
    }

    private JsonObject passReward(User u, String n) {
        check(!u.PassIsGet.contains(n), "不能重复领取");
        check(stage(robbers(u)) > Integer.parseInt(n), "通关该关卡后才可领取");
        u.PassIsGet = u.PassIsGet.isEmpty() ? n : u.PassIsGet + "," + n;
        return obj("Msg", "领取成功", "PassIsGet", u.PassIsGet);
    }

    // depth 1: those u invited, 2: those they invited, 0: both, 3: both while not active (UsersState 0)
    private List<User> team(User u, int depth) {
        return users.values().stream().filter(t -> ((depth != 2 && t.parent == u)
                || (depth != 1 && t.parent != null && t.parent.parent == u)) && (depth != 3 || t.UsersState == 0))
                .collect(Collectors.toList());
    }

    private JsonObject invites(List<User> team, JsonObject in) {
        List<JsonObject> list = new ArrayList<>();
        for (User t : team) {
            list.add(obj("Account", t.Account, "Name", t.AccountName, "RegisterDate", t.RegisterDate));
        }
        return list("InviteList", list, in);
    }

    private JsonObject recommend(User u) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < RECOMMEND.length; i++) {
            list.add(obj("Order", i + 1, "Direct", RECOMMEND[i][0], "Team", RECOMMEND[i][1],
                    "Prize", LEVEL[i] + "级卷轴", "Conditions", "直推" + RECOMMEND[i][0] + "人，团队" + RECOMMEND[i][1] + "人",
                    "IsGetPrize", u.recommendGot.contains("" + (i + 1))));
        }
        return obj("json", list);
    }

    private JsonObject recommendReward(User u, int order) {
        check(order >= 1 && order <= RECOMMEND.length, "奖励不存在");
        check(!u.recommendGot.contains("" + order), "不能重复领取");
        check(team(u, 1).size() >= RECOMMEND[order - 1][0] && team(u, 0).size() >= RECOMMEND[order - 1][1], "未达到领取条件");
        u.recommendGot += order + ",";
        u.contracts.add(order);
        return obj("Msg", "领取成功，获得" + LEVEL[order - 1] + "级卷轴");
    }

    // FindFragment's text: VIP n gives a scroll of level n - 1
    private JsonObject vipReward(User u, String level) {
        check(level.matches("[2-7]"), "奖励不存在");
        check(!u.UpgradeVipIsGet.contains(level), "不能重复领取");
        check(u.vip >= Integer.parseInt(level), "VIP等级不足");
        u.UpgradeVipIsGet = u.UpgradeVipIsGet.isEmpty() ? level : u.UpgradeVipIsGet + "," + level;
        u.contracts.add(Integer.parseInt(level) - 1);
        return obj("Msg", "领取成功，获得" + LEVEL[Integer.parseInt(level) - 2] + "级卷轴", "PassIsGet", u.UpgradeVipIsGet);
    }

    // scroll of level lv (1-6): price in SDC, days, output
    private JsonObject contract(int lv, int held) {
        return obj("ID", "C" + lv, "Title", LEVEL[lv - 1] + "级卷轴", "SDC", 10.0 * lv, "Lv", lv, "ContractDays", 30,
                "Total", 12.0 * lv, "OutPutOfDay", lv * 4 / 10.0, "MaxBuy", MAX_BUY, "Orders", lv, "ContractNumbers", held);
    }

    // mine: the scrolls held, one row per level with its count; else the six on sale
    private JsonObject contracts(User u, boolean mine) {
        JsonArray list = new JsonArray();
        double output = 0;
        for (int lv = 1; lv <= 6; lv++) {
            int held = Collections.frequency(u.contracts, lv);
            output += held * lv * 4 / 10.0;
            if (!mine || held > 0) {
                list.add(contract(lv, held));
            }
        }
        return obj("list", list, "SDC", u.SDC, "ContractNumbers", u.contracts.size(), "OutPutOfDayAll", round(output, 100));
    }

    private JsonObject buyContract(User u, String id) {
        int lv = Arrays.asList("C1", "C2", "C3", "C4", "C5", "C6").indexOf(id) + 1;
        check(lv > 0, "卷轴不存在");
        check(Collections.frequency(u.contracts, lv) < MAX_BUY, "已达到购买上限");
        check(u.SDC >= 10.0 * lv, "您的神果不足");
        u.SDC = round(u.SDC - 10.0 * lv, 100);
        u.contracts.add(lv);
        return obj("Msg", "兑换成功");
    }

    // the seller's SDC is held by the order until the seller confirms the payment
    private JsonObject sell(User u, String askId) {
        Ask ask = asks.stream().filter(a -> a.ID.equalsIgnoreCase(askId) && !a.sold).findFirst()
                .orElseThrow(() -> new Refused("求购信息不存在"));
        check(u.SDC >= ask.SDC, "您的神果不足");
        u.SDC = round(u.SDC - ask.SDC, 100);
        ask.sold = true;
        Order o = new Order();
        o.ID = UUID.randomUUID().toString().toUpperCase();
        o.Buy_Users_ID = ask.buyer.ID;
        o.Sell_Users_ID = u.ID;
        o.SDC_C2C_AskToBuy_ID = ask.ID;
        o.SDC = ask.SDC;
        o.PayMoney = ask.PayMoney;
        o.CreateDate = date("yyyy-MM-dd'T'HH:mm:ss", 0);
        o.DueData = date("yyyy-MM-dd HH:mm:ss", TWO_HOURS);
        orders.add(o);
        return obj("Msg", "卖出成功，请等待对方付款");
    }

    // the buyer's and seller's names and payment accounts, from their records
    private Order withAccounts(Order o) {
        User buyer = users.get(o.Buy_Users_ID), seller = users.get(o.Sell_Users_ID);
        o.Buy_UserName = buyer.AccountName;
        o.Buy_PhoneNumber = buyer.Account;
        o.Buy_AliPayAccount = buyer.AliPayAccount;
        o.Buy_Pay_QRcodeUrl = buyer.Pay_QRcodeUrl;
        o.Sell_UserName = seller.AccountName;
        o.Sell_PhoneNumber = seller.Account;
        o.Sell_AliPayAccount = seller.AliPayAccount;
        o.Sell_Pay_QRcodeUrl = seller.Pay_QRcodeUrl;
        return o;
    }

    private Order order(User u, String id) {
        return orders.stream().filter(o -> o.ID.equalsIgnoreCase(id) && (u.ID.equals(o.Buy_Users_ID)
                || u.ID.equals(o.Sell_Users_ID))).findFirst().orElseThrow(() -> new Refused("订单不存在"));
    }

    private String upload(User u, String kind, byte[] file) {
        check(file != null, "请上传图片");
        String path = "Upload/" + kind + "/" + u.ID + "_" + (++uploads) + ".jpg";
        files.put(path, file);
        return path;
    }

    // one page (PageSize, PageNumbers from 1) of the list, under key
    private JsonObject list(String key, List<?> all, JsonObject in) {
        int size = in.has("PageSize") ? in.get("PageSize").getAsInt() : all.size();
        int from = in.has("PageNumbers") ? (in.get("PageNumbers").getAsInt() - 1) * size : 0;
        return obj(key, all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head > name && name >= 0) {
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), value.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static void check(boolean ok, String refusal) {
        if (!ok) {
            throw new Refused(refusal);
        }
    }

    // a reply of key, value pairs
    private static JsonObject obj(Object... pairs) {
        JsonObject reply = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            reply.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return reply;
    }

    private static double round(double x, int scale) {
        return (double) Math.round(x * scale) / scale;
    }

    // now plus later, in the pattern
    private static String date(String pattern, long later) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + later));
    }
}
