/*
 * Describes a plain-text HTTP request. BaseRequest checks and sets the URL, then this class stores
 * the text along with a UTF-8 plain-text media type.
 */
package net.rentarex;

import java.util.regex.Pattern;

import okhttp3.MediaType;

public final class TextRequest extends BaseRequest {

    public static final MediaType TEXT_MEDIA_TYPE;

    static {
        TEXT_MEDIA_TYPE = MediaType.get("text/plain;charset=utf-8");
    }

    public final String content;
    public MediaType body;

    public TextRequest(String url, String content) {
        super(url);
        this.content = content;
        this.body = null;
        // super(url) has already run, so a null URL fails before a null content does.
        if (content == null) {
            throw new IllegalArgumentException(String.format("the content can not be null !", new Object[0]));
        }
        this.body = TEXT_MEDIA_TYPE;
    }

}
