/*
 * BaseBody for the mobile page's get-message function; the constructor always creates param, whose
 * memberid comes from Constants.WALLET_ID.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class MessageBody extends BaseBody{
    MessageParam param;

    class MessageParam{
        String memberid = Constants.WALLET_ID;

        public MessageParam() {}
    }

    public MessageBody() {
        super();
        page = "mobile";
        function = "get-message";
        param = new MessageParam();
    }
}
