/*
 * Holds the reply of placing an order: a result code, the created order number and two pay
 * payloads, a single signed string and a map of WeChat request fields. Each payload is a separate
 * optional field, so either can be null and should be checked before use.
 */
package com.ralvonix.luoyiban.model;

/**
 * Reply of placing an order: the order and what each pay service needs to pay it.
 */
public class PayOrderBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderCode; // "SUCCESS" or "ERROR"
        /**
         * Holds only the order number; null when unset, so check it before calling getOrderNumber.
         */
        private OrderBean order;
        private String sign; // the signed Alipay order
        private ParameterMapBean parameterMap;

        public String getOrderCode() {
            return orderCode;
        }

        public OrderBean getOrder() {
            return order;
        }

        public String getSign() {
            return sign;
        }

        public ParameterMapBean getParameterMap() {
            return parameterMap;
        }

        public static class OrderBean {
            private String orderNumber;

            public String getOrderNumber() {
                return orderNumber;
            }
        }

        /**
         * The WeChat pay request.
         */
        public static class ParameterMapBean {
            /**
             * Every WeChat field is text, timestamp included, and is kept exactly as received.
             */
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * Belongs to the WeChat request and is separate from DataBean.sign, which has the same
             * name.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
