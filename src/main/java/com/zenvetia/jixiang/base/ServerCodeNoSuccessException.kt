/*
 * HTTP error built from a server response, taking its code and message unchanged.
 */
package com.zenvetia.jixiang.base

class ServerCodeNoSuccessException(response: BaseResponse<*>) :
    BaseHttpException(response.code, response.msg)
