package net.rentarex;

import java.util.regex.Pattern;

import wf.s_2;

public final class TextRequest extends BaseRequest {

    public static final s_2 TEXT_MEDIA_TYPE;

    static {
        // reading the pattern forces s_2 to be initialized first
        Pattern typePattern = s_2.d_3;
        TEXT_MEDIA_TYPE = s_2.a_2.b("text/plain;charset=utf-8");
    }

    public final String content;
    public s_2 body;

    /**
     * super rejects a null url first, so a null content is only reported when the url is present.
     * body is assigned only after content passes its check.
     */
    public TextRequest(String url, String content) {
        super(url);
        this.content = content;
        this.body = null;
        if (content == null) {
            throw new IllegalArgumentException(String.format("the content can not be null !", new Object[0]));
        }
        this.body = TEXT_MEDIA_TYPE;
    }

}
