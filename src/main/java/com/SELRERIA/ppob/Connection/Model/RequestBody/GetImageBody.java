/*
 * Fixed body for the member page's get-profile-pic function, with no param; all values come from
 * field initializers.
 */
package com.SELRERIA.ppob.Connection.Model.RequestBody;

import com.SELRERIA.ppob.Connection.Constants;

public class GetImageBody {
    String apikey = "YOUR_API_KEY";
    String page = "member";
    String function = "get-profile-pic";
    String sessionid = Constants.SESSION_ID;
}
