package com.drabevan.rm.common.exception;

/**
 * Error codes of the RM SDK: 201xx network, 202xx page and resources, 203xx routing. A code the
 * server sends is carried as its own value plus {@link ServerCode#OFFSET}, so it never collides
 * with the SDK's own codes.
 */
public final class LumiRMErrCode {

    private LumiRMErrCode() {
    }

    public static final class ServerCode {

        public static final int OFFSET = 1000000;

        private ServerCode() {
        }

        /**
         * The SDK code for a server code.
         */
        public static int overloadCode(int serverCode) {
            return serverCode + OFFSET;
        }

        public static boolean isServerCode(int code) {
            return code >= OFFSET;
        }

        /**
         * The server's own code back from an SDK code.
         */
        public static int getServerCode(int code) {
            return code - OFFSET;
        }
    }
}
