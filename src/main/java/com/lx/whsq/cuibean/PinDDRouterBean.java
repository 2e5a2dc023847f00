/*
 * Wraps one response whose only payload is a URL nested three levels deep: data, then
 * resource_url_response, then single_url_list, then url. Each level is a non-static inner class of
 * the one above it, so building a URL holder needs instances of every enclosing level.
 */
package com.lx.whsq.cuibean;

import com.lx.whsq.http.ResultBean;

public class PinDDRouterBean extends ResultBean {
    private DataListEntity data;

    public DataListEntity getData() {
        return data;
    }

    public void setData(DataListEntity data) {
        this.data = data;
    }

    public class DataListEntity {
        private resource_url_response_data resource_url_response;

        public resource_url_response_data getResource_url_response() {
            return resource_url_response;
        }

        public void setResource_url_response(resource_url_response_data resource_url_response) {
            this.resource_url_response = resource_url_response;
        }

        public class resource_url_response_data {
            private single_url_list_data single_url_list;

            public single_url_list_data getSingle_url_list() {
                return single_url_list;
            }

            public void setSingle_url_list(single_url_list_data single_url_list) {
                this.single_url_list = single_url_list;
            }

            /**
             * The URL is read with
             * getData().getResource_url_response().getSingle_url_list().getUrl(). Every link in
             * that chain defaults to null, so each step needs a null check, or the chain throws a
             * NullPointerException.
             */
            public class single_url_list_data {
                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
