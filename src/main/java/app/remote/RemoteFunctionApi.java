/*
 * Fetches the function list of one remote with a GET whose only parameter is remoteId, sent
 * through NetworkClient.getWithParams.
 */
package app.remote;

import java.util.HashMap;
import java.util.Map;

import app.network.NetworkClient;

public class RemoteFunctionApi {

    public static final String FUNCTIONS_PATH = "/app/v1.0/lumi/meldador/remote/functions";

    public static void queryFunctions(String remoteId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("remoteId", remoteId);
        // The wrapping callback forwards success and failure unchanged, so the caller sees exactly
        // what NetworkClient reports.
        NetworkClient.getInstance().getWithParams(FUNCTIONS_PATH, params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int errno, String desc) {
                callback.onFailed(errno, desc);
            }
        });
    }
}
