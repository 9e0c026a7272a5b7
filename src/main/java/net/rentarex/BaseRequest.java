/*
 * Base for HTTP requests built on an OkHttp Request.Builder. The constructor rejects a null URL,
 * then sets the builder's URL and tag, and leaves both parameter maps and the tag null.
 */
package net.rentarex;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public abstract class BaseRequest {


    public final Map<String, String> queryParams;
    public final Map<String, String> formParams;
    public final Request.Builder builder = new Request.Builder();
    public final Object tag;

    public BaseRequest(String url) {
        queryParams = null;
        formParams = null;
        tag = null;
        if (url == null) {
            throw new IllegalArgumentException(String.format("url can not be null.", new Object[0]));
        }
        builder.url(url);
        builder.tag(Object.class, tag);
        new FormBody.Builder();
    }


}
