/*
 * OnGetRequest and OnPostRequest add nothing to OnRequest; they only mark which GGFWRest method a
 * callback is meant for.
 */
package app.prineria.mcity.cirebon.request;

import java.util.Map;

import org.json.JSONObject;

/**
 * Callbacks of one request made through GGFWRest.
 */
public interface RequestInterface {
    interface OnRequest {
        void onPreExecuted();
        /**
         * Read only for POST requests.
         */
        Map<String, String> requestParam();
        Map<String, String> requestHeaders();
        void onSuccess(JSONObject result);
        void onFailure(String message);
    }

    interface OnGetRequest extends OnRequest {
    }

    interface OnPostRequest extends OnRequest {
    }
}
