/*
 * Holds one payment charge as a plain data carrier: strings and primitives for identity, status
 * flags, amounts and order text, plus nested objects for a refund listing, extra data, metadata
 * and a credential whose Alipay entry carries an order-info string. Every field is read and
 * written only through its own setter and getter, with no checks and no derived state, so each
 * keeps its Java default (null, 0 or false) until set. The nested classes are non-static inner
 * classes, so creating one directly in Java needs an enclosing instance, as in charge.new
 * Refunds().
 */
package com.velritor.eds.model;

import java.io.Serializable;

/**
 * 凭证Model Webhooks
 */
public class PayCharge implements Serializable {
    /**
     * A fixed value lets Java serialization accept streams written by other builds of this class
     * while the number is unchanged; changing it makes earlier serialized charges fail to read
     * back with InvalidClassException.
     */
    private static final long serialVersionUID = -4971481598974397267L;

    /**
     * Field names use underscores, unlike ordinary Java naming, so that they read one-to-one
     * against keys of the same name; renaming a field breaks the Gson mapping.
     */
    private String id;

    private String object;

    /**
     * A long, unlike the int time_expire, so it can hold values above 2147483647; no unit or epoch
     * is applied here.
     */
    private long created;

    /**
     * A primitive boolean reads false when never set, so an absent value cannot be told apart from
     * an explicit false; the same holds for paid and refunded.
     */
    private boolean livemode;

    /**
     * 该Charge是否已经支付成功
     */
    private boolean paid;

    /**
     * 退款和部分退款
     */
    private boolean refunded;

    /**
     * 退款详情对象
     */
    private Refunds refunds;

    /**
     * app id
     */
    private String app;

    /**
     * Kept as free text; nothing ties its value to which entry of the credential is filled.
     */
    private String channel;

    /**
     * 订单号
     */
    private String order_no;

    /**
     * 发起支付请求客户端IP
     */
    private String client_ip;

    /**
     * 支付金额
     */
    private int amount;

    /**
     * 退款和部分退款所退的总金额
     */
    private int amount_refunded;

    /**
     * 清算金额
     */
    private int amount_settle;

    private String currency;

    /**
     * 商品标题
     */
    private String subject;

    /**
     * 商品信息
     */
    private String body;
    /**
     * Extra declares no members, so an instance carries no data and this field only marks whether
     * one was set.
     */
    private Extra extra;

    /**
     * 元数据，键值对形式
     */
    private Metadata metadata;

    /**
     * Root of the credential, then alipay, then orderInfo chain; each step may be null, so a
     * reader must null-check getCredential() and getAlipay() before calling getOrderInfo().
     */
    private Credential credential;

    /**
     * 该笔交易的失效时间
     */
    private int time_expire;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getObject() {
        return this.object;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public long getCreated() {
        return this.created;
    }

    public void setLivemode(boolean livemode) {
        this.livemode = livemode;
    }

    public boolean getLivemode() {
        return this.livemode;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean getPaid() {
        return this.paid;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public boolean getRefunded() {
        return this.refunded;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getApp() {
        return this.app;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_no() {
        return this.order_no;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getClient_ip() {
        return this.client_ip;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount_settle(int amount_settle) {
        this.amount_settle = amount_settle;
    }

    public int getAmount_settle() {
        return this.amount_settle;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public Extra getExtra() {
        return this.extra;
    }

    public void setTime_expire(int time_expire) {
        this.time_expire = time_expire;
    }

    public int getTime_expire() {
        return this.time_expire;
    }

    public void setRefunds(Refunds refunds) {
        this.refunds = refunds;
    }

    public Refunds getRefunds() {
        return this.refunds;
    }

    /**
     * Stored independently of amount and the refunded flag; nothing keeps amount_refunded at or
     * below amount.
     */
    public void setAmount_refunded(int amount_refunded) {
        this.amount_refunded = amount_refunded;
    }

    public int getAmount_refunded() {
        return this.amount_refunded;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public Metadata getMetadata() {
        return this.metadata;
    }

    /**
     * Stores the passed reference without copying, so later changes to that Credential show
     * through this charge.
     */
    public void setCredential(Credential credential) {
        this.credential = credential;
    }

    public Credential getCredential() {
        return this.credential;
    }


    /**
     * 渠道额外参数
     */
    public class Extra implements Serializable {

    }

    /**
     * 集合类
     */
    public class Refunds implements Serializable {

        private String object;

        private String url;

        /**
         * Reads false when unset, the same as an explicit false.
         */
        private boolean has_more;

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject() {
            return this.object;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setHas_more(boolean has_more) {
            this.has_more = has_more;
        }

        public boolean getHas_more() {
            return this.has_more;
        }

    }


    /**
     * Declares no members, so an instance holds no key-value entries.
     */
    public class Metadata implements Serializable {

    }
    /**
     * 支付宝支付凭证信息
     */
    public class Alipay implements Serializable {
        /**
         * Null until set; the only data this nested type holds.
         */
        private String orderInfo;

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getOrderInfo() {
            return this.orderInfo;
        }

    }


    /**
     * 凭证
     */
    public class Credential implements Serializable {
        private String object;

        private Alipay alipay;

        public void setObject(String object) {
            this.object = object;
        }

        public String getObject() {
            return this.object;
        }

        public void setAlipay(Alipay alipay) {
            this.alipay = alipay;
        }

        public Alipay getAlipay() {
            return this.alipay;
        }

    }
}
