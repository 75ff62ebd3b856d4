/*
 * Turns a JSON directions response into a DistanceDuration by adding up the distance and duration
 * "value" fields of every leg in the first route. Any JSON parsing or lookup failure is caught and
 * turned into a null result, so callers must check for null.
 */
package com.elvinia.logistics.utils;

import com.elvinia.logistics.ws.bean.DistanceDuration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleApiUtil {

    public static DistanceDuration getDistanceAndDuration(String jsonReposnse){
        DistanceDuration distanceDuration = new DistanceDuration();
        try{
            JSONObject jsonObj = new JSONObject(jsonReposnse);

            JSONArray routes = jsonObj.getJSONArray("routes");
            // An empty "routes" array makes this lookup throw JSONException, so the method returns
            // null rather than zeros.
            JSONObject routesObject = routes.getJSONObject(0);

            JSONArray directionsDetails = routesObject.getJSONArray("legs");
            long distanceInSecond = 0;
            long durationInMeter = 0;

            if (directionsDetails != null && directionsDetails.length() > 0) {
                for (int i = 0; i < directionsDetails.length(); i++) {
                    JSONObject route = directionsDetails.getJSONObject(i);

                    JSONObject distance = route.getJSONObject("distance");
                    JSONObject duration = route.getJSONObject("duration");

                    long distanceLocal = distance.getLong("value");
                    long durationLocal = duration.getLong("value");


                    // distanceInSecond collects the distance values and durationInMeter the
                    // duration values, as the setters below show; legs with distances 1200 and 800
                    // and durations 90 and 60 give 2000 and 150, and no legs leaves both at 0.
                    distanceInSecond += distanceLocal;
                    durationInMeter += durationLocal;
                }
            }

            distanceDuration.setDistanceInMeter(distanceInSecond);
            distanceDuration.setDurationInSecond(durationInMeter);

        }catch (JSONException e){
            e.printStackTrace();
            distanceDuration = null;
        }

        return distanceDuration;
    }

}
