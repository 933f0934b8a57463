/*
 * Models the delivery reply as code, msg and data, which holds the tracking result and the order's
 * courier details. Its data type is named DataBeanX, while DataBean is the step type nested in
 * ResultBean.
 */
package com.ralvonix.luoyiban.model.shopping;

import java.util.List;

/**
 * The delivery progress of an order.
 */
public class ExpressInfoBean {
    private int code;
    private String msg;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ResultBean result;
        /**
         * Holds the order's courier details; null until filled.
         */
        private OrderBean order;

        public ResultBean getResult() {
            return result;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class ResultBean {
            private String ischeck; // "1" once delivered
            /**
             * The delivery steps; null until filled, so check before iterating.
             */
            private List<DataBean> data;

            public String getIscheck() {
                return ischeck;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One step of the delivery.
             */
            public static class DataBean {
                private String context;
                /**
                 * Kept as text, as the reply gives it; parse it before sorting by time.
                 */
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }

        /**
         * The courier company and tracking number held by the order.
         */
        public static class OrderBean {
            private String expressCompany;
            private String expressNumber;

            public String getExpressCompany() {
                return expressCompany;
            }

            public String getExpressNumber() {
                return expressNumber;
            }
        }
    }
}
