/*
 * Models the popular-services reply as status, of DeclareBean's nested type, and custom, which
 * wraps the task list.
 */
package com.ralvonix.luoyiban.model.government;

import java.util.List;

/**
 * The most asked-for services.
 */
public class HotListBean {
    private CustomBean custom;
    private DeclareBean.StatusBean status;

    public CustomBean getCustom() {
        return custom;
    }

    public DeclareBean.StatusBean getStatus() {
        return status;
    }

    public static class CustomBean {
        /**
         * Null until filled; check before iterating.
         */
        private List<TasklistBean> tasklist;

        public List<TasklistBean> getTasklist() {
            return tasklist;
        }

        /**
         * One task, identified by the taskguid string and named by taskname.
         */
        public static class TasklistBean {
            private String taskguid;
            private String taskname;

            public String getTaskguid() {
                return taskguid;
            }

            public String getTaskname() {
                return taskname;
            }
        }
    }
}
