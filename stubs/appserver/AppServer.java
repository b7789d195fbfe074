// Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
// that answers the paths of ApiUrls (GET query or form-encoded POST) from the state it keeps per
// user_id and from the settings below, which a test may change. Tests and the start command run it
// in-process and point ApiUrls.API_END_POINT at endPoint() (system property winspin.api).
package appserver;

import com.wellatia.superspin.winspin.ApiServices.ApiUrls;
import com.wellatia.superspin.winspin.MyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    static final int FREE_SPINS_ON_SIGN_UP = 3;
    static final int AMOUNT_ON_REFER = 20;
    static final int FREE_SPIN_PRIZE = 10;

    /** The running server of this process, started on first use. */
    static AppServer shared;

    // Settings a test may change.
    public boolean isFreeSpin;
    public int paymentMode;
    public JSONObject offer;
    public JSONObject appUpdate;
    public JSONObject promo;
    public JSONArray promoOffers;
    /** null: no quiz today (isQuiz false, GET_QUIZ refused). */
    public JSONObject quiz;
    /** A path left unanswered: the call is hung up on at once, or with hang set, held until the caller gives up. */
    public volatile String failing;
    public volatile boolean hang;

    final Map<String, User> users = new HashMap<>();
    final ServerSocket socket;

    static class User {
        String name, email, referralCode, referredBy = "";
        int deposits, winnings, freeSpinChances = FREE_SPINS_ON_SIGN_UP;
        final List<String> history = new ArrayList<>();
        final JSONArray messages = new JSONArray();
    }

    public static synchronized AppServer shared() throws IOException {
        if (shared == null) {
            shared = new AppServer();
            System.setProperty("winspin.api", shared.endPoint());
        }
        return shared;
    }

    public AppServer() throws IOException {
        resetSettings();
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "AppServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** Puts every setting back to its first value. */
    public synchronized void resetSettings() {
        isFreeSpin = true;
        paymentMode = 1;
        failing = null;
        hang = false;
        promoOffers = new JSONArray();
        try {
            offer = new JSONObject().put("status", true).put("amountInDeposits", 100).put("amountToPay", 49)
                    .put("offerLimitAmount", 100).put("message", "<b>100</b> spin coins for 49").put("btnName", "Get 100 for 49");
            appUpdate = new JSONObject().put("status", false).put("isRequired", false).put("newVersion", "1.1")
                    .put("title", "Update available").put("message", "A new version is out").put("appLink", "https://example.org/app");
            promo = new JSONObject().put("status", false).put("promoImageLink", "").put("promoLink", "").put("btnName", "Open");
            JSONArray questions = new JSONArray();
            for (int i = 1; i <= 3; i++) {
                questions.put(new JSONObject().put("question", i + " + " + i + " = ?").put("answer1", String.valueOf(i))
                        .put("answer2", String.valueOf(2 * i)).put("answer3", String.valueOf(3 * i)).put("answer4", String.valueOf(4 * i))
                        .put("correctAnswer", String.valueOf(2 * i)));
            }
            quiz = new JSONObject().put("startQuizMessage", "Answer <b>2</b> of 3 questions in time to win").put("quizTime", 10)
                    .put("quizList", questions).put("wonAmount", 20).put("requiredCorrectAnswers", 2);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String endPoint() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                if (line == null) continue;
                // The target runs to the protocol name: a device's client encodes spaces, this one sends them raw.
                String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
                int length = 0;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                }
                char[] body = new char[length];
                for (int read = 0; read < length; ) read += in.read(body, read, length - read);
                int query = target.indexOf('?');
                String path = target.substring(1, query < 0 ? target.length() : query);
                if (path.equals(failing)) {
                    if (hang) while (in.read() >= 0) ;
                    continue;
                }
                Map<String, String> params = parse(query < 0 ? "" : target.substring(query + 1));
                params.putAll(parse(new String(body)));
                String answer = answer(path, params);
                byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(((answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                        + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                if (!socket.isClosed()) e.printStackTrace();
            }
        }
    }

    static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception keepRaw) {
            }
            params.put(key, value);
        }
        return params;
    }

    synchronized String answer(String path, Map<String, String> p) throws JSONException {
        if (path.equals(ApiUrls.SUB_URL_GET_MENU)) return new JSONObject().put("isFreeSpin", isFreeSpin).toString();
        if (path.equals(ApiUrls.SUB_URL_GET_PROMO_OFFERS)) return promoOffers.toString();
        if (path.equals(ApiUrls.SUB_URL_CASHFREE_CFTOKEN_GENERATION)) return cfToken(p.get("orderId"), p.get("orderAmount"));
        if (path.equals(ApiUrls.SUB_URL_USER_LOGIN)) return signIn(p);
        if (!isKnownPath(path)) return null;
        User user = users.get(String.valueOf(p.get("user_id")));
        // The game screen reads promoData before it looks at status, so even a refusal carries it.
        if (user == null) return new JSONObject(refuse("User not found")).put("promoData", promo).toString();
        if (path.equals(ApiUrls.SUB_URL_GET_USER_DATA)) return userData(user).toString();
        if (path.equals(ApiUrls.SUB_URL_WINNERS_LIST)) return winners();
        if (path.equals(ApiUrls.SUB_URL_SET_USER_DATA)) return spin(user, Integer.parseInt(p.get("winnings")));
        if (path.equals(ApiUrls.SUB_URL_ADD_COINS)) return addCoins(user, p.get("amount_to_add"), p.get("payment_mode"));
        if (path.equals(ApiUrls.SUB_URL_SET_REFERAL)) return setReferral(user, p.get("referralCode"));
        if (path.equals(ApiUrls.SUB_URL_SAVE_REDEEM_REQUEST)) return redeem(user, Integer.parseInt(p.get("amount")), p.get("paytm_number"));
        if (path.equals(ApiUrls.SUB_URL_TRANSACTION_HISTORY)) return history(user);
        if (path.equals(ApiUrls.SUB_URL_SUBMIT_MESSAGE)) return submitMessage(user, p.get("message"));
        if (path.equals(ApiUrls.SUB_URL_CONTACT_CHAT_LIST)) return ok("").put("contactChatList", user.messages).toString();
        if (path.equals(ApiUrls.SUB_URL_UPDATE_FREE_SPINS)) return freeSpin(user, "true".equals(p.get("is_won")));
        if (path.equals(ApiUrls.SUB_URL_GET_QUIZ)) return quiz == null ? refuse("No quiz today") : ok("").put("startQuizMessage", quiz.get("startQuizMessage"))
                .put("quizTime", quiz.get("quizTime")).put("quizList", quiz.get("quizList")).put("wonAmount", quiz.get("wonAmount"))
                .put("requiredCorrectAnswers", quiz.get("requiredCorrectAnswers")).toString();
        if (path.equals(ApiUrls.SUB_URL_RAZORPAY_PAY_VERIFICATION))
            return isEmpty(p.get("paymentId")) ? refuse("No payment id") : addCoins(user, p.get("amount_to_add"), "razorpay");
        return "SUCCESS".equals(p.get("txStatus")) ? addCoins(user, p.get("amount_to_add"), "cashfree") : refuse("Transaction " + p.get("txStatus"));
    }

    static boolean isKnownPath(String path) {
        for (String sub : new String[]{ApiUrls.SUB_URL_GET_USER_DATA, ApiUrls.SUB_URL_WINNERS_LIST, ApiUrls.SUB_URL_SET_USER_DATA,
                ApiUrls.SUB_URL_ADD_COINS, ApiUrls.SUB_URL_SET_REFERAL, ApiUrls.SUB_URL_SAVE_REDEEM_REQUEST, ApiUrls.SUB_URL_TRANSACTION_HISTORY,
                ApiUrls.SUB_URL_SUBMIT_MESSAGE, ApiUrls.SUB_URL_CONTACT_CHAT_LIST, ApiUrls.SUB_URL_UPDATE_FREE_SPINS, ApiUrls.SUB_URL_GET_QUIZ,
                ApiUrls.SUB_URL_RAZORPAY_PAY_VERIFICATION, ApiUrls.SUB_URL_CASHFREE_SIGNATURE_VERIFICATION}) {
            if (sub.equals(path)) return true;
        }
        return false;
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", true).put("message", message);
    }

    static String refuse(String message) throws JSONException {
        return new JSONObject().put("status", false).put("message", message).toString();
    }

    String signIn(Map<String, String> p) throws JSONException {
        String email = String.valueOf(p.get("email"));
        if (!email.contains("@")) return refuse("Enter a valid email address");
        User user = users.get(p.get("user_id"));
        if (user == null) {
            user = new User();
            user.name = p.get("name");
            user.email = email;
            user.referralCode = p.get("referral_code");
            users.put(p.get("user_id"), user);
        }
        return ok("Welcome " + user.name).toString();
    }

    JSONObject userData(User user) throws JSONException {
        JSONArray upiApps = new JSONArray()
                .put(new JSONObject().put("appName", "All UPI apps").put("appPackage", "All").put("appLogo", ""))
                .put(new JSONObject().put("appName", "BHIM").put("appPackage", "in.org.npci.upiapp").put("appLogo", ""));
        return ok("").put("deposits", user.deposits).put("winnings", user.winnings).put("isSpin", true).put("isQuiz", quiz != null)
                .put("freeSpinChances", user.freeSpinChances).put("referalCode", user.referralCode).put("referedBy", user.referredBy)
                .put("referCodeEnterBenefit", "Enter a friend's code and get " + AMOUNT_ON_REFER + " spin coins")
                .put("minRandom", 100).put("maxRandom", 120)
                .put("data", new JSONObject().put("shareLink", "https://example.org/app?ref=" + user.referralCode)
                        .put("message", "Spin the wheel and win coins").put("referMsg", "Invite friends: each one who enters your code "
                                + user.referralCode + " gets " + AMOUNT_ON_REFER + " spin coins"))
                .put("upiPaymentData", new JSONObject().put("upiId", "winspin@upi").put("merchantName", "Win Spin").put("merchantCode", "0000")
                        .put("minimumDepositAmount", 50).put("paymentMode", paymentMode).put("razorpayId", "rzp_stand_in").put("upiAppsList", upiApps))
                .put("offerData", offer).put("appUpdateData", appUpdate).put("promoData", promo)
                .put("redeemPanelData", new JSONObject().put("withdrawalType", "UPI"))
                .put("sabPaisaPgData", new JSONObject().put("username", "").put("password", "").put("clientCode", "").put("authKey", "")
                        .put("authIV", "").put("successUrl", "").put("failureUrl", "").put("spDomain", ""));
    }

    String winners() throws JSONException {
        JSONArray data = new JSONArray();
        for (User user : users.values()) {
            if (user.winnings > 0) data.put(new JSONObject().put("name", user.name).put("mobile", "").put("price", user.winnings));
        }
        return ok("").put("data", data).toString();
    }

    String spin(User user, int value) throws JSONException {
        if (user.deposits < MyUtils.SPIN_AMOUNT) return refuse("Not enough spin coins");
        user.deposits -= MyUtils.SPIN_AMOUNT;
        user.winnings = Math.max(0, user.winnings + value);
        user.history.add("Spin for " + MyUtils.SPIN_AMOUNT + " coins: " + value);
        return ok("Spin saved").put("deposits", user.deposits).put("winnings", user.winnings).toString();
    }

    String addCoins(User user, String amount, String mode) throws JSONException {
        user.deposits += Integer.parseInt(amount);
        user.history.add("Deposit of " + amount + " coins by " + mode);
        return userData(user).put("message", amount + " spin coins added").toString();
    }

    String setReferral(User user, String code) throws JSONException {
        if (!user.referredBy.isEmpty()) return refuse("A referral code was entered already");
        for (User friend : users.values()) {
            if (friend != user && friend.referralCode.equals(code)) {
                user.referredBy = code;
                user.deposits += AMOUNT_ON_REFER;
                user.history.add("Referral code " + code + ": " + AMOUNT_ON_REFER + " coins");
                return ok(AMOUNT_ON_REFER + " spin coins added").put("deposits", user.deposits).toString();
            }
        }
        return refuse("Invalid referral code");
    }

    String redeem(User user, int amount, String upiId) throws JSONException {
        JSONObject answer;
        if (amount > user.winnings) {
            answer = new JSONObject(refuse("You don't have " + amount + " winnings"));
        } else {
            user.winnings -= amount;
            user.history.add("Redeem of " + amount + " to " + upiId);
            answer = ok("Redeem request of " + amount + " received");
        }
        return answer.put("winnings", user.winnings).toString();
    }

    String history(User user) throws JSONException {
        JSONArray data = new JSONArray();
        for (String line : user.history) data.put(new JSONObject().put("historyMessage", line));
        return ok("").put("historyData", data).toString();
    }

    String submitMessage(User user, String message) throws JSONException {
        user.messages.put(new JSONObject().put("question", message).put("answer", "").put("chatStatus", "Not Answered")
                .put("dateTime", new Date().toString()));
        return ok("Message sent").toString();
    }

    String freeSpin(User user, boolean won) throws JSONException {
        if (user.freeSpinChances <= 0) return refuse("No free spins left today");
        user.freeSpinChances--;
        if (won) {
            user.deposits += FREE_SPIN_PRIZE;
            user.history.add("Free spin won " + FREE_SPIN_PRIZE + " coins");
        }
        return ok("").put("freeSpinChances", user.freeSpinChances).put("deposits", user.deposits).toString();
    }

    static String cfToken(String orderId, String orderAmount) throws JSONException {
        JSONObject result = isEmpty(orderId) ? new JSONObject().put("status", "ERROR").put("message", "orderId missing")
                : new JSONObject().put("status", "OK").put("cftoken", Integer.toHexString((orderId + ":" + orderAmount).hashCode()));
        return new JSONObject().put("appId", "stand-in-app").put("orderId", orderId).put("orderAmount", orderAmount)
                .put("paymentMode", "").put("cfTokenResult", result).toString();
    }
}
