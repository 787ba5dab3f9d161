/*
 * Builds the form body for a game_images request, sending the company id as the category text.
 */
package com.mimemex.Api;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RequestBuilder {


    public static RequestBody Moregames(int CompanyID) {


        return new FormBody.Builder()
                .add("action", "game_images")
                .add("category", "" + CompanyID)

                .build();


    }

}
