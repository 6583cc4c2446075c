package com.almefen.audio2Text.Bean;

import java.util.List;

/**
 * Reply of Baidu machine translation (rpc/2.0/mt/texttrans/v1):
 * {"result":{"trans_result":[{"src":..,"dst":..}],..},"log_id":..}. result is null on an error
 * reply.
 */
public class YouDaoBean {

    private ResultEntity result;

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        private List<TransResultEntity> trans_result;

        public List<TransResultEntity> getTrans_result() {
            return trans_result;
        }

        public static class TransResultEntity {
            private String dst;

            public String getDst() {
                return dst;
            }
        }
    }
}
