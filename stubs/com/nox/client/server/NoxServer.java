/*
 * Each public method is synchronized on the single instance, and its maps and lists share keys
 * across calls: account rows hold uid, password and token, offerOwners and usedOffers decide which
 * vouchers and discounts a uid may use, and orders feed consume, submitConsume and the deal log.
 * Calls have an order: register leaves the token null, so login must run before heartBeat or
 * loginByToken succeed, and an order must be made before consume or submitConsume find it.
 */
package com.nox.client.server;

import com.nox.client.entity.KSAppActiveConsumeRebateEntity;
import com.nox.client.entity.KSAppActiveDiscountUserEntity;
import com.nox.client.entity.KSAppActiveVoucherUserEntity;
import com.nox.client.entity.KSAppUserExclusiveEntity;
import com.nox.client.entity.KSBalanceEntity;
import com.nox.client.entity.KSConsumeEntity;
import com.nox.client.entity.KSDealLogEntity;
import com.nox.client.entity.KSNewsEntity;
import com.nox.client.entity.KSRechargeEntity;
import com.nox.client.entity.KSUserCheckEntity;
import com.nox.client.entity.KSUserEntity;
import com.nox.client.entity.KSUserHeartBeatEntity;
import com.telvovex.sdk.common.result.ApiResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK's account, wallet and payment server: in memory, each answer computed from
 * what it was given. Operator data goes in through its own methods. SMS codes are kept, not sent
 * (readSmsCode gives one out); nothing here takes money, so orders stay unpaid until paid in coin.
 */
public final class NoxServer {
    public static final int ACCOUNT_EXISTS = 10001;
    public static final int WRONG_PASSWORD = 10002;
    public static final int TOKEN_EXPIRED = 10004;
    public static final int EMPTY_FIELD = 10005;
    public static final int NO_PHONE_ACCOUNT = 10020;
    public static final int WRONG_CODE = 10021;
    public static final int NOT_FOUND = 10030;
    public static final int NOT_ENOUGH_COIN = 10031;
    public static final int DEAL_CONSUME = 1;
    public static final int DEAL_EXCLUSIVE = 2;
    private static final NoxServer INSTANCE = new NoxServer();

    private final Map<String, String[]> accounts = new HashMap<>(); // account -> uid, password, token
    private final Map<String, String[]> checkFlags = new HashMap<>(); // uid -> code, message, detail
    private final Map<String, String> phones = new HashMap<>(); // phone -> account
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<KSUserHeartBeatEntity>> heartBeats = new HashMap<>();
    private final Map<String, Long> balances = new HashMap<>();
    private final List<KSAppActiveVoucherUserEntity> vouchers = new ArrayList<>();
    private final List<KSAppActiveDiscountUserEntity> discounts = new ArrayList<>();
    private final Map<String, String> offerOwners = new HashMap<>(); // voucher or discount key -> uid
    private final List<String> usedOffers = new ArrayList<>();
    private final List<KSAppUserExclusiveEntity> exclusives = new ArrayList<>();
    private final Map<String, String> exclusiveOwners = new HashMap<>();
    private final Map<String, String> rebateRules = new HashMap<>();
    private final Map<String, KSRechargeEntity> orders = new LinkedHashMap<>();
    private final Map<String, String> orderApps = new HashMap<>();
    private final List<KSConsumeEntity> consumes = new ArrayList<>();
    private final List<KSDealLogEntity> deals = new ArrayList<>();
    private final List<KSNewsEntity> news = new ArrayList<>();

    private NoxServer() {
    }

    public static NoxServer getInstance() {
        return INSTANCE;
    }


    public synchronized ApiResult<KSUserEntity> register(String account, String password) {
        if (empty(account) || empty(password)) {
            return ApiResult.failure(EMPTY_FIELD, "account and password are required");
        }
        if (accounts.containsKey(account)) {
            return ApiResult.failure(ACCOUNT_EXISTS, "the account " + account + " already exists");
        }
        accounts.put(account, new String[]{"u" + (accounts.size() + 1), password, null});
        return ApiResult.success(user(account));
    }

    public synchronized ApiResult<KSUserEntity> login(String account, String password) {
        String[] row = accounts.get(account);
        if (row == null || !row[1].equals(password)) {
            return ApiResult.failure(WRONG_PASSWORD, "wrong account or password");
        }
        row[2] = UUID.randomUUID().toString();
        return ApiResult.success(user(account));
    }

    public synchronized ApiResult<KSUserEntity> loginByToken(String account, String token) {
        String[] row = accounts.get(account);
        if (row == null || token == null || !token.equals(row[2])) {
            return ApiResult.failure(TOKEN_EXPIRED, "the login has expired, please log in again");
        }
        return ApiResult.success(user(account));
    }

    /** Operator's call: ends the account's session, so its token no longer logs in. */
    public synchronized void expireToken(String account) {
        accounts.get(account)[2] = null;
    }

    public synchronized ApiResult<KSUserCheckEntity> check(String uid) {
        String[] flag = checkFlags.get(uid);
        if (flag != null) {
            return ApiResult.failure(Integer.parseInt(flag[0]), flag[1], flag[2]);
        }
        KSUserCheckEntity check = new KSUserCheckEntity();
        check.setUid(uid);
        return ApiResult.success(check);
    }

    /** Operator's call: the account's user check answers this code from now on. */
    public synchronized void flagAccount(String account, int code, String message, String detail) {
        checkFlags.put(accounts.get(account)[0], new String[]{String.valueOf(code), message, detail});
    }

    public synchronized void bindPhone(String account, String phone) {
        phones.put(phone, account);
    }

    public synchronized ApiResult<Void> sendSmsCode(String phone) {
        if (!phones.containsKey(phone)) {
            return ApiResult.failure(NO_PHONE_ACCOUNT, "no account is bound to this phone");
        }
        smsCodes.put(phone, String.format("%06d", (long) (Math.random() * 1000000)));
        return ApiResult.success(null);
    }

    /** The code as the player reads it in the SMS. */
    public synchronized String readSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized ApiResult<Void> verifySmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return ApiResult.failure(WRONG_CODE, "the verification code is wrong");
        }
        return ApiResult.success(null);
    }

    public synchronized ApiResult<Void> resetPassword(String phone, String code, String password) {
        ApiResult<Void> verified = verifySmsCode(phone, code);
        if (!verified.isSuccess() || empty(password)) {
            return verified.isSuccess() ? ApiResult.<Void>failure(EMPTY_FIELD, "a new password is required") : verified;
        }
        smsCodes.remove(phone);
        accounts.get(phones.get(phone))[1] = password;
        return ApiResult.success(null);
    }

    public synchronized ApiResult<KSUserHeartBeatEntity> heartBeat(String token, KSUserHeartBeatEntity entity) {
        if (uidOfToken(token) == null) {
            return ApiResult.failure(TOKEN_EXPIRED, "the login has expired, please log in again");
        }
        heartBeats.computeIfAbsent(token, key -> new ArrayList<>()).add(entity);
        return ApiResult.success(entity);
    }

    public synchronized List<KSUserHeartBeatEntity> getHeartBeats(String token) {
        return heartBeats.get(token);
    }


    public synchronized void setBalance(String uid, long coin) {
        balances.put(uid, coin);
    }

    public synchronized String addVoucher(String uid, String appId, long price) {
        KSAppActiveVoucherUserEntity voucher = new KSAppActiveVoucherUserEntity();
        voucher.setVcKey("vc" + (offerOwners.size() + 1));
        voucher.setVcPrice(price);
        voucher.setAppId(appId);
        vouchers.add(voucher);
        offerOwners.put(voucher.getVcKey(), uid);
        return voucher.getVcKey();
    }

    public synchronized String addDiscount(String uid, String appId, String rate) {
        KSAppActiveDiscountUserEntity discount = new KSAppActiveDiscountUserEntity();
        discount.setDisKey("dis" + (offerOwners.size() + 1));
        discount.setDiscountRate(rate);
        discount.setAppId(appId);
        discounts.add(discount);
        offerOwners.put(discount.getDisKey(), uid);
        return discount.getDisKey();
    }

    public synchronized void setExclusive(String uid, String appId, String appName, long coin) {
        KSAppUserExclusiveEntity exclusive = findExclusive(uid, appId);
        if (exclusive == null) {
            exclusive = new KSAppUserExclusiveEntity();
            exclusive.setExKey("ex" + (exclusiveOwners.size() + 1));
            exclusive.setAppId(appId);
            exclusive.setAppName(appName);
            exclusives.add(exclusive);
            exclusiveOwners.put(exclusive.getExKey(), uid);
        }
        exclusive.setExCoin(coin);
        deal(uid, appId, appName, coin, null, DEAL_EXCLUSIVE, "exclusive coin granted");
    }

    public synchronized void setRebateRule(String appId, String rule) {
        rebateRules.put(appId, rule);
    }

    public synchronized void addNews(String title, String content) {
        KSNewsEntity item = new KSNewsEntity();
        item.setId(news.size() + 1);
        item.setTitle(title);
        item.setContent(content);
        news.add(0, item);
    }


    public synchronized ApiResult<KSBalanceEntity> balance(String uid) {
        KSBalanceEntity balance = new KSBalanceEntity();
        balance.setUid(uid);
        balance.setBalanceCoin(balances.getOrDefault(uid, 0L));
        return ApiResult.success(balance);
    }

    /** Unused vouchers of one game, or of all when appId is null; page 0 gives all. */
    public synchronized ApiResult<List<KSAppActiveVoucherUserEntity>> vouchers(String uid, String appId, int page, int size) {
        List<KSAppActiveVoucherUserEntity> list = new ArrayList<>();
        for (KSAppActiveVoucherUserEntity voucher : vouchers) {
            if (offer(uid, appId, voucher.getVcKey(), voucher.getAppId(), false)) {
                list.add(voucher);
            }
        }
        return ApiResult.success(page(list, page, size));
    }

    /** Discount coupons, unused or used, of one game or of all when appId is null. */
    public synchronized ApiResult<List<KSAppActiveDiscountUserEntity>> discounts(String uid, String appId, boolean used, int page, int size) {
        List<KSAppActiveDiscountUserEntity> list = new ArrayList<>();
        for (KSAppActiveDiscountUserEntity discount : discounts) {
            if (offer(uid, appId, discount.getDisKey(), discount.getAppId(), used)) {
                list.add(discount);
            }
        }
        return ApiResult.success(page(list, page, size));
    }

    /** The player's exclusive coin of one game: code NOT_FOUND when there is none. */
    public synchronized ApiResult<KSAppUserExclusiveEntity> exclusive(String uid, String appId) {
        KSAppUserExclusiveEntity exclusive = findExclusive(uid, appId);
        return exclusive == null ? ApiResult.<KSAppUserExclusiveEntity>failure(NOT_FOUND, "no exclusive coin")
                : ApiResult.success(exclusive);
    }

    public synchronized ApiResult<List<KSAppUserExclusiveEntity>> exclusives(String uid) {
        List<KSAppUserExclusiveEntity> list = new ArrayList<>();
        for (KSAppUserExclusiveEntity exclusive : exclusives) {
            if (uid.equals(exclusiveOwners.get(exclusive.getExKey()))) {
                list.add(exclusive);
            }
        }
        return ApiResult.success(list);
    }

    public synchronized ApiResult<List<KSDealLogEntity>> exclusiveLog(String uid, int page, int size) {
        return ApiResult.success(page(dealsOf(uid, DEAL_EXCLUSIVE, 0), page, size));
    }

    /** The player's coin deals with an id above sinceId, newest first. */
    public synchronized ApiResult<List<KSDealLogEntity>> deals(String uid, int sinceId) {
        return ApiResult.success(dealsOf(uid, DEAL_CONSUME, sinceId));
    }

    /** The game's rebate rule; success with no data when the game has none. */
    public synchronized ApiResult<KSAppActiveConsumeRebateEntity> rebate(String appId) {
        if (!rebateRules.containsKey(appId)) {
            return ApiResult.success(null);
        }
        KSAppActiveConsumeRebateEntity rebate = new KSAppActiveConsumeRebateEntity();
        rebate.setAppId(appId);
        rebate.setRule(rebateRules.get(appId));
        return ApiResult.success(rebate);
    }

    public synchronized ApiResult<List<KSNewsEntity>> news(int page, int size) {
        return ApiResult.success(page(news, page, size));
    }


    /** The game's purchase as the player's order, made on the first call. */
    public synchronized ApiResult<KSRechargeEntity> order(String uid, String appId, String orderId, String title, long coin) {
        if (empty(orderId) || coin <= 0) {
            return ApiResult.failure(EMPTY_FIELD, "the order needs an id and a price");
        }
        KSRechargeEntity order = orders.get(orderId);
        if (order == null) {
            order = new KSRechargeEntity();
            order.setOrderId(orderId);
            order.setUid(uid);
            order.setGoodsTitle(title);
            order.setOrderCoin(coin);
            order.setOrderMoney(coin * 100);
            orders.put(orderId, order);
            orderApps.put(orderId, appId);
        }
        return ApiResult.success(order);
    }

    public synchronized ApiResult<KSRechargeEntity> orderState(String orderId) {
        KSRechargeEntity order = orders.get(orderId);
        return order == null ? ApiResult.<KSRechargeEntity>failure(NOT_FOUND, "no such order") : ApiResult.success(order);
    }

    public synchronized ApiResult<List<KSRechargeEntity>> orders(String uid) {
        List<KSRechargeEntity> list = new ArrayList<>();
        for (KSRechargeEntity order : orders.values()) {
            if (uid.equals(order.getUid())) {
                list.add(order);
            }
        }
        return ApiResult.success(list);
    }

    /** The address a payment app opens to pay the order. */
    public synchronized ApiResult<String> paymentAddress(String orderId) {
        KSRechargeEntity order = orders.get(orderId);
        if (order == null) {
            return ApiResult.failure(NOT_FOUND, "no such order");
        }
        return ApiResult.success("http://localhost:8080/qrpay?order=" + orderId + "&fee=" + order.getOrderMoney());
    }

    /** The order as a consume to pay in coin, with nothing taken off yet. */
    public synchronized ApiResult<KSConsumeEntity> consume(String orderId) {
        KSRechargeEntity order = orders.get(orderId);
        if (order == null) {
            return ApiResult.failure(NOT_FOUND, "no such order");
        }
        KSConsumeEntity consume = new KSConsumeEntity();
        consume.setOrderId(orderId);
        consume.setUid(order.getUid());
        consume.setAppId(orderApps.get(orderId));
        consume.setGoodsTitle(order.getGoodsTitle());
        consume.setOrderCoin(order.getOrderCoin());
        consume.setGoodsPrice(order.getOrderCoin());
        consume.setPayedMoney(order.getOrderCoin());
        consume.setPayedType(27);
        return ApiResult.success(consume);
    }

    /**
     * Pays the consume in coin: the offer it names (exclusive coin, voucher or discount) is applied,
     * the exclusive coin pays first and the balance the rest. With too little coin nothing is taken.
     */
    public synchronized ApiResult<KSConsumeEntity> submitConsume(KSConsumeEntity consume) {
        KSRechargeEntity order = orders.get(consume.getOrderId());
        if (order == null || order.isPaid()) {
            return ApiResult.failure(NOT_FOUND, "no such unpaid order");
        }
        String uid = order.getUid();
        String appId = orderApps.get(order.getOrderId());
        long pay = order.getOrderCoin();
        String offerKey = null;
        if (consume.getVoucherKey() != null) {
            KSAppActiveVoucherUserEntity voucher = findOffer(vouchers, uid, consume.getVoucherKey());
            if (voucher == null) {
                return ApiResult.failure(NOT_FOUND, "the voucher can't be used");
            }
            pay = Math.max(0, pay - voucher.getVcPrice());
            offerKey = voucher.getVcKey();
        } else if (consume.getDisKey() != null) {
            KSAppActiveDiscountUserEntity discount = findOffer(discounts, uid, consume.getDisKey());
            if (discount == null) {
                return ApiResult.failure(NOT_FOUND, "the discount can't be used");
            }
            pay = new BigDecimal(pay).multiply(new BigDecimal(discount.getDiscountRate()))
                    .setScale(0, RoundingMode.HALF_UP).longValue();
            offerKey = discount.getDisKey();
        }
        KSAppUserExclusiveEntity exclusive = consume.getExKey() == null ? null : findExclusive(uid, appId);
        long fromExclusive = exclusive == null ? 0 : Math.min(exclusive.getExCoin(), pay);
        long balance = balances.getOrDefault(uid, 0L);
        if (balance < pay - fromExclusive) {
            return ApiResult.failure(NOT_ENOUGH_COIN, "not enough coin to pay " + pay);
        }
        balances.put(uid, balance - (pay - fromExclusive));
        if (exclusive != null) {
            exclusive.setExCoin(exclusive.getExCoin() - fromExclusive);
            deal(uid, appId, exclusive.getAppName(), -fromExclusive, order.getOrderId(), DEAL_EXCLUSIVE, order.getGoodsTitle());
        }
        if (offerKey != null) {
            usedOffers.add(offerKey);
        }
        deal(uid, appId, appId, -(pay - fromExclusive), order.getOrderId(), DEAL_CONSUME, order.getGoodsTitle());
        order.setPaid(true);
        KSConsumeEntity paid = consume(order.getOrderId()).getData();
        paid.setPayedMoney(pay);
        paid.setExKey(consume.getExKey());
        paid.setVoucherKey(consume.getVoucherKey());
        paid.setDisKey(consume.getDisKey());
        paid.setCreateTime(System.currentTimeMillis());
        consumes.add(0, paid);
        return ApiResult.success(paid);
    }

    public synchronized ApiResult<List<KSConsumeEntity>> consumes(String uid, int page, int size) {
        List<KSConsumeEntity> list = new ArrayList<>();
        for (KSConsumeEntity consume : consumes) {
            if (uid.equals(consume.getUid())) {
                list.add(consume);
            }
        }
        return ApiResult.success(page(list, page, size));
    }


    private KSUserEntity user(String account) {
        String[] row = accounts.get(account);
        KSUserEntity user = new KSUserEntity();
        user.setUid(row[0]);
        user.setAccount(account);
        user.setToken(row[2]);
        return user;
    }

    private String uidOfToken(String token) {
        for (String[] row : accounts.values()) {
            if (token != null && token.equals(row[2])) {
                return row[0];
            }
        }
        return null;
    }

    private boolean offer(String uid, String appId, String key, String offerApp, boolean used) {
        return uid.equals(offerOwners.get(key)) && (appId == null || appId.equals(offerApp))
                && usedOffers.contains(key) == used;
    }

    private <T> T findOffer(List<T> offers, String uid, String key) {
        for (T offer : offers) {
            String offerKey = offer instanceof KSAppActiveVoucherUserEntity
                    ? ((KSAppActiveVoucherUserEntity) offer).getVcKey() : ((KSAppActiveDiscountUserEntity) offer).getDisKey();
            if (offerKey.equals(key) && uid.equals(offerOwners.get(key)) && !usedOffers.contains(key)) {
                return offer;
            }
        }
        return null;
    }

    private KSAppUserExclusiveEntity findExclusive(String uid, String appId) {
        for (KSAppUserExclusiveEntity exclusive : exclusives) {
            if (exclusive.getAppId().equals(appId) && uid.equals(exclusiveOwners.get(exclusive.getExKey()))) {
                return exclusive;
            }
        }
        return null;
    }

    private void deal(String uid, String appId, String appName, long change, String orderId, int type, String note) {
        KSDealLogEntity deal = new KSDealLogEntity();
        deal.setId(deals.size() + 1);
        deal.setUid(uid);
        deal.setAppId(appId);
        deal.setAppName(appName);
        deal.setChangeCoin(change);
        deal.setOrderId(orderId);
        deal.setDealType(type);
        deal.setNote(note);
        deal.setCreateTime(new Timestamp(System.currentTimeMillis() + deals.size()));
        deals.add(deal);
    }

    private List<KSDealLogEntity> dealsOf(String uid, int type, int sinceId) {
        List<KSDealLogEntity> list = new ArrayList<>();
        for (KSDealLogEntity deal : deals) {
            if (uid.equals(deal.getUid()) && deal.getDealType() == type && deal.getId() > sinceId) {
                list.add(0, deal);
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        if (page <= 0 || size <= 0) {
            return new ArrayList<>(list);
        }
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
