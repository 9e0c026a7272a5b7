package net.rentarex;

import java.util.Map;

import wf.p_2;
import wf.v_2;

public abstract class BaseRequest {


    public final Map<String, String> queryParams;
    public final Map<String, String> formParams;
    public final v_2.a_2 builder = new v_2.a_2();
    public final Object tag;

    /**
     * A null url throws IllegalArgumentException before the builder is touched. queryParams,
     * formParams and tag are always null.
     */
    public BaseRequest(String url) {
        queryParams = null;
        formParams = null;
        tag = null;
        if (url == null) {
            throw new IllegalArgumentException(String.format("url can not be null.", new Object[0]));
        }
        builder.g(url);
        builder.f(Object.class, tag);
        new p_2.a_2();
    }


}
